package com.google.android.gms.location.places;

import android.content.Context;

/**
 * Stand-in for the Places SDK's entry point; see GeoDataClient. The options are not used here.
 */
public class Places {
    public static GeoDataClient getGeoDataClient(Context context, Object options) {
        return new GeoDataClient(context);
    }
}
