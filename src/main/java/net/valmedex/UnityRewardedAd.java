/*
 * Serves Unity Ads rewarded placements, one adapter per placement id, sharing a static
 * IUnityAdsExtendedListener. SDK events name the placement, so the static instances and listeners
 * maps route starts, clicks and completed finishes to that placement's ConfiguredListener. loadAd
 * checks the client key and placement, initialises Unity Ads once through an Activity from
 * toActivity, and completes at once for a ready placement. showAd needs a ready placement and a
 * current activity from AdManager before calling UnityAds.show.
 */
package net.valmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.gms.ads.reward.RewardItem;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public class UnityRewardedAd implements RewardedAdAdapter, SharedAdapter {
    private final static Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);
    private static final Map<String, UnityRewardedAd> instances = new HashMap<>();
    private final String placementId;
    private Long ttl;

    // todo:!!! review, not thread safe
    private static final Map<String, ConfiguredListener<AdAdapter>> listeners = new HashMap<>();
    /**
     * Placement state changes and errors are ignored by this shared listener.
     */
    private static final IUnityAdsExtendedListener adsListener = new IUnityAdsExtendedListener() {
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
        }

        public void onUnityAdsReady(String placementId) {
            // appContext is set in loadAd before initialize registers this listener.
            AdUtils.sendPackageBroadcast(appContext);
        }

        public void onUnityAdsStart(String placementId) {
            ConfiguredListener<AdAdapter> callback = listeners.get(placementId);
            UnityRewardedAd ad = instances.get(placementId);
            if (callback != null) {
                // A start is reported as an impression.
                callback.onImpression(ad);
            }
        }

        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only COMPLETED grants the reward; SKIPPED and ERROR finishes pass silently.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                ConfiguredListener<AdAdapter> callback = listeners.get(placementId);
                UnityRewardedAd ad = instances.get(placementId);
                if (callback != null) {
                    // The reward is fixed: empty type, amount 1.
                    RewardItem item = new RewardItem() {
                        @Override
                        public String getType() {
                            return "";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    };
                    callback.onRewarded(ad, item);
                }
            }
        }

        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        }

        public void onUnityAdsClick(String placementId) {
            ConfiguredListener<AdAdapter> callback = listeners.get(placementId);
            UnityRewardedAd ad = instances.get(placementId);
            if (callback != null) {
                callback.onClicked(ad);
            }
        }
    };

    private ConfiguredListener<AdAdapter> getListeners() {
        // Created on first use, so load, show and SDK events share one listener per placement.
        ConfiguredListener<AdAdapter> result = listeners.get(placementId);
        if (result == null) {
            result = new ConfiguredListener<>();
            listeners.put(placementId, result);
        }
        return result;
    }

    private static Context appContext;
    /**
     * Null until the first load; showAd uses it to reach AdManager.
     */
    private Context context;
    private UnityRewardedAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) throw new IllegalArgumentException();
        this.placementId = placementId;
    }

    /**
     * Synchronized on the class, so one instance per placement; a null or empty id gives null.
     */
    synchronized public static UnityRewardedAd getInstance(String placementId)  {
        if (TextUtils.isEmpty(placementId)) return null;
        UnityRewardedAd result = instances.get(placementId);
        if (result != null) return result;
        result = new UnityRewardedAd(placementId);
        instances.put(placementId, result);
        return result;
    }

    // wraps a non-activity context so that it can be passed where an Activity is required
    private static Activity toActivity(Context context) {
        Activity result;
        if (context instanceof Activity) result = (Activity) context; else {
            // Attaches the context as base and forwards window manager, system services and
            // activity starts; starting an activity from a non-activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            result = new Activity() {
                {attachBaseContext(context);}
                public WindowManager getWindowManager() { return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); }
                public Object getSystemService(String name) { return context.getSystemService(name); }
                public void startActivity(Intent intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            };
        }
        return result;
    }

    @Override
    public Object getProperty(String key) {
        if (StringConstants.KEY_TTL.equals(key)) {
            return ttl;
        }
        return null;
    }

    @Override
    public void loadAd(final Context context, PlacementRequest request, Map<String, Object> params, final AdListener<AdAdapter> delegate) {
        ClientConfig client = AdUtils.getRequestInfo(params);
        AdRequestParams config = AdUtils.getConfig(params);
        // ttl is updated before any check, so even a rejected load changes it.
        ttl = config.getTtl();

        this.context = context.getApplicationContext();
        ConfiguredListener<AdAdapter> callback = getListeners();
        callback.configureOnce(params);
        // An empty client key is rejected with 100001 before any initialisation.
        if (TextUtils.isEmpty(client.getKey())) {
            delegate.onError(this, 100001);
            return;
        }
        appContext = context.getApplicationContext();
        // Initialisation happens once, with the key from the first load that gets this far.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(toActivity(this.context), client.getKey(), adsListener);
        }

        // This check runs after initialisation, so a mismatched placement can still trigger
        // initialize.
        if (!placementId.equals(config.getAdUnitId())) {
            delegate.onError(this, 100001);
            return;
        }

        UnityAds.setListener(adsListener);

        // A ready placement completes at once, without the load-start report (onClicked) or replacing
        // the delegate.
        if (UnityAds.isReady(placementId)) {
            delegate.onCompleted(this);
            return;
        }

        callback.setDelegate(delegate);
        callback.configure(params);
        callback.onClicked(this);
        // A placement that isn't ready gets the start report, then onError with 100006 on the
        // callback, and loadAd returns.
        callback.onError(this, 100006);
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> delegate) {
        ConfiguredListener<AdAdapter> callback = getListeners();
        callback.setPlacement(request != null ? request.getPlacement() : null);

        // The show delegate is set before both checks, so it receives either failure.
        callback.setNext(delegate);
        if (!UnityAds.isReady(placementId)) {
            callback.onFailed(this, 100008);
            return;
        }
        Activity activity = AdManager.getInstance(context).getCurrentActivity();
        if (activity == null) {
            // No current activity means failure 100009, after readiness was already confirmed.
            callback.onFailed(this, 100009);
            return;
        }
        UnityAds.show(activity, placementId);
        // Reported right after the show call, not on an SDK callback.
        callback.onDismissed(this);
    }

    @Override
    public boolean isReady() {
        // Readiness comes from Unity Ads alone.
        return UnityAds.isReady(placementId);
    }

    @Override
    public void destroy() {
        ConfiguredListener<AdAdapter> callback = getListeners();
        // Only the listener state is reset; the instance stays in the map.
        callback.reset();
    }
}
