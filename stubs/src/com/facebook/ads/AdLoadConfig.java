/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): the load settings of every
 * ad, which here carry only the listener.
 */
package com.facebook.ads;

public class AdLoadConfig {
    final AdListener listener;

    AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
