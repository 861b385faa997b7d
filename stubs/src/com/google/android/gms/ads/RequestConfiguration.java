/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the global request settings,
 * of which only the content rating is kept; the stand-in's ads do not act on it.
 */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_G = "G";

    private final String maxAdContentRating;

    RequestConfiguration(String maxAdContentRating) {
        this.maxAdContentRating = maxAdContentRating;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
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
