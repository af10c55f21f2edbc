// Stand-in for Google Mobile Ads' NativeAdMapper: a loaded native ad of the older formats, as a
// network adapter hands it on. trackView and trackViews do nothing unless the adapter overrides them.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

public class NativeAdMapper {

    private View mediaView;
    private View adChoicesContent;
    private Bundle extras = new Bundle();

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public View zzvy() {
        return mediaView;
    }

    public View getAdChoicesContent() {
        return adChoicesContent;
    }

    public void setAdChoicesContent(View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void trackView(View view) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
            Map<String, View> nonClickableAssetViews) {
    }
}
