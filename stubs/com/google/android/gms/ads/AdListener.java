package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener, not served here. */
public class AdListener {

    public void onAdClosed() {
    }
}
