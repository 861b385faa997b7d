/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): initialization completes at
 * once, with no mediation adapters.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Calls the listener at once with an empty adapter map, where the Google SDK reports
 * asynchronously once its adapters start.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
