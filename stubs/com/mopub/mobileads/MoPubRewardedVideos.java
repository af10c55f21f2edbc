// Stand-in for the MoPub SDK's rewarded videos (com.mopub.mobileads.MoPubRewardedVideos). A load
// answers on the main looper, loaded for a non-empty ad unit of an initialized SDK and no fill
// otherwise; a show reports started, completed (with a reward) and closed, and uses the video up.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void loadRewardedVideo(final String adUnitId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!MoPub.isSdkInitialized() || TextUtils.isEmpty(adUnitId)) {
                    if (listener != null) listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                    return;
                }
                loaded.add(adUnitId);
                if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static void showRewardedVideo(final String adUnitId) {
        final boolean playable = loaded.remove(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!playable) {
                    listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.UNSPECIFIED);
                    return;
                }
                listener.onRewardedVideoStarted(adUnitId);
                listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                listener.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}
