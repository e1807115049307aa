/*
 * Gives every test a Robolectric app with location permission granted and GPS enabled at a set
 * last known location. It also runs one HTTP server per test class, on the port of places_api.
 * waitFor and panorama help tests that wait on background work and read the Street View output.
 */
package com.melmefen.mapsdirection.gps;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import places.PlacesServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app with the Places stand-in server on the port of the places_api setting, the
 * location permission granted, and the device's GPS on at Times Square.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Started lazily by the first test's setUp and shared by the class's later tests. stopServer
     * stops it and clears it, so the next class starts its own.
     */
    private static HttpServer server;
    protected ShadowLocationManager location;

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        server = null;
    }

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // URI.getPort gives -1 when places_api names no port, so the setting needs an explicit
            // one.
            int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.places_api)).getPort();
            server = PlacesServer.start(port, new File("stubs/places"));
        }
        // With both permissions granted, MainActivity makes no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location timesSquare = new Location(LocationManager.GPS_PROVIDER);
        timesSquare.setLatitude(40.758952);
        timesSquare.setLongitude(-73.985174);
        // Only GPS gets a position, and getLastKnownLocation returns it since it tries GPS first.
        // Tests may set it to null or change providers through location before starting an
        // activity.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, timesSquare);
    }

    /**
     * Runs the main looper until condition holds, for work that the app does off the main thread.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds. Each round sleeps 10 ms so pool threads can run, then
        // advances the main looper 20 ms so their runOnUiThread posts execute.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * What the Street View panorama in the container streetviewpanorama shows.
     */
    protected static String panorama(ViewGroup streetViewPanorama) {
        return ((TextView) streetViewPanorama.getChildAt(0)).getText().toString();
    }
}
