package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter, not served here: the class that keys its extras. */
public class AdMobAdapter {
}
