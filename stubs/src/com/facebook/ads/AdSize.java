/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): a banner height in dp;
 * banners take the whole width.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
