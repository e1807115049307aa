package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener: no ad ever loads, so it is never called back.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
