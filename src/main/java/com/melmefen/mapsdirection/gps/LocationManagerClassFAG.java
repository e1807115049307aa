/*
 * Wraps the system LocationManager. hasLocationEnabled checks the GPS and network providers,
 * getLastKnownLocation returns a cached position without starting any updates, and the static
 * alertbox sends the user to the location settings screen.
 */
package com.melmefen.mapsdirection.gps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Checks the device's location: whether a provider is on, and its last known fix.
 */
public class LocationManagerClassFAG {
    private final LocationManager mLocationManager;
    private int mBlurRadius;

    public LocationManagerClassFAG(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setBlurRadius(int blurRadius) {
        mBlurRadius = blurRadius;
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public boolean hasLocationEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The last fix of the GPS provider, else of the network provider; null when there is none or
     * the location permission is not granted.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLastKnownLocation() {
        try {
            // GPS is asked first and the network provider only when GPS has nothing, so a GPS
            // position is returned even if the network one is newer.
            Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Tells that location is off and offers the location settings.
     */
    public static void alertbox(final Context context) {
        // context must be able to show a dialog and to start an activity without a new-task flag,
        // as an Activity can. Cancel only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Location Disabled!")
                .setMessage("Your location is off. Turn it on to find places near you.")
                .setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
