/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): 
 * a rewarded video that loads at
 * once; its show plays to the end, then closes.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        listener = (RewardedVideoAdListener) config.listener;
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
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
