// Part of the Facebook Audience Network stand-in: what its full-screen and native ads share. A
// load answers on the main looper, loaded for a non-empty placement id and no fill otherwise.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class LoadableAd<L extends AdListener> implements Ad {

    final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    L listener;
    boolean loaded;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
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
                    onLoaded();
                } else {
                    listener.onError(LoadableAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Tells the listener the ad is loaded. */
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
