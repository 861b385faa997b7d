/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): what the interstitial and
 * the rewarded video share, a load that succeeds at once and reports to the config's listener.
 */
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    L listener;
    boolean loaded;

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    @SuppressWarnings("unchecked")
    public void loadAd(AdLoadConfig config) {
        listener = (L) config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Never true here; a real ad becomes invalidated once it expires.
        return false;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
