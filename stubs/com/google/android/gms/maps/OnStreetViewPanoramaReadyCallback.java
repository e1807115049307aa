package com.google.android.gms.maps;

/**
 * Stand-in for the maps SDK's callback that receives a ready Street View panorama.
 */
public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
