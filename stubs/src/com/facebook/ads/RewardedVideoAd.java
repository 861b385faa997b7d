/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): a rewarded video that loads
 * at once; its show plays to the end, then closes.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
    }

    public void show() {
        loaded = false;
        listener.onLoggingImpression(this);
        // Always completed here; a real viewer may close first.
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
