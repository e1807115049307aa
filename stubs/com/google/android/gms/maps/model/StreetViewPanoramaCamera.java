package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's Street View camera: zoom, tilt and bearing.
 */
public class StreetViewPanoramaCamera {
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * Values are stored exactly as given, while the maps SDK rejects a tilt outside -90 to 90 and
     * wraps bearing into 0 to 360.
     */
    public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /**
     * A builder that starts from camera, so what is not set is kept.
     */
    public static Builder builder(StreetViewPanoramaCamera camera) {
        Builder builder = new Builder();
        builder.zoom = camera.zoom;
        builder.tilt = camera.tilt;
        builder.bearing = camera.bearing;
        return builder;
    }

    @Override
    public String toString() {
        return "bearing " + bearing + " tilt " + tilt + " zoom " + zoom;
    }

    public static class Builder {
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public StreetViewPanoramaCamera build() {
            return new StreetViewPanoramaCamera(zoom, tilt, bearing);
        }
    }
}
