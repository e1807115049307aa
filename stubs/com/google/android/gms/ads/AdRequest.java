package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest: a plain request that carries nothing, since no ad is
 * ever loaded here.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
