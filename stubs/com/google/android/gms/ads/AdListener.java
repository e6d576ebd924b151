package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener, which is not served here.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
