/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): there is nothing to set up.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real SDK initializes itself.
     */
    public static void initialize(Context context) {
    }
}
