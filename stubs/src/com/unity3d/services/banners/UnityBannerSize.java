/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): a banner size in dp.
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width, height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
