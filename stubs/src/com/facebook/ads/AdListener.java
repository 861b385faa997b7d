/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): the callbacks of every ad.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
