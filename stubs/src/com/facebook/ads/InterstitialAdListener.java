/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): the interstitial's callbacks.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
