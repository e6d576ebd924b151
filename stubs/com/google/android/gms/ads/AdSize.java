package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner size, which is not served here.
 */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
