/*
 * Loads a native ad through an AdbAdapter used as a MediationNativeAdapter and, on show, renders
 * it into the request's container. Loading keeps whichever ad kind the adapter delivers: a
 * NativeAdMapper, a UnifiedNativeAdMapper or a NativeCustomTemplateAd. It also records the ad unit
 * id, an AdSize and the default destroyOnDetach from the configuration. showAd picks a
 * ViewHolderFactory, has AdMobNativeViewBuilder build the view for the stored ad kind, then adds
 * it to the container with a detach listener attached. isReady only checks that an ad is stored,
 * and destroy drops it.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.norbenix.adb.AdbAdapter;

import java.util.Map;

public class AdMobNativeAdapter implements NativeAdAdapter {

    private static final Logger logger =
            LoggerFactory.getLogger(StringConstants.LOG_TAG);

    private final ConfiguredListener<AdAdapter> callbacks =
            new ConfiguredListener<>();

    private final MediationNativeAdapter adapter =
            new AdbAdapter();

    private boolean destroyOnDetach = false;

    /**
     * Used only when the request has no view binder, to build the default one.
     */
    private AdSize adSize;

    /**
     * Returned under EXTRA_AD_UNIT_ID; null until the first loadAd.
     */
    private String adUnitId;

    /**
     * Typed as Object because it holds one of three unrelated ad types. The last load callback to
     * fire overwrites it, and showAd dispatches on its runtime type.
     */
    private Object nativeAd;

    @Override
    public Object getProperty(String extraKey) {
        if (StringConstants.EXTRA_AD_UNIT_ID.equals(extraKey)) {
            return adUnitId;
        }
        return null;
    }

    @Override
    public void loadAd(
            Context context, PlacementRequest adRequest,
            Map<String, Object> configuration,
            final AdListener<AdAdapter> listener) {

        AdUnitSettings adSettings = AdUtils.getPayload(configuration);
        AdRequestParams params = AdUtils.getConfig(configuration);

        Bundle serverParameters = new Bundle();
        serverParameters.putString("pubid", params.getAdUnitId());

        // The settings' isActive flag becomes the default destroyOnDetach value. A request's
        // refresh override can replace it at show time.
        destroyOnDetach = adSettings.isActive();

        adUnitId = params.getAdUnitId();

        // The click target from the configuration is turned into an AdSize, with MEDIUM_RECTANGLE
        // given as the default.
        adSize = AdUtils.toAdSize(
                params.getClickTarget(),
                AdSize.MEDIUM_RECTANGLE);

        callbacks.setDelegate(listener);
        callbacks.configure(configuration);
        callbacks.onClicked(AdMobNativeAdapter.this);

        final long startTime = SystemClock.elapsedRealtime();

        adapter.requestNativeAd(
                context, new MediationNativeListener() {

                    @Override
                    public void onAdClicked(MediationNativeAdapter adapter) {
                        AdMobNativeAdapter.this.callbacks.onClicked(AdMobNativeAdapter.this);
                    }

                    @Override
                    public void onAdClosed(MediationNativeAdapter adapter) {
                        AdMobNativeAdapter.this.callbacks.onClosed(AdMobNativeAdapter.this);
                    }

                    @Override
                    public void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode) {
                        AdMobNativeAdapter.this.callbacks.reportWithDelay(
                                AdMobNativeAdapter.this,
                                errorCode,
                                SystemClock.elapsedRealtime() - startTime);
                    }

                    @Override
                    public void onAdImpression(MediationNativeAdapter adapter) {
                        AdMobNativeAdapter.this.callbacks.onImpression(AdMobNativeAdapter.this);
                    }

                    @Override
                    public void onAdLeftApplication(MediationNativeAdapter adapter) {
                        AdMobNativeAdapter.this.callbacks.onOpened(AdMobNativeAdapter.this);
                    }

                    @Override
                    public void onAdLoaded(
                            MediationNativeAdapter adapter,
                            NativeAdMapper nativeAdMapper) {
                        // Each load callback stores its ad before reportAt, so isReady is already
                        // true when the listener hears of the load.
                        AdMobNativeAdapter.this.nativeAd = nativeAdMapper;
                        AdMobNativeAdapter.this.callbacks.reportAt(
                                AdMobNativeAdapter.this,
                                SystemClock.elapsedRealtime() - startTime);
                    }

                    @Override
                    public void onAdLoaded(
                            MediationNativeAdapter adapter,
                            UnifiedNativeAdMapper unifiedNativeAdMapper) {
                        AdMobNativeAdapter.this.nativeAd = unifiedNativeAdMapper;
                        AdMobNativeAdapter.this.callbacks.reportAt(
                                AdMobNativeAdapter.this,
                                SystemClock.elapsedRealtime() - startTime);
                    }

                    @Override
                    public void onAdOpened(MediationNativeAdapter adapter) {
                    }

                    @Override
                    public void onVideoEnd(MediationNativeAdapter adapter) {
                    }

                    // This zza overload delivers a custom template ad and is handled like the
                    // other load callbacks.
                    @Override
                    public void zza(
                            MediationNativeAdapter adapter,
                            NativeCustomTemplateAd nativeCustomTemplateAd) {
                        AdMobNativeAdapter.this.nativeAd = nativeCustomTemplateAd;
                        AdMobNativeAdapter.this.callbacks.reportAt(
                                AdMobNativeAdapter.this,
                                SystemClock.elapsedRealtime() - startTime);
                    }

                    // The zza overload that also carries an asset name only forwards to
                    // callbacks.onClicked and does not touch nativeAd.
                    @Override
                    public void zza(
                            MediationNativeAdapter adapter,
                            NativeCustomTemplateAd nativeCustomTemplateAd,
                            String assetName) {
                        AdMobNativeAdapter.this.callbacks.onClicked(AdMobNativeAdapter.this);
                    }
                },
                serverParameters,
                AdUtils.createNativeMediationRequest(AdUtils.isSameApp(context, AdUtils.getTestDeviceId(configuration))),
                new Bundle());
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> listener) {
        // Every early return here is silent. The listener is not notified and is not even set as
        // next, because setNext runs only after a binder is found.
        if (this.nativeAd == null) {
            return;
        }
        if (request == null) {
            return;
        }
        ViewGroup container = request.getPrimaryContainer();
        if (container == null) {
            return;
        }
        ViewHolderFactory viewBinder;
        // The request's binder wins. Otherwise a default is built from the container's context and
        // the adSize taken from configuration.
        if (request.getViewBinder() != null) {
            viewBinder = request.getViewBinder();
        } else {
            viewBinder = PlacementRequest.createDefaultViewBinder(
                    container.getContext(),
                    this.adSize);
        }
        if (viewBinder == null) {
            return;
        }
        callbacks.setNext(listener);

        View nativeAdView;
        AdMobNativeViewBuilder viewBuilder = new AdMobNativeViewBuilder();

        // Example: a NativeAdMapper that is neither an app-install nor a content mapper makes
        // buildView return null, so the null check below ends the show silently.
        if (this.nativeAd instanceof NativeAdMapper) {
            nativeAdView = viewBuilder.buildView(
                    viewBinder, container,
                    (NativeAdMapper) this.nativeAd);
        } else if (this.nativeAd instanceof UnifiedNativeAdMapper) {
            nativeAdView = viewBuilder.buildUnifiedView(
                    viewBinder, container,
                    (UnifiedNativeAdMapper) this.nativeAd);
        } else if (this.nativeAd instanceof NativeCustomTemplateAd) {
            nativeAdView = viewBuilder.buildCustomTemplateView(
                    viewBinder, container,
                    (NativeCustomTemplateAd) this.nativeAd);
        } else {
            nativeAdView = null;
        }
        if (nativeAdView == null) {
            return;
        }
        // onLoaded fires only after a view was actually built, before any visibility or container
        // changes.
        this.callbacks.onLoaded(this);

        if (request.isShowOnLoad()) {
            container.setVisibility(View.VISIBLE);
        }
        if (request.isClearContainer()) {
            ViewUtils.removeSiblingsOf(container, nativeAdView);
        }

        // If the built view already sits in the container, nothing more is done: no detach
        // listener is attached and the view is not re-added.
        if (nativeAdView.getParent() == container) {
            return;
        }

        // Example: a refresh override of Boolean.FALSE gives false even when the settings' flag
        // was true. A null override falls back to the field set at load.
        boolean destroyOnDetach = request.getRefreshOverride() != null
                ? request.getRefreshOverride().booleanValue()
                : this.destroyOnDetach;

        AdUtils.attachDetachListener(
                logger, StringConstants.AD_TYPE, nativeAdView,
                AdMobNativeAdapter.this,
                AdMobNativeAdapter.this.callbacks,
                destroyOnDetach, null);

        // A view can have only one parent, so it is detached before being added to the container.
        ViewUtils.removeFromParent(nativeAdView);
        container.addView(nativeAdView);
    }

    @Override
    public boolean isReady() {
        return this.nativeAd != null;
    }

    @Override
    public void destroy() {
        // Clearing nativeAd makes isReady false and makes a later showAd return silently until a
        // new load succeeds.
        this.adapter.onDestroy();
        this.nativeAd = null;
        this.callbacks.reset();
    }
}
