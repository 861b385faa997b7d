/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): the load callbacks.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String adUnitId);

    void onUnityAdsFailedToLoad(String adUnitId, UnityAds.UnityAdsLoadError error, String message);
}
