// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds). Initializing with a non-empty game id
// answers on the main looper; a placement asked about once the SDK is initialized (or before) is
// loaded on the main looper, ready for a non-empty id (onUnityAdsReady) and no fill otherwise; a show
// reports start and a completed finish, and the placement loads again.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public class UnityAds {

    public enum PlacementState {READY, NOT_AVAILABLE, WAITING, NO_FILL}

    public enum UnityAdsError {NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR}

    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, PlacementState> placements = new HashMap<>();
    private static IUnityAdsExtendedListener listener;
    private static boolean initializing;
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, final String gameId, IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
        if (initializing || initialized) return;
        initializing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                initializing = false;
                if (TextUtils.isEmpty(gameId)) {
                    if (UnityAds.listener != null) UnityAds.listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "");
                    return;
                }
                initialized = true;
                for (String placementId : placements.keySet()) load(placementId);
            }
        });
    }

    public static void setListener(IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        PlacementState state = placements.get(placementId);
        if (state == null || state == PlacementState.NO_FILL) {
            placements.put(placementId, PlacementState.WAITING);
            if (initialized) load(placementId);
        }
        return state == PlacementState.READY;
    }

    private static void load(final String placementId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlacementState newState = TextUtils.isEmpty(placementId) ? PlacementState.NO_FILL : PlacementState.READY;
                PlacementState oldState = placements.put(placementId, newState);
                if (listener == null) return;
                listener.onUnityAdsPlacementStateChanged(placementId, oldState, newState);
                if (newState == PlacementState.READY) listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static void show(Activity activity, final String placementId) {
        if (placements.get(placementId) != PlacementState.READY) {
            if (listener != null) listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
            return;
        }
        placements.put(placementId, PlacementState.WAITING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
                load(placementId);
            }
        });
    }
}
