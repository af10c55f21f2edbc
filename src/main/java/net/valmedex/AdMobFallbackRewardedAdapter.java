/*
 * Loads and shows a rewarded video through the shared RewardedVideoAd instance from Google Mobile
 * Ads and relays its events to a ConfiguredListener. loadAd first checks whether an ad is already
 * loaded and reports success at once if so. Otherwise it throttles repeated requests with
 * lastLoadTime and minLoadInterval, installs a listener that clears the throttle on load or
 * failure, and starts the request. showAd needs a loaded ad and otherwise fails with 100008. ttl
 * from the last configuration is exposed through getProperty.
 */
package net.valmedex;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Map;

public class AdMobFallbackRewardedAdapter implements RewardedAdAdapter, SharedAdapter {

    /**
     * Gets every SDK event for this adapter. Its delegate is replaced on each issued load, and its
     * next listener and placement on each show.
     */
    private final ConfiguredListener<AdAdapter> callbacks =
            new ConfiguredListener<>();

    private RewardedVideoAd rewardedVideoAd;

    /**
     * Null until a loadAd call reaches getTtl. The already-loaded shortcut returns before that, so
     * it leaves the old value.
     */
    private Long ttl;

    private Context context;

    /**
     * Wall-clock time of the last issued request. It is reset to 0 when that request loads or
     * fails.
     */
    private long lastLoadTime = 0L;

    /**
     * -1 means no throttle. With lastLoadTime at 0 the difference is the current time, which is
     * never below -1, so a load is always allowed.
     */
    private long minLoadInterval = -1L;

    @Override
    public Object getProperty(String extraKey) {
        if (StringConstants.EXTRA_REQUEST_TIME.equals(extraKey)) {
            return ttl;
        }
        return null;
    }

    @Override
    public void loadAd(
            Context context, PlacementRequest adRequest,
            Map<String, Object> configuration,
            final AdListener<AdAdapter> listener) {

        this.context = context;

        // Runs on every path, including the early returns below. configure further down runs only
        // when a request is actually issued.
        callbacks.configureOnce(configuration);

        // The instance is fetched lazily once and reused by every later load and show.
        if (this.rewardedVideoAd == null) {
            this.rewardedVideoAd = (MobileAds.getRewardedVideoAdInstance(context));
        }
        // An already loaded ad is reported at once, without touching ttl, the throttle or the
        // callbacks' delegate.
        if (this.rewardedVideoAd.isLoaded()) {
            listener.onCompleted(AdMobFallbackRewardedAdapter.this);
            return;
        }
        AdRequestParams params = AdUtils.getConfig(configuration);

        // Assigned before the throttle check, so a rejected call still updates ttl.
        ttl = params.getTtl();

        // A load is still pending within its interval.
        if (System.currentTimeMillis() - lastLoadTime < minLoadInterval) {
            // Example: a request is issued at 1,000,000 ms with a timeout of 0, which gives an
            // interval of 20,000. A call at 1,010,000 gives 10,000 < 20,000, so it gets 100006
            // until the listener resets the throttle.
            listener.onError(
                    AdMobFallbackRewardedAdapter.this,
                    100006);
            return;
        }
        final Context appContext = context.getApplicationContext();

        // Timeout from the configuration, or 20,000 ms when it is zero or negative. It is set only
        // after the check, so it governs the next call.
        minLoadInterval = params.getTimeoutMs() > 0 ?
                params.getTimeoutMs() : 20000L;

        // Set before the SDK listener is installed, so every callback from this load reaches this
        // call's listener.
        callbacks.setDelegate(listener);
        callbacks.configure(configuration);

        lastLoadTime = System.currentTimeMillis();

        // Uses the monotonic clock, unlike the throttle, to measure load duration for reportAt and
        // reportWithDelay.
        final long startTime = SystemClock.elapsedRealtime();

        // Replaces the listener of any earlier load. Each anonymous listener captures its own
        // startTime and appContext.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewarded(RewardItem rewardItem) {
                AdMobFallbackRewardedAdapter.this.callbacks.onRewarded(
                        AdMobFallbackRewardedAdapter.this, rewardItem);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AdMobFallbackRewardedAdapter.this.callbacks.onClosed(AdMobFallbackRewardedAdapter.this);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Clearing the throttle lets a retry be issued immediately after a failure.
                AdMobFallbackRewardedAdapter.this.lastLoadTime = 0L;
                AdMobFallbackRewardedAdapter.this.minLoadInterval = -1L;
                AdMobFallbackRewardedAdapter.this.callbacks.reportWithDelay(
                        AdMobFallbackRewardedAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                AdMobFallbackRewardedAdapter.this.callbacks.onClicked(AdMobFallbackRewardedAdapter.this);
                AdMobFallbackRewardedAdapter.this.callbacks.onOpened(AdMobFallbackRewardedAdapter.this);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Same reset as on failure, so the next loadAd is not blocked by the interval of a
                // request that has already finished.
                AdMobFallbackRewardedAdapter.this.lastLoadTime = 0L;
                AdMobFallbackRewardedAdapter.this.minLoadInterval = -1L;
                AdMobFallbackRewardedAdapter.this.callbacks.reportAt(
                        AdMobFallbackRewardedAdapter.this,
                        SystemClock.elapsedRealtime() - startTime);
                AdUtils.sendPackageBroadcast(appContext);
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        AdRequest.Builder br = new AdRequest.Builder();

        // A test device is added only when the configuration gives a non-empty id.
        if (!TextUtils.isEmpty(AdUtils.getTestDeviceId(configuration))) {
            br.addTestDevice(AdUtils.getTestDeviceId(configuration));
        }

        callbacks.onClicked(this);

        // Results come back asynchronously through the listener installed above.
        rewardedVideoAd.loadAd(params.getAdUnitId(), br.build());
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> listener) {
        // A null request clears the placement rather than keeping the previous one.
        callbacks.setPlacement(request != null ? request.getPlacement() : null);
        callbacks.setNext(listener);

        // rewardedVideoAd is still null if loadAd has never run.
        if (rewardedVideoAd == null || !rewardedVideoAd.isLoaded()) {
            callbacks.onFailed(AdMobFallbackRewardedAdapter.this, 100008);
            return;
        }
        rewardedVideoAd.show();
        callbacks.onDismissed(AdMobFallbackRewardedAdapter.this);
    }

    @Override
    public boolean isReady() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    public void destroy() {
        // Only the callbacks are reset. The shared rewardedVideoAd and the throttle fields are
        // kept.
        callbacks.reset();
    }
}
