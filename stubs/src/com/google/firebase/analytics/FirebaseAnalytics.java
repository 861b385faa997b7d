/*
 * Stand-in for Firebase Analytics (a Google service, not rebuilt): each event is logged with its
 * values under the tag "FirebaseAnalytics" instead of being sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder values = new StringBuilder();
        // Null params throw here; the real logEvent accepts null.
        for (String key : params.keySet()) {
            values.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", name + values);
    }
}
