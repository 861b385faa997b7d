/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt): a banner that is a solid blue
 * placeholder as wide as its parent, loaded at once.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
        setBackgroundColor(Color.rgb(66, 103, 178));
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        // Reports loaded before returning; the real SDK loads over the network and reports later.
        config.listener.onAdLoaded(this);
    }

    public void destroy() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (size.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
