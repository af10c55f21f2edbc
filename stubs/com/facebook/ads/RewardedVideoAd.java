// Stand-in for Facebook Audience Network's RewardedVideoAd. A load answers on the main looper,
// loaded for a non-empty placement id and no fill otherwise; a show reports the impression, the
// video completed (the reward) and closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /** An ad shows once; it must be loaded again before the next show. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // Completes at once; the real ad plays a video first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }
}
