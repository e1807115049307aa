package com.google.android.gms.location.places;

/**
 * Stand-in for the Places SDK's photo metadata: the web service's photo reference and its
 * attribution text.
 */
public class PlacePhotoMetadata {
    final String reference;
    private final String mAttributions;

    PlacePhotoMetadata(String reference, String attributions) {
        this.reference = reference;
        mAttributions = attributions;
    }

    public CharSequence getAttributions() {
        return mAttributions;
    }
}
