/*
 * Requests an interstitial through an AdbAdapter used as a MediationInterstitialAdapter. The ad
 * unit id goes in as the "pubid" server parameter, and the adapter's callbacks are relayed to a
 * ConfiguredListener. onAdLoaded sets the loaded flag, and showAd and destroy clear it, so each
 * successful load allows one show. showAd before a reported load fails with 100008.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.norbenix.adb.AdbAdapter;

import java.util.Map;

public class AdMobInterstitialAdapter implements InterstitialAdAdapter {

    /**
     * Its delegate is the listener of the latest loadAd, and its next listener is the one from the
     * latest showAd.
     */
    private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<>();

    /**
     * Created once per adapter instance and reused for every request, show and destroy.
     */
    private final MediationInterstitialAdapter adapter = new AdbAdapter();

    /**
     * Set only by onAdLoaded and cleared by showAd and destroy. loadAd itself does not clear it.
     */
    private boolean loaded = false;

    private Long ttl;

    @Override
    public Object getProperty(String extraKey) {
        if (StringConstants.EXTRA_REQUEST_TIME.equals(extraKey)) {
            return ttl;
        }
        return null;
    }

    @Override
    public void loadAd(
            Context context,
            PlacementRequest request,
            Map<String, Object> map,
            final AdListener<AdAdapter> listener) {

        AdRequestParams params = AdUtils.getConfig(map);

        // getProperty returns this under EXTRA_REQUEST_TIME. It stays null until the first loadAd.
        ttl = params.getTtl();

        Bundle serverParameters = new Bundle();
        // The ad unit id reaches the mediation adapter only through this "pubid" key.
        serverParameters.putString("pubid", params.getAdUnitId());
        
        callbacks.setDelegate(listener);
        callbacks.configure(map);
        callbacks.onClicked(this);

        // Start time on the monotonic clock. It is captured by the listener to report how long the
        // load took.
        final long startTime = SystemClock.elapsedRealtime();

        adapter.requestInterstitialAd(
            context, new MediationInterstitialListener() {

                @Override
                public void onAdClicked(MediationInterstitialAdapter adapter) {
                    AdMobInterstitialAdapter.this.callbacks.onClicked(AdMobInterstitialAdapter.this);
                }

                @Override
                public void onAdClosed(MediationInterstitialAdapter adapter) {
                    AdMobInterstitialAdapter.this.callbacks.onClosed(AdMobInterstitialAdapter.this);
                }

                @Override
                public void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode) {

                    AdMobInterstitialAdapter.this.callbacks.reportWithDelay(
                            AdMobInterstitialAdapter.this,
                            errorCode,
                            SystemClock.elapsedRealtime() - startTime);
                }

                @Override
                public void onAdLeftApplication(MediationInterstitialAdapter adapter) {
                    AdMobInterstitialAdapter.this.callbacks.onOpened(AdMobInterstitialAdapter.this);
                }

                @Override
                public void onAdLoaded(MediationInterstitialAdapter adapter) {
                    // Set before reportAt, so a listener that calls isReady or showAd from that
                    // callback sees the ad as ready.
                    AdMobInterstitialAdapter.this.loaded = true;
                    AdMobInterstitialAdapter.this.callbacks.reportAt(
                            AdMobInterstitialAdapter.this,
                            SystemClock.elapsedRealtime() - startTime);
                }

                @Override
                public void onAdOpened(MediationInterstitialAdapter adapter) {
                }
            },
            serverParameters,
            AdUtils.createMediationRequest(AdUtils.isSameApp(context, AdUtils.getTestDeviceId(map))),
            new Bundle());
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> listener) {
        // The next listener is set before the check, so the failure below is reported through it.
        callbacks.setNext(listener);
        if (this.loaded == false) {
            callbacks.onFailed(this, 100008);
            return;
        }
        this.adapter.showInterstitial();
        // Cleared right after showing, so a second showAd without a new load fails with 100008.
        this.loaded = false;
        callbacks.onDismissed(this);
    }

    @Override
    public boolean isReady() {
        return this.loaded;
    }

    @Override
    public void destroy() {
        // Destroys the underlying adapter and clears the flag, so isReady is false until a new
        // load succeeds.
        this.adapter.onDestroy();
        this.loaded = false;
        this.callbacks.reset();
    }
}
