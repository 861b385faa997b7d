/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a banner view showing a
 * solid green placeholder of the banner's size, whose load reports loaded on the main thread. While
 * paused the placeholder is hidden, as a paused banner stops showing ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The id is ignored here; the real loadAd throws if none is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.rgb(52, 168, 83));
        removeAllViews();
        addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
        setChildrenVisibility(INVISIBLE);
    }

    public void resume() {
        setChildrenVisibility(VISIBLE);
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
