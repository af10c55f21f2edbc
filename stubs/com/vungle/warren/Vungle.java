// Stand-in for the Vungle SDK (com.vungle.warren.Vungle). Init answers on the main looper, succeeding
// for a non-empty app id; a load answers on the main looper, loaded for a non-empty placement of an
// initialized SDK and failed otherwise; a play reports start, then the end as completed, and uses the
// ad up.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(final String appId, Context context, final InitCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    callback.onError(new IllegalArgumentException("no app id"));
                    return;
                }
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized || TextUtils.isEmpty(placementId)) {
                    callback.onError(placementId, new IllegalStateException("no ad"));
                    return;
                }
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    /**
     * The config is ignored and every play ends completed with no click, unlike the Vungle SDK,
     * where both follow the ad and the user.
     */
    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        final boolean playable = loaded.remove(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    callback.onError(placementId, new IllegalStateException("no ad"));
                    return;
                }
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            }
        });
    }
}
