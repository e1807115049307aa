package com.google.android.gms.location.places;

import java.util.List;

/**
 * Stand-in for the Places SDK's buffer of a place's photo metadata, held in a list.
 */
public class PlacePhotoMetadataBuffer {
    private final List<PlacePhotoMetadata> mPhotos;

    PlacePhotoMetadataBuffer(List<PlacePhotoMetadata> photos) {
        mPhotos = photos;
    }

    public int getCount() {
        return mPhotos.size();
    }

    public PlacePhotoMetadata get(int index) {
        return mPhotos.get(index);
    }

    public void release() {
        mPhotos.clear();
    }
}
