/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): initialization completes and every
 * load succeeds at once; a show starts and completes, watched to the end.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INTERNAL_ERROR }

    public enum UnityAdsShowError { INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        listener.onInitializationComplete();
    }

    public static void load(String adUnitId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(adUnitId);
    }

    public static void show(Activity activity, String adUnitId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(adUnitId);
        // Always COMPLETED here; a real viewer can skip, giving SKIPPED.
        listener.onUnityAdsShowComplete(adUnitId, UnityAdsShowCompletionState.COMPLETED);
    }
}
