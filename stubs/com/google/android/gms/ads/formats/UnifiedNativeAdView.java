// Stand-in for Google Mobile Ads' UnifiedNativeAdView: the frame that holds a unified native ad's
// views, each asset view registered by name.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class UnifiedNativeAdView extends FrameLayout {

    /**
     * Only recorded here; the real frame tracks clicks and impressions on them.
     */
    private final Map<String, View> assetViews = new HashMap<>();

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
        assetViews.put("Media", view);
    }

    public void setIconView(View view) {
        assetViews.put("Icon", view);
    }

    public void setHeadlineView(View view) {
        assetViews.put("Headline", view);
    }

    public void setBodyView(View view) {
        assetViews.put("Body", view);
    }

    public void setCallToActionView(View view) {
        assetViews.put("CallToAction", view);
    }

    public void setStoreView(View view) {
        assetViews.put("Store", view);
    }

    public void setPriceView(View view) {
        assetViews.put("Price", view);
    }

    public void setStarRatingView(View view) {
        assetViews.put("StarRating", view);
    }

    public void setImageView(View view) {
        assetViews.put("Image", view);
    }
}
