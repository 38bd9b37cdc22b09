package com.google.ads.consent;

/** Stand-in for the ads Consent SDK, not served here. */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
