/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a rewarded ad that loads at
 * once; its show runs the shown callback, grants REWARD_AMOUNT coins, then runs the dismissed one.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static final int REWARD_AMOUNT = 10;
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        // The reward is granted at once here; a real user must watch first.
        listener.onUserEarnedReward(new RewardItem() {
            public int getAmount() {
                return REWARD_AMOUNT;
            }

            public String getType() {
                return "coins";
            }
        });
        callback.onAdDismissedFullScreenContent();
    }
}
