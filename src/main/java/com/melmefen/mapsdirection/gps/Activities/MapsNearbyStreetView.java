/*
 * Shows only place names. When PlacesAdapter reports a tapped name through AdCallBack, it looks
 * that name up in the results kept by onPlaces and uses them to set the Street View start point.
 */
package com.melmefen.mapsdirection.gps.Activities;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.melmefen.mapsdirection.gps.Adapters.PlacesAdapter;
import com.melmefen.mapsdirection.gps.NearbySearch;
import com.melmefen.mapsdirection.gps.NearbyPlacesFragments.AdsInterface;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the names of the places near the device whose type is the "place" extra; a tapped name
 * is shown in Street View.
 */
public class MapsNearbyStreetView extends MapsNearbyPlaces implements AdsInterface {
    private List<HashMap<String, String>> mPlaces;

    @Override
    public void onPlaces(List<HashMap<String, String>> places) {
        // Kept before the adapter is set, so any tap finds the results.
        mPlaces = places;
        String[] names = new String[places.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = places.get(i).get("place_name");
        }
        recyclerView.setAdapter(new PlacesAdapter(this, names, this));
    }

    /**
     * Moves the Street View start point to the first place named name and opens Street View.
     */
    @Override
    public void AdCallBack(String name) {
        for (HashMap<String, String> place : mPlaces) {
            // The first match wins, so of two places with the same name the first one's point is
            // used, and an unmatched name does nothing. The static field keeps the new point for
            // every later StreetViewActivity start until it is assigned again.
            if (place.get("place_name").equals(name)) {
                StreetViewActivity.NY_TIME_SQUARE = new LatLng(Double.parseDouble(place.get("lat")), Double.parseDouble(place.get("lng")));
                startActivity(new Intent(this, StreetViewActivity.class));
                return;
            }
        }
    }
}
