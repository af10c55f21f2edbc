// Stand-in for Facebook Audience Network's NativeAd. A load answers on the main looper, loaded
// for a non-empty placement id and no fill otherwise. The served ad's texts name its placement.
// Registering its views logs the impression; a click on a registered view reports the click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private List<View> registeredViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                loaded = !TextUtils.isEmpty(placementId);
                if (loaded) {
                    listener.onAdLoaded(NativeAd.this);
                    listener.onMediaDownloaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdHeadline() {
        return loaded ? "Headline of " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Body of " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        unregisterView();
        registeredViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(NativeAd.this);
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoggingImpression(NativeAd.this);
            }
        });
    }

    public void unregisterView() {
        if (registeredViews == null) return;
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews = null;
    }

    @Override
    public void destroy() {
        unregisterView();
        listener = null;
        loaded = false;
    }
}
