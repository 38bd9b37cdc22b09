package com.google.ads.consent;

/** Stand-in for the ads Consent SDK, not served here. */
public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
