// Stand-in for Facebook Audience Network's AdView: a banner. A load answers on the main looper,
// loaded for a non-empty placement id and no fill otherwise; the banner is a plain grey box of
// the size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.GRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.getHeight() * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
