package com.google.android.gms.location.places;

/**
 * Stand-in for the Places SDK's answer to a photo list request.
 */
public class PlacePhotoMetadataResponse {
    private final PlacePhotoMetadataBuffer mBuffer;

    PlacePhotoMetadataResponse(PlacePhotoMetadataBuffer buffer) {
        mBuffer = buffer;
    }

    public PlacePhotoMetadataBuffer getPhotoMetadata() {
        return mBuffer;
    }
}
