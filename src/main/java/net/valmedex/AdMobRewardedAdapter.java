/*
 * Rewarded video adapter whose RewardedVideoAd comes from factory classes named in the settings,
 * created by reflection in the constructor. Construction throws if no listed factory works. loadAd
 * installs a listener that relays SDK events to a ConfiguredListener and then starts the request.
 * showAd needs a loaded ad, and destroy releases the ad with the context of the most recent
 * loadAd.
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

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class AdMobRewardedAdapter implements RewardedAdAdapter {

    /**
     * Set by loadAd and used only by destroy. It stays null if loadAd never ran.
     */
    private Context context;

    private final ConfiguredListener<AdAdapter> callbacks =
            new ConfiguredListener<>();

    /**
     * Fixed at construction and never replaced, so every load and show goes through the
     * factory-made ad.
     */
    private RewardedVideoAd rewardedVideoAd;

    private Long ttl;

    /**
     * The result of getRewardedVideoAdInstance is not kept; the ad in use comes from the factory
     * list in the settings.
     */
    public AdMobRewardedAdapter() {
        MobileAds.getRewardedVideoAdInstance(AdManager.getAppContext());
        this.rewardedVideoAd = createRewardedVideoAd(
                AdManager.getAppContext(),
                AdManager.getSettings().getRewardedAdapters());
    }

    // Tries each '|'-separated class name in turn and returns the ad created by the first one that works.
    private static RewardedVideoAd createRewardedVideoAd(Context context, String classNames) {

        // A null or empty list skips the loop and goes straight to the exception.
        if (!TextUtils.isEmpty(classNames)) {
            // Example: with "a.B|c.D", a.B is tried first. A missing class, no no-argument
            // constructor, no factory method taking a Context, or a result that is not a
            // RewardedVideoAd is caught, its trace is printed, and c.D is tried next.
            for (String className : classNames.split("\\|")) {
                try {
                    Class<?> factoryClass = Class.forName(className);

                    Constructor<?> factoryConstructor =
                            factoryClass.getDeclaredConstructor();

                    // setAccessible lets private constructors and factory methods be used.
                    factoryConstructor.setAccessible(true);

                    Object instance = factoryConstructor.newInstance();

                    Method factoryMethod =
                            factoryClass.getDeclaredMethod(
                                    StringConstants.REWARDED_AD_FACTORY_METHOD,
                                    Context.class);

                    factoryMethod.setAccessible(true);

                    // The cast sits inside the try, so a wrong return type also falls through to
                    // the next class name. A factory returning null is accepted as is.
                    return (RewardedVideoAd)
                            factoryMethod.invoke(instance, context);

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Reached only when the list is empty or every entry failed, so construction fails.
        throw new RuntimeException();
    }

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

        AdRequestParams params = AdUtils.getConfig(configuration);

        // Set before the null check, so even the error path below updates ttl.
        ttl = params.getTtl();

        if (rewardedVideoAd == null) {
            // This error goes straight to the given listener. The callbacks' delegate is left as
            // it was.
            listener.onError(this, 100001);
            return;
        }

        callbacks.setDelegate(listener);
        callbacks.configure(configuration);

        final long startTime = SystemClock.elapsedRealtime();

        // Replaces any listener from an earlier load. Each one captures its own startTime. Unlike
        // the other rewarded adapter, this one applies no throttle between loads.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewarded(RewardItem rewardItem) {
                AdMobRewardedAdapter.this.callbacks.onRewarded(
                        AdMobRewardedAdapter.this, rewardItem);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AdMobRewardedAdapter.this.callbacks.onClosed(AdMobRewardedAdapter.this);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                AdMobRewardedAdapter.this.callbacks.reportWithDelay(
                        AdMobRewardedAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                AdMobRewardedAdapter.this.callbacks.onClicked(AdMobRewardedAdapter.this);
                AdMobRewardedAdapter.this.callbacks.onOpened(AdMobRewardedAdapter.this);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                AdMobRewardedAdapter.this.callbacks.reportAt(
                        AdMobRewardedAdapter.this, SystemClock.elapsedRealtime() - startTime);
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

        rewardedVideoAd.loadAd(params.getAdUnitId(), br.build());
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> listener) {
        // The next listener is set before the readiness check, so the failure below is reported
        // through it.
        callbacks.setNext(listener);

        if (rewardedVideoAd == null || !rewardedVideoAd.isLoaded()) {
            callbacks.onFailed(AdMobRewardedAdapter.this, 100008);
            return;
        }
        rewardedVideoAd.show();
        callbacks.onDismissed(AdMobRewardedAdapter.this);
    }

    @Override
    public boolean isReady() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    public void destroy() {
        if (rewardedVideoAd != null) {
            // Uses the context from the most recent loadAd, not the application context given to
            // the factory.
            rewardedVideoAd.destroy(context);
        }
        callbacks.reset();
    }
}
