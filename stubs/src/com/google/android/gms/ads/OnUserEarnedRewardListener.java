/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the reward callback of a
 * rewarded ad.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
