// Stand-in for Google Mobile Ads' NativeContentAdView: the frame that holds a content ad's
// views, each asset view registered by name.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeContentAdView extends FrameLayout {

    /**
     * Only recorded here; the real frame tracks clicks on them.
     */
    private final Map<String, View> assetViews = new HashMap<>();

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
        assetViews.put("Media", view);
    }

    public void setLogoView(View view) {
        assetViews.put("Logo", view);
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

    public void setAdvertiserView(View view) {
        assetViews.put("Advertiser", view);
    }

    public void setImageView(View view) {
        assetViews.put("Image", view);
    }
}
