/*
 * Runs the same nearby search with the extra sent as keyword instead of type.
 */
package com.melmefen.mapsdirection.gps.Activities;

/**
 * Lists the places near the device that match the "place" extra as a keyword, such as a place's
 * name.
 */
public class NearbyPlacesList extends MapsNearbyPlaces {

    @Override
    protected String searchParameter() {
        return "keyword";
    }
}
