/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): a banner that is a solid orange
 * placeholder of its size, whose load reports loaded on the main thread.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    private final UnityBannerSize size;
    private IListener listener;

    /**
     * The placement id is ignored here. In Unity Ads it picks which ad the banner fetches.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
        setBackgroundColor(Color.rgb(255, 140, 0));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Unity Ads loads an ad from the network and can report a failure through
     * onBannerFailedToLoad. This stub never fails: it always reports loaded, on the main thread.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onBannerLoaded(BannerView.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
                resolveSize((int) (size.height * density), heightMeasureSpec));
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
