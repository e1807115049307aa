package com.google.android.gms.location.places;

import android.graphics.Bitmap;

/**
 * Stand-in for the Places SDK's answer to a photo request: the decoded photo.
 */
public class PlacePhotoResponse {
    private final Bitmap mBitmap;

    PlacePhotoResponse(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
