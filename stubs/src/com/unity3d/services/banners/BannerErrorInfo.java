/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): why a banner failed to load.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorCode, errorMessage;

    public BannerErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
