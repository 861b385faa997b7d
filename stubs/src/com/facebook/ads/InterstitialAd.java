/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): 
 * an interstitial that loads at
 * once; its show runs the displayed, then the dismissed callback.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        listener = (InterstitialAdListener) config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
