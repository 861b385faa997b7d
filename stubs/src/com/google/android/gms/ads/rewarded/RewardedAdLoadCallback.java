/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the rewarded ad's load
 * callbacks.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
