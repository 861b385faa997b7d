/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the global request settings,
 * which the stand-in's ads do not act on, so none is kept.
 */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setMaxAdContentRating(String rating) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
