/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the callbacks of a
 * full-screen ad's show.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
