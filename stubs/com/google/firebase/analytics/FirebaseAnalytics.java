package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics, not served here: nothing is recorded or sent. */
public final class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
