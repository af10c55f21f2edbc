/*
 * Adapts Vungle rewarded ads to the program's RewardedAdAdapter interface, with one adapter and
 * one shared ConfiguredListener per placement id. loadAd checks the request, starts Vungle
 * initialization once and, if no ad is cached yet, asks Vungle to load. Load outcomes are posted
 * to the main handler with the elapsed time. showAd plays a cached ad and turns completion into a
 * reward, and destroy resets that placement's listener.
 */
package net.valmedex;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.HashMap;
import java.util.Map;

public class VungleRewardedAdapter implements RewardedAdAdapter, SharedAdapter {

    private static final Logger logger = LoggerFactory.getLogger(StringConstants.VUNGLE_LOGGER_TAG);

    /**
     * Both maps are keyed by placement id; every adapter for the same id shares one instance and
     * one listener.
     */
    private static final Map<String, VungleRewardedAdapter> instances = new HashMap<>();
    private static final Map<String, ConfiguredListener<AdAdapter>> requestCallbacks = new HashMap<>();

    private final String placementId;
    private Context appContext;

    /**
     * Shared across all placements so that only one Vungle.init runs at a time; either init
     * callback clears it.
     */
    private static boolean initializing = false;

    private VungleRewardedAdapter(String placementId) {
        if (TextUtils.isEmpty(placementId))
            throw new IllegalArgumentException();

        this.placementId = placementId;
    }

    /**
     * Does nothing when the alias is empty, Vungle is already initialized, or an init is in
     * progress.
     */
    private static void initVungle(final Context context, String alias) {
        if (TextUtils.isEmpty(alias))
            return;
        if (Vungle.isInitialized())
            return;
        if (initializing)
            return;

        final Context applicationContext = context.getApplicationContext();

        initializing = true;
        Vungle.init(
                alias,
                context.getApplicationContext(),
                new InitCallback() {
                    @Override
                    public void onSuccess() {
                        initializing = false;

                        AdUtils.sendBroadcastWithExtra(applicationContext, StringConstants.VUNGLE_INITIALIZED);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        initializing = false;
                    }

                    @Override
                    public void onAutoCacheAdAvailable(String s) {
                        AdUtils.sendPackageBroadcast(applicationContext);
                    }
                }
        );
    }

    /**
     * Creates the placement's listener on first use and then returns the same object.
     */
    private ConfiguredListener<AdAdapter> getCallbacks() {
        ConfiguredListener<AdAdapter> callbacks = requestCallbacks.get(placementId);
        if (callbacks == null) {
            callbacks = new ConfiguredListener<>();
            requestCallbacks.put(placementId, callbacks);
        }
        return callbacks;
    }

    /**
     * Synchronized so that concurrent callers get the same instance for a placement id. An empty
     * id returns null instead of reaching the throwing constructor.
     */
    public static synchronized VungleRewardedAdapter getInstance(String placementId) {
        if (TextUtils.isEmpty(placementId))
            return null;

        VungleRewardedAdapter instance = instances.get(placementId);
        if (instance != null)
            return instance;

        instance = new VungleRewardedAdapter(placementId);
        instances.put(placementId, instance);
        return instance;
    }

    /**
     * Holds the ttl from the most recent loadAd and is null before the first load.
     */
    private Long ttl;

    /**
     * Only the key in StringConstants.USER_ID_PROPERTY is answered, returning that ttl; any other
     * key gives null.
     */
    @Override
    public Object getProperty(String key) {
        if (StringConstants.USER_ID_PROPERTY.equals(key))
            return ttl;
        return null;
    }

    /**
     * Both the client config and request params are read from extra, so extra must carry them; ttl
     * and the application context are stored before any check can return early.
     */
    @Override
    public void loadAd(Context context, PlacementRequest request, Map<String, Object> extra, final AdListener<AdAdapter> listener) {
        final ClientConfig info = AdUtils.getRequestInfo(extra);
        final AdRequestParams config = AdUtils.getConfig(extra);
        ttl = config.getTtl();

        this.appContext = context.getApplicationContext();

        final ConfiguredListener callbacks = getCallbacks();
        callbacks.configureOnce(extra);

        String alias = info.getAlias();
        // Error 100001 is reported both for a missing alias and for a placement id that differs
        // from this adapter's.
        if (TextUtils.isEmpty(alias)) {
            listener.onError(this, 100001);
            return;
        }
        initVungle(context, alias);

        String placementId = config.getPlacementId();
        if (!this.placementId.equals(placementId)) {
            listener.onError(this, 100001);
            return;
        }

        // An ad that is already playable completes immediately, without installing the listener as
        // delegate or starting a load.
        if (Vungle.canPlayAd(this.placementId)) {
            listener.onCompleted(this);
            return;
        }

        // The delegate and configuration are set before loading so the posted callbacks report to
        // the current listener.
        callbacks.setDelegate(listener);
        callbacks.configure(extra);
        callbacks.onClicked(this);

        // Example: started at 10000 ms of elapsed realtime, with a load callback at 12500 ms, the
        // reported duration is 2500 ms.
        final long startTime = SystemClock.elapsedRealtime();
        Vungle.loadAd(this.placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(final String s) {
                AdAdapter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.reportAt(VungleRewardedAdapter.this, SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }

            @Override
            public void onError(final String s, final Throwable throwable) {
                AdAdapter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failures report 0 together with the elapsed time, and the delivery runs
                        // on the main handler like success.
                        callbacks.reportWithDelay(
                                VungleRewardedAdapter.this,
                                0,
                                SystemClock.elapsedRealtime() - startTime);
                    }
                });
            }
        });
    }

    /**
     * The placement name and next callback are updated on the shared listener before the
     * playability check, so a failure is still reported to this caller.
     */
    @Override
    public void showAd(PlacementRequest params, AdListener<AdAdapter> callback) {
        final ConfiguredListener callbacks = getCallbacks();
        callbacks.setPlacement(params != null ? params.getPlacement() : null);
        callbacks.setNext(callback);

        // Not playable reports code 100008 and returns without calling Vungle.
        if (!Vungle.canPlayAd(this.placementId)) {
            callbacks.onFailed(this, 100008);
            return;
        }

        final AdConfig cfg = new AdConfig();
        Vungle.playAd(this.placementId, cfg, new PlayAdCallback() {
            @Override
            public void onAdStart(String s) {
            }

            @Override
            public void onAdEnd(String s, boolean completed, boolean isCTAClicked) {
                // A reward of amount 1 is sent only when Vungle reports the ad as completed.
                if (completed) {
                    callbacks.onRewarded(VungleRewardedAdapter.this, new RewardItem() {
                        @Override
                        public String getType() {
                            return "";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    });
                }
            }

            @Override
            public void onError(String s, Throwable throwable) {
                callbacks.onFailed(VungleRewardedAdapter.this, 0);
            }
        });

        // Dismissal is reported right after playAd returns, independent of onAdEnd.
        callbacks.onDismissed(this);
    }

    @Override
    public boolean isReady() {
        return Vungle.canPlayAd(this.placementId);
    }

    @Override
    public void destroy() {
        // Resets the listener shared by every holder of this placement id; the map entry itself
        // stays in place.
        ConfiguredListener callbacks = getCallbacks();
        callbacks.reset();
    }
}
