/*
 * Checks that Street View, opened directly or through the launcher's button, shows the Times
 * Square point at bearing 100 and tilt 45. It also checks that only a single panorama remains
 * after the activity is recreated.
 */
package com.melmefen.mapsdirection.gps;

import android.os.Looper;
import android.view.ViewGroup;

import com.melmefen.mapsdirection.gps.Activities.MainActivity;
import com.melmefen.mapsdirection.gps.Activities.StreetViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StreetViewTest extends AppTestCase {

    @Test
    public void activityShowsTimesSquareTurnedWithEverythingOn() {
        // recreate runs the save and restore cycle; a single child afterwards shows the panorama
        // was not added twice.
        StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class).setup().recreate().get();

        ViewGroup container = activity.findViewById(R.id.streetviewpanorama);
        assertEquals(1, container.getChildCount());
        String shown = panorama(container);
        assertTrue(shown, shown.contains("position 40.758952,-73.985174\nbearing 100.0 tilt 45.0"));
        assertTrue(shown, shown.contains("navigation on, panning on, zoom on, street names on"));
    }

    @Test
    public void launcherStreetViewButtonShowsTimesSquareTurned() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.street_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating must keep the Street View fragment, since MainActivity adds Nearby Places
        // only when there is no saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = controller.get().findViewById(R.id.streetviewpanorama);
        assertEquals(1, container.getChildCount());
        String shown = panorama(container);
        assertTrue(shown, shown.contains("position 40.758952,-73.985174\nbearing 100.0 tilt 45.0"));
        assertTrue(shown, shown.contains("navigation on, panning on, zoom on"));
    }
}
