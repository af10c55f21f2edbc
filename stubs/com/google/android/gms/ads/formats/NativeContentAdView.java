// Stand-in for Google Mobile Ads' NativeContentAdView: the frame a native ad is drawn in; the asset views are
// handed to it for the SDK's click and impression tracking, which the stand-in does not do.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
    }

    public void setLogoView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setImageView(View view) {
    }
}
