/*
 * MapsNearbyStreetView passes itself to PlacesAdapter as this receiver.
 */
package com.melmefen.mapsdirection.gps.NearbyPlacesFragments;

/**
 * Receives the name of a place that was tapped in a PlacesAdapter list.
 */
public interface AdsInterface {
    void AdCallBack(String name);
}
