/*
 * Launches MainActivity under Robolectric and checks its menu grid and the category grids shown by
 * the Nearby Places and Nearby Street View buttons. It also checks the dialogs expected when the
 * network or location is off.
 */
package com.melmefen.mapsdirection.gps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.melmefen.mapsdirection.gps.Activities.MainActivity;
import com.melmefen.mapsdirection.gps.Activities.MapsNearbyPlaces;
import com.melmefen.mapsdirection.gps.Activities.MapsNearbyStreetView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnTheMenuAndTheNearbyPlacesGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        GridView menu = activity.findViewById(R.id.menu_grid);
        // Expects four menu entries, the fourth titled Voice Navigation. With setUp's permission
        // and GPS, no dialog is expected at launch.
        assertEquals(4, menu.getAdapter().getCount());
        TextView lastEntry = menu.getAdapter().getView(3, null, menu).findViewById(R.id.icon_text);
        assertEquals("Voice Navigation", lastEntry.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Cell 16 is expected to open MapsNearbyPlaces with the type car_rental.
        Intent started = tapCell(activity, 16);
        assertEquals(MapsNearbyPlaces.class.getName(), started.getComponent().getClassName());
        assertEquals("car_rental", started.getStringExtra("place"));
    }

    @Test
    public void nearbyStreetViewButtonShowsItsGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.nearby_street_view).performClick();
        // The fragment switch is committed asynchronously, so the main looper must run before the
        // new grid is there.
        shadowOf(Looper.getMainLooper()).idle();

        // The same cell now opens MapsNearbyStreetView, with the same place type.
        Intent started = tapCell(activity, 16);
        assertEquals(MapsNearbyStreetView.class.getName(), started.getComponent().getClassName());
        assertEquals("car_rental", started.getStringExtra("place"));
    }

    @Test
    public void offlineOffersWifiSettingsOnBothGrids() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. GPS stays on from setUp, and the
        // network provider is enabled as well.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Expects the offline dialog at launch, and expects its positive button to start the Wi-Fi
        // settings screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No active Internet connection found.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.nearby_street_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog streetViewDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Switching to Nearby Street View must show a second dialog of its own, rather than leave
        // the first one as latest.
        assertNotSame(dialog, streetViewDialog);
        assertEquals("No active Internet connection found.", ((TextView) streetViewDialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void locationOffOffersLocationSettings() {
        // With both providers off, hasLocationEnabled is false. The positive button must then
        // start the location settings screen, as alertbox's Turn On does.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Taps the icon of the category grid's cell at position and returns the activity it starts.
     */
    private static Intent tapCell(MainActivity activity, int position) {
        // Expects 50 categories. Scrolling and idling lay the cell out, since
        // findViewHolderForAdapterPosition returns null for a position that has no bound view.
        RecyclerView grid = activity.findViewById(R.id.recycler_view1);
        assertEquals(50, grid.getAdapter().getItemCount());
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icon_image).performClick();
        // Gives null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
