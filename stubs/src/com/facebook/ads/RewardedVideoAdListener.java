/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): the rewarded video's
 * callbacks.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
