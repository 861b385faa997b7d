/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): an interstitial that loads
 * at once; its show runs the displayed, then the dismissed callback.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
        loaded = false;
        // Closes at once; a real interstitial waits for the user.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
