/*
 * Starts the nearby-list activities against AppTestCase's HTTP server and checks what the lists
 * show. It covers photo loading in reused rows, tapping through to a keyword search or Street
 * View, and the toasts for no results or no location. start builds the activity with a place
 * extra, list waits for the search to fill it, and row and text read laid-out rows.
 */
package com.melmefen.mapsdirection.gps;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.melmefen.mapsdirection.gps.Activities.MapsNearbyPlaces;
import com.melmefen.mapsdirection.gps.Activities.MapsNearbyStreetView;
import com.melmefen.mapsdirection.gps.Activities.NearbyPlacesList;
import com.melmefen.mapsdirection.gps.Activities.StreetViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearbySearchTest extends AppTestCase {

    @Test
    public void listsPlacesOfTheTypeWithinReachNearestFirst() throws Exception {
        // Expects two ATMs, with Broadway first.
        MapsNearbyPlaces activity = start(MapsNearbyPlaces.class, "atm");
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("Broadway ATM", text(first, R.id.name));
        assertEquals("1560 Broadway, New York", text(first, R.id.address));
        assertEquals("Open", text(first, R.id.status));
        assertEquals("4.5", text(first, R.id.rating));
        final ImageView image = first.findViewById(R.id.place_image);
        // The photo arrives from a background task, so the test waits until the image view holds a
        // drawable, then expects a bitmap 80 pixels wide.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        View second = row(list, 1);
        assertEquals("Seventh Avenue ATM", text(second, R.id.name));
        assertEquals("Close", text(second, R.id.status));
    }

    @Test
    public void reboundRowShowsNoPhotoOfAnotherPlace() throws Exception {
        RecyclerView list = list(start(MapsNearbyPlaces.class, "atm"));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        final ImageView firstImage = first.itemView.findViewById(R.id.place_image);
        final ImageView secondImage = second.itemView.findViewById(R.id.place_image);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firstImage.getDrawable() != null;
            }
        });
        // Rebinding the holder to another place must clear its photo at once rather than keep the
        // first place's.
        adapter.bindViewHolder(first, 1);
        assertNull(firstImage.getDrawable());

        // Binding first to 0 starts a photo load for that holder, and rebinding it to 1 must keep
        // that photo from landing. second, bound to 0, shows when the photo is ready.
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(first, 1);
        adapter.bindViewHolder(second, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return secondImage.getDrawable() != null;
            }
        });
        // The pause gives any late load for first time to land. The test passes only if the place
        // at position 1 yields no photo, so a drawable here would be position 0's stale one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(firstImage.getDrawable());
    }

    @Test
    public void tappedNameListsThePlacesOfThatName() throws Exception {
        MapsNearbyPlaces activity = start(MapsNearbyPlaces.class, "atm");
        // Tapping a row's name must open NearbyPlacesList with the name as the keyword.
        row(list(activity), 0).findViewById(R.id.name).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearbyPlacesList.class.getName(), started.getComponent().getClassName());
        assertEquals("Broadway ATM", started.getStringExtra("place"));

        // The keyword search for Broadway ATM is expected to find just that place.
        RecyclerView list = list(Robolectric.buildActivity(NearbyPlacesList.class, started).setup().get());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Broadway ATM", text(row(list, 0), R.id.name));
    }

    @Test
    public void saysSoWhenNothingIsNearbyOrTheLocationIsUnknown() throws Exception {
        // A casino search is expected to find nothing: an empty adapter and the no-places toast.
        assertEquals(0, list(start(MapsNearbyPlaces.class, "casino")).getAdapter().getItemCount());
        assertEquals("No places found nearby.", ShadowToast.getTextOfLatestToast());

        // Without a position, NearbySearch returns at once and never sets an adapter, so the list
        // is read directly; list() would time out waiting for one.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapsNearbyPlaces activity = start(MapsNearbyPlaces.class, "atm");
        assertEquals("Your location is not known yet.", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view1)).getAdapter());
    }

    @Test
    public void streetViewOfATappedNearbyPlace() throws Exception {
        // AdCallBack overwrites this static field, so it is saved here and restored in finally for
        // later tests.
        LatLng timesSquare = StreetViewActivity.NY_TIME_SQUARE;
        try {
            MapsNearbyStreetView activity = start(MapsNearbyStreetView.class, "restaurant");
            RecyclerView list = list(activity);
            assertEquals("Times Pizza", text(row(list, 0), R.id.tv));
            // Tapping the second place must start StreetViewActivity at that place's coordinates.
            row(list, 1).findViewById(R.id.tv).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StreetViewActivity.class.getName(), started.getComponent().getClassName());
            StreetViewActivity streetView = Robolectric.buildActivity(StreetViewActivity.class, started).setup().get();
            String shown = panorama((ViewGroup) streetView.findViewById(R.id.streetviewpanorama));
            assertTrue(shown, shown.contains("position 40.7605,-73.9895"));
        } finally {
            StreetViewActivity.NY_TIME_SQUARE = timesSquare;
        }
    }

    private static <T extends MapsNearbyPlaces> T start(Class<T> activity, String place) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("place", place);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * The activity's list, once the search has filled it.
     */
    private static RecyclerView list(MapsNearbyPlaces activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.recycler_view1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until every item has a child view, so the list must fit on screen. An
                // empty result passes as soon as the adapter is set.
                return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
            }
        });
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
