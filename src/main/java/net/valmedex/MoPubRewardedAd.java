/*
 * Serves MoPub rewarded videos, one adapter per ad unit id, obtained through getInstance. A single
 * static MoPubRewardedVideoListener is registered with the SDK and reports events by ad unit id.
 * The static instances and listeners maps let it find each unit's adapter and ConfiguredListener.
 * loadAd initialises the SDK when needed, records the load start and asks the SDK to load; the
 * shared listener later reports success or a mapped failure with latency, plus clicks, closes and
 * rewards. showAd plays the cached video, and isReady asks the SDK directly rather than checking
 * instance state.
 */
package net.valmedex;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MoPubRewardedAd implements RewardedAdAdapter, SharedAdapter {
    private final static Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);
    /**
     * Keyed by ad unit id and filled only by getInstance; the code never removes entries.
     */
    private static final Map<String, MoPubRewardedAd> instances = new HashMap<>();
    private final String videoId;
    /**
     * Set from the config on each load and returned for KEY_TTL; null before any load.
     */
    private Long ttl;

    // todo:!!! review, not thread safe
    private static final Map<String, ConfiguredListener<AdAdapter>> listeners = new HashMap<>();
    /**
     * Application context from the latest loadAd, used for the broadcast after each load success.
     */
    private static Context appContext;
    /** Each ad unit's own load start, so overlapping loads measure their own latency. */
    private Long loadStartTime;

    /**
     * One static listener serves every instance; it looks up the callback by ad unit id and drops
     * events for units without one.
     */
    private static final MoPubRewardedVideoListener rewardListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            ConfiguredListener<AdAdapter> callback = listeners.get(adUnitId);
            MoPubRewardedAd ad = instances.get(adUnitId);
            if (callback != null) {
                // -1 when no load of this ad unit has started.
                long latency = ad != null && ad.loadStartTime != null ? SystemClock.elapsedRealtime() - ad.loadStartTime : -1;
                // The adapter may be null here if no instance exists for the id; it is passed on
                // as is.
                callback.reportAt(ad, latency);
            }
            // The broadcast is sent on every load success, even when no callback is registered.
            AdUtils.sendPackageBroadcast(appContext);
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            ConfiguredListener<AdAdapter> callback = listeners.get(adUnitId);
            MoPubRewardedAd ad = instances.get(adUnitId);
            if (callback != null) {
                // The SDK error is mapped first, so NETWORK_TIMEOUT arrives as 2 with the measured
                // latency.
                callback.reportWithDelay(ad, mapErrorCode(errorCode), ad != null && ad.loadStartTime != null ? SystemClock.elapsedRealtime() - ad.loadStartTime : -1);
            }
        }

        // Starts are not forwarded.
        @Override
        public void onRewardedVideoStarted(String adUnitId) {
        }

        // Playback errors are not forwarded.
        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            ConfiguredListener<AdAdapter> callback = listeners.get(adUnitId);
            MoPubRewardedAd ad = instances.get(adUnitId);
            if (callback != null) {
                callback.onClicked(ad);
            }
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            ConfiguredListener<AdAdapter> callback = listeners.get(adUnitId);
            MoPubRewardedAd ad = instances.get(adUnitId);
            if (callback != null) {
                callback.onClosed(ad);
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            // One completion can name several ad units; each one that has a callback gets its own
            // reward.
            for (String adUnitId : adUnitIds) {
                ConfiguredListener<AdAdapter> callback = listeners.get(adUnitId);
                MoPubRewardedAd ad = instances.get(adUnitId);
                if (callback != null) {
                    // The reward is fixed (empty type, amount 1), whatever the MoPubReward holds.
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
    };

    private static void initSdk(Context context, String adUnitId) {
        // The SDK is initialised only once, configured with the first ad unit id that reaches
        // here.
        if (!MoPub.isSdkInitialized()) {
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
            MoPub.initializeSdk(context, sdkConfiguration, createSdkInitListener());
        }
    }

    private static SdkInitializationListener createSdkInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Only logs; loads do not wait for initialisation to finish.
                MoPubLog.d("MoPub SDK initialized.");
            }
        };
    }

    private ConfiguredListener<AdAdapter> getListeners() {
        // Creates the unit's listener on first use, so load, show and SDK callbacks all share one
        // object.
        ConfiguredListener<AdAdapter> result = listeners.get(videoId);
        if (result == null) {
            result = new ConfiguredListener<>();
            listeners.put(videoId, result);
        }
        return result;
    }

    private MoPubRewardedAd(String videoId) {
        // getInstance already returns null for empty ids, so this guards only direct construction.
        if (TextUtils.isEmpty(videoId)) throw new IllegalArgumentException();
        this.videoId = videoId;
    }

    private static int mapErrorCode(MoPubErrorCode code) {
        // NO_FILL and NETWORK_NO_FILL map to 3, NETWORK_INVALID_STATE and NETWORK_TIMEOUT to 2,
        // and anything else to 0.
        if (MoPubErrorCode.NO_FILL == code) {
            return 3; // no fill
        } else if (MoPubErrorCode.NETWORK_NO_FILL == code) {
            return 3; // source specific no fill
        } else if (MoPubErrorCode.NETWORK_INVALID_STATE == code) {
            return 2;
        } else if (MoPubErrorCode.NETWORK_TIMEOUT == code) {
            return 2;
        } else if (MoPubErrorCode.UNSPECIFIED == code) {
            return 0; // error not mapped
        } else {
            return 0; // error not mapped
        }
    }

    /**
     * Synchronized on the class, so concurrent calls for one id share a single instance; a null or
     * empty id gives null.
     */
    synchronized public static MoPubRewardedAd getInstance(String videoId)  {
        if (TextUtils.isEmpty(videoId)) return null;
        MoPubRewardedAd result = instances.get(videoId);
        if (result != null) return result;
        result = new MoPubRewardedAd(videoId);
        instances.put(videoId, result);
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
        AdRequestParams config = AdUtils.getConfig(params);
        // ttl is updated before any check, so even a rejected load changes it.
        ttl = config.getTtl();
        ConfiguredListener<AdAdapter> callback = getListeners();
        callback.configureOnce(params);
        // The config must name this instance's ad unit; a mismatch goes straight to the delegate
        // with 100001, not through the callback.
        if (!videoId.equals(config.getAdUnitId())) {
            delegate.onError(this, 100001);
            return;
        }
        // Initialisation happens before the cache check, on every valid load.
        initSdk(context, videoId);
        appContext = context.getApplicationContext();
        // The same static listener is registered again on each load.
        MoPubRewardedVideos.setRewardedVideoListener(rewardListener);

        // An already cached video completes at once, without the load-start report (onClicked) or
        // replacing the delegate.
        if (MoPubRewardedVideos.hasRewardedVideo(videoId)) {
            delegate.onCompleted(this);
            return;
        }

        callback.setDelegate(delegate);
        callback.configure(params);
        callback.onClicked(this);

        // Stored on the instance so the shared listener can compute this unit's latency.
        loadStartTime = SystemClock.elapsedRealtime();
        MoPubRewardedVideos.loadRewardedVideo(videoId);
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> delegate) {
        ConfiguredListener<AdAdapter> callback = getListeners();
        // A null request sets a null placement.
        callback.setPlacement(request != null ? request.getPlacement() : null);

        callback.setNext(delegate);
        // The check runs after setNext, so the show delegate receives the 100008 failure.
        if (!MoPubRewardedVideos.hasRewardedVideo(videoId)) {
            callback.onFailed(this, 100008);
            return;
        }
        MoPubRewardedVideos.showRewardedVideo(videoId);
        // The shown report (onDismissed) fires right after the show call, not on an SDK start callback.
        callback.onDismissed(this);
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK cache alone.
        return MoPubRewardedVideos.hasRewardedVideo(videoId);
    }

    @Override
    public void destroy() {
        // Only the listener state is reset; the SDK and the instances map are left as they are.
        ConfiguredListener<AdAdapter> callback = getListeners();
        callback.reset();
    }
}
