package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

/**
 * Stand-in for the maps SDK's Street View panorama; there is no renderer here. It keeps the
 * position, the gesture and street-name flags and the camera, and shows them as text in its view.
 */
public class StreetViewPanorama {
    private final TextView mView;
    private LatLng mPosition;
    /**
     * All four flags start off in this stub, while the maps SDK enables user navigation, panning,
     * zoom and street names by default.
     */
    private boolean mUserNavigationEnabled;
    private boolean mPanningGesturesEnabled;
    private boolean mZoomGesturesEnabled;
    private boolean mStreetNamesEnabled;
    private StreetViewPanoramaCamera mCamera = new StreetViewPanoramaCamera(0, 0, 0);

    StreetViewPanorama(TextView view) {
        mView = view;
        show();
    }

    public void setPosition(LatLng position) {
        // This stub keeps the position exactly as given, while the maps SDK moves to the nearest
        // panorama to that position.
        mPosition = position;
        show();
    }

    public void setUserNavigationEnabled(boolean enabled) {
        mUserNavigationEnabled = enabled;
        show();
    }

    public void setPanningGesturesEnabled(boolean enabled) {
        mPanningGesturesEnabled = enabled;
        show();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
        show();
    }

    public void setStreetNamesEnabled(boolean enabled) {
        mStreetNamesEnabled = enabled;
        show();
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        return mCamera;
    }

    /**
     * Sets the camera at once; there is nothing to animate.
     */
    public void animateTo(StreetViewPanoramaCamera camera, long durationMs) {
        mCamera = camera;
        show();
    }

    private void show() {
        mView.setText("position " + mPosition + "\n" + mCamera
                + "\nnavigation " + onOff(mUserNavigationEnabled) + ", panning " + onOff(mPanningGesturesEnabled)
                + ", zoom " + onOff(mZoomGesturesEnabled) + ", street names " + onOff(mStreetNamesEnabled));
    }

    private static String onOff(boolean enabled) {
        return enabled ? "on" : "off";
    }
}
