/*
 * Shows a Street View panorama that can be moved, panned and zoomed, starting at a fixed
 * coordinate. A child SupportStreetViewPanoramaFragment is created in onViewCreated and its ready
 * callbacks are registered before it is committed into the streetviewpanorama container. The
 * fragment's own callback stores the panorama and sets position and gestures. A second, nested
 * callback path sets the same position and also swings the camera to a bearing of 100 and a tilt
 * of 45 over one second.
 */
package com.melmefen.mapsdirection.gps.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.melmefen.mapsdirection.gps.R;

import java.util.concurrent.TimeUnit;

public class StreetViewFragment extends Fragment implements OnStreetViewPanoramaReadyCallback {

    /**
     * Starting latitude and longitude in degrees read by both ready paths; as a public static
     * field, a change here affects every later setup.
     */
    public static LatLng NY_TIME_SQUARE = new LatLng(40.758952, -73.985174);
    private SupportStreetViewPanoramaFragment mMapFragment;
    /**
     * Assigned only in onStreetViewPanoramaReady; it stays null until the panorama has loaded.
     */
    private StreetViewPanorama mStreetViewPanorama;


    View mView;
    Context mContext;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.streetview_fragment, container, false);
        mContext = mView.getContext();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The child fragment must exist before callbacks can be registered on it, so this comes
        // first; the callbacks arrive only once the panorama is ready, after the commit below.
        initMapFragment();
        mMapFragment.getStreetViewPanoramaAsync(this);
        // Added after inflation because the streetviewpanorama container exists only then. The
        // child manager ties the panorama to this fragment's lifecycle; replace drops the one it
        // restores after a recreation.
        getChildFragmentManager().beginTransaction().replace(R.id.streetviewpanorama, mMapFragment).commit();

        if (savedInstanceState != null) {
            // On a restored state the root view is made visible explicitly.
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Kept in a field so the rest of the fragment can reach the panorama after this callback;
        // it sets the same start point as the nested path.
        mStreetViewPanorama = panorama;
        mStreetViewPanorama.setPosition(NY_TIME_SQUARE);
        mStreetViewPanorama.setUserNavigationEnabled(true);
        mStreetViewPanorama.setPanningGesturesEnabled(true);
        mStreetViewPanorama.setZoomGesturesEnabled(true);
    }

    private void initMapFragment() {
        mMapFragment = SupportStreetViewPanoramaFragment.newInstance();
        // This callback ignores the panorama it receives and only registers another callback
        // through setUpStreetViewPanoramaIfNeeded, which does the actual setup.
        mMapFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                setUpStreetViewPanoramaIfNeeded(NY_TIME_SQUARE);
            }
        });
    }

    private void setUpStreetViewPanoramaIfNeeded(final LatLng location) {
        mMapFragment.getStreetViewPanoramaAsync(
                new OnStreetViewPanoramaReadyCallback() {
                    @Override
                    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {

                        // The null check skips all setup, including the camera move, when no
                        // panorama is delivered.
                        if (panorama != null) {
                            panorama.setPosition(location);
                            panorama.setUserNavigationEnabled(true);
                            panorama.setPanningGesturesEnabled(true);
                            panorama.setZoomGesturesEnabled(true);


                            // The builder starts from the current camera, so zoom is kept and only
                            // bearing (100 degrees clockwise from north) and tilt (45 degrees) are
                            // replaced.
                            StreetViewPanoramaCamera camera = StreetViewPanoramaCamera.builder(panorama.getPanoramaCamera())
                                    .bearing(100).tilt(45).build();
                            // TimeUnit.SECONDS.toMillis(1) gives 1000, so the camera moves to the
                            // new angle over 1000 milliseconds instead of jumping.
                            panorama.animateTo(camera, TimeUnit.SECONDS.toMillis(1));
                        }
                    }
                });
    }
}
