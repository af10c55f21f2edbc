// Stand-in for Google Mobile Ads' MobileAds: hands out the app's one rewarded video ad. A load
// answers on the main looper, loaded for a non-empty ad unit id and failed otherwise; a show
// reports opened, started, completed, rewarded and closed, and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new SharedRewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    private static class SharedRewardedVideoAd implements RewardedVideoAd {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener listener;
        private String loadedAdUnitId;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(adUnitId)) {
                        if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                        return;
                    }
                    loadedAdUnitId = adUnitId;
                    if (listener != null) listener.onRewardedVideoAdLoaded();
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loadedAdUnitId != null;
        }

        @Override
        public void show() {
            if (loadedAdUnitId == null) {
                return;
            }
            loadedAdUnitId = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onRewardedVideoAdOpened();
                    // All events fire at once, with no video played.
                    listener.onRewardedVideoStarted();
                    listener.onRewardedVideoCompleted();
                    // A fixed reward of one, unlike the real ad, which gives its ad unit's reward.
                    listener.onRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return "";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    });
                    listener.onRewardedVideoAdClosed();
                }
            });
        }

        @Override
        public void destroy(Context context) {
            listener = null;
            loadedAdUnitId = null;
        }
    }
}
