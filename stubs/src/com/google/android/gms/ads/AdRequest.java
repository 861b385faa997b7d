/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a request; the stand-in's
 * ads fill every request.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            // Extras are dropped here; the real builder keeps them.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
