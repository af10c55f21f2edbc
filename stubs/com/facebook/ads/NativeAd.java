// Stand-in for Facebook Audience Network's NativeAd. A load answers on the main looper, loaded
// for a non-empty placement id and no fill otherwise. The served ad's texts name its placement.
// Registering its views logs the impression; a click on a registered view reports the click.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends LoadableAd<NativeAdListener> {

    private List<View> registeredViews;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void onLoaded() {
        super.onLoaded();
        listener.onMediaDownloaded(this);
    }

    public String getAdHeadline() {
        return loaded ? "Headline of " + getPlacementId() : null;
    }

    public String getAdBodyText() {
        return loaded ? "Body of " + getPlacementId() : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    /**
     * Always null here; the real ad returns its social context.
     */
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
        // Logged at once; the real ad waits until it is seen.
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
        super.destroy();
    }
}
