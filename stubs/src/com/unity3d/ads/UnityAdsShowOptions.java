/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): show options, of which none are
 * used.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
