/*
 * Shows a Street View panorama at the fixed NY_TIME_SQUARE coordinate, with a banner ad loaded
 * above it. onCreate loads the banner, builds a SupportStreetViewPanoramaFragment through
 * initMapFragment, registers ready callbacks on it and puts it into the streetviewpanorama
 * container. When the panorama is ready, two paths configure it. This activity's own callback sets
 * the position and turns on navigation, panning, zoom and street names. The callback chain started
 * in initMapFragment sets the position and gestures again and then animates the camera.
 */
package com.melmefen.mapsdirection.gps.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.melmefen.mapsdirection.gps.R;

import java.util.concurrent.TimeUnit;

/**
 * Implements the panorama-ready callback so that onCreate can pass the activity itself to
 * getStreetViewPanoramaAsync.
 */
public class StreetViewActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {


    private SupportStreetViewPanoramaFragment mMapFragment;
    /**
     * Assigned only in onStreetViewPanoramaReady, so it stays null until the fragment reports the
     * panorama ready.
     */
    private StreetViewPanorama mStreetViewPanorama;
    /**
     * This is the start location for both ready paths, and each path reads this static field only
     * when its callback runs. The field is public, static and not final, so any code can reassign
     * it before that.
     */
    public static LatLng NY_TIME_SQUARE = new LatLng(40.758952, -73.985174);
    View mView;
    Context mContext;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetview_fragment);
        mContext = this;
        // The banner request uses default builder settings and is loaded before the panorama
        // fragment is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // This must run before the transaction below, because the transaction adds mMapFragment
        // and the field is still null until initMapFragment assigns it. Replace drops the panorama
        // fragment that a recreation restores.
        initMapFragment();
        // Registers this activity as a ready callback, after the one initMapFragment registered on
        // the same fragment.
        mMapFragment.getStreetViewPanoramaAsync(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.streetviewpanorama, mMapFragment)
                .commit();
    }


    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Keeps the panorama in a field, then applies position and UI settings each time this
        // callback runs.
        mStreetViewPanorama = streetViewPanorama;
        mStreetViewPanorama.setPosition(NY_TIME_SQUARE);
        mStreetViewPanorama.setUserNavigationEnabled(true);
        mStreetViewPanorama.setPanningGesturesEnabled(true);
        mStreetViewPanorama.setZoomGesturesEnabled(true);
        mStreetViewPanorama.setStreetNamesEnabled(true);
        mStreetViewPanorama.setUserNavigationEnabled(true);
    }

    /**
     * Creates the fragment and registers a callback that ignores the panorama it receives. Instead
     * it starts another async request through setUpStreetViewPanoramaIfNeeded with NY_TIME_SQUARE.
     */
    private void initMapFragment() {
        mMapFragment = SupportStreetViewPanoramaFragment.newInstance();
        mMapFragment.getStreetViewPanoramaAsync(
                new OnStreetViewPanoramaReadyCallback() {
                    @Override
                    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
                        setUpStreetViewPanoramaIfNeeded(NY_TIME_SQUARE);
                    }
                }
        );
    }

    /**
     * Requests the panorama again and, when it arrives, moves it to location and enables
     * navigation, panning and zoom. It then animates the camera over 1000 ms
     * (TimeUnit.SECONDS.toMillis(1)). A null panorama is skipped without any change.
     */
    private void setUpStreetViewPanoramaIfNeeded(final LatLng location) {
        mMapFragment.getStreetViewPanoramaAsync(
                new OnStreetViewPanoramaReadyCallback() {
                    @Override
                    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                        if (panorama != null) {
                            panorama.setPosition(location);
                            panorama.setUserNavigationEnabled(true);
                            panorama.setPanningGesturesEnabled(true);
                            panorama.setZoomGesturesEnabled(true);
                            // The builder starts from the current camera, so zoom is kept and only
                            // bearing becomes 100 and tilt becomes 45.
                            StreetViewPanoramaCamera cameraUpdate =
                                    StreetViewPanoramaCamera.builder(panorama.getPanoramaCamera())
                                            .bearing(100)
                                            .tilt(45)
                                            .build();
                            panorama.animateTo(cameraUpdate, TimeUnit.SECONDS.toMillis(1));
                        }
                    }
                }
        );
    }
}
