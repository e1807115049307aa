package com.melmefen.mapsdirection.gps;

import android.os.Looper;
import android.view.ViewGroup;

import com.melmefen.mapsdirection.gps.Activities.MainActivity;
import com.melmefen.mapsdirection.gps.Activities.StreetViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StreetViewTest extends AppTestCase {

    @Test
    public void activityShowsTimesSquareTurnedWithEverythingOn() {
        StreetViewActivity activity = Robolectric.setupActivity(StreetViewActivity.class);

        String shown = panorama((ViewGroup) activity.findViewById(R.id.streetviewpanorama));
        assertTrue(shown, shown.contains("position 40.758952,-73.985174\nbearing 100.0 tilt 45.0"));
        assertTrue(shown, shown.contains("navigation on, panning on, zoom on, street names on"));
    }

    @Test
    public void launcherStreetViewButtonShowsTimesSquareTurned() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.street_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = panorama((ViewGroup) activity.findViewById(R.id.streetviewpanorama));
        assertTrue(shown, shown.contains("position 40.758952,-73.985174\nbearing 100.0 tilt 45.0"));
        assertTrue(shown, shown.contains("navigation on, panning on, zoom on"));
    }
}
