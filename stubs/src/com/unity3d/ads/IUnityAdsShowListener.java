/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): the show callbacks.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String adUnitId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String adUnitId);

    void onUnityAdsShowClick(String adUnitId);

    void onUnityAdsShowComplete(String adUnitId, UnityAds.UnityAdsShowCompletionState state);
}
