/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the global request settings,
 * kept but not acted on.
 */
package com.google.android.gms.ads;

public class RequestConfiguration {
    private final String maxAdContentRating;

    RequestConfiguration(String maxAdContentRating) {
        this.maxAdContentRating = maxAdContentRating;
    }

    public Builder toBuilder() {
        return new Builder().setMaxAdContentRating(maxAdContentRating);
    }

    public static class Builder {
        private String maxAdContentRating;

        public Builder setMaxAdContentRating(String rating) {
            maxAdContentRating = rating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(maxAdContentRating);
        }
    }
}
