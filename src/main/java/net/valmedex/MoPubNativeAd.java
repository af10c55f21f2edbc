/*
 * Wraps a MoPub native ad, requested through Google's mediation adapter, so the ad layer can load
 * it and later place it in a container. loadAd reads the config into server parameters and fields,
 * then passes an anonymous MediationNativeListener to the adapter. That listener's callbacks store
 * whichever mapper or template ad arrives in `ad`, and relay load results with latency, clicks,
 * closes and impressions to the per-instance ConfiguredListener. showAd needs a stored ad, builds
 * a view with NativeAdViewBuilder and attaches it to the request's primary container. destroy
 * releases the adapter and clears `ad`, so isReady stays false until the next load.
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
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

public class MoPubNativeAd implements NativeAdAdapter {
    /**
     * Shared logger, handed to the attach/detach handling in showAd.
     */
    private final static Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

    /**
     * Holds a NativeAdMapper, UnifiedNativeAdMapper or NativeCustomTemplateAd; showAd dispatches
     * on its runtime type, and isReady only tests it for null.
     */
    private Object ad;
    /**
     * Used only when the request has no view binder, to build the default binder.
     */
    private AdSize adSize;
    private String adUnitId;
    /**
     * One listener per instance, carrying the load delegate (setDelegate) and later the show
     * delegate (setNext).
     */
    private final ConfiguredListener<AdAdapter> listeners = new ConfiguredListener<>();
    private boolean destroyOnDetach = false;

    /**
     * Created once and reused across loads; only destroy releases it.
     */
    private final MediationNativeAdapter mopubAdapter;

    public MoPubNativeAd() {
        mopubAdapter = new MoPubAdapter();
    }

    @Override
    public Object getProperty(String key) {
        // Only KEY_TITLE is answered, with the config title from the last load, or null before any
        // load.
        if (StringConstants.KEY_TITLE.equals(key)) {
            return adUnitId;
        }
        return null;
    }

    @Override
    public void loadAd(
        Context context, final PlacementRequest request, final Map<String, Object> params, final AdListener<AdAdapter> delegate) {
        final AdUnitSettings payload = AdUtils.getPayload(params);
        final AdRequestParams config = AdUtils.getConfig(params);

        Bundle serverParameters = new Bundle();
        // The MoPub adapter reads its ad unit from the server parameters under the "adUnitId" key.
        serverParameters.putString("adUnitId", config.getAdUnitId());
        // The destroyOnDetach flag takes the payload's isActive value; showAd falls back to it when
        // the request gives no refresh override.
        destroyOnDetach = payload.isActive();
        // getProperty hands this value back for KEY_TITLE.
        adUnitId = config.getTitle();
        // The config click target is converted to a size, with MEDIUM_RECTANGLE as the fallback.
        adSize = AdUtils.toAdSize(config.getClickTarget(), AdSize.MEDIUM_RECTANGLE);
        // The delegate is set before onClicked so the start event already reaches it.
        listeners.setDelegate(delegate);
        listeners.configure(params);
        listeners.onClicked(this);

        // Each callback's latency is measured from here: a request at 1000 ms elapsed that loads
        // at 1350 ms reports 350.
        final long startTime = SystemClock.elapsedRealtime();
        mopubAdapter.requestNativeAd(
            context,
            new MediationNativeListener() {
                @Override
                public void onAdClicked(MediationNativeAdapter adapter) {
                    listeners.onClicked(MoPubNativeAd.this);
                }

                @Override
                public void onAdClosed(MediationNativeAdapter adapter) {
                    listeners.onClosed(MoPubNativeAd.this);
                }

                @Override
                public void onAdFailedToLoad(MediationNativeAdapter adapter, int error) {
                    // The adapter's error code is passed through unmapped, with the latency.
                    listeners.reportWithDelay(MoPubNativeAd.this, error, SystemClock.elapsedRealtime() - startTime);
                }

                @Override
                public void onAdImpression(MediationNativeAdapter adapter) {
                    listeners.onImpression(MoPubNativeAd.this);
                }

                @Override
                public void onAdLeftApplication(MediationNativeAdapter adapter) {
                    listeners.onOpened(MoPubNativeAd.this);
                }

                @Override
                public void onAdLoaded(MediationNativeAdapter adapter, NativeAdMapper nativeAdMapper) {
                    // The media view is cleared before the mapper is stored.
                    nativeAdMapper.setMediaView(null);
                    // `ad` is set before the report, so isReady is already true when listeners
                    // hear of the load.
                    ad = nativeAdMapper;
                    listeners.reportAt(MoPubNativeAd.this, SystemClock.elapsedRealtime() - startTime);
                }

                @Override
                public void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper unifiedNativeAdMapper) {
                    ad = unifiedNativeAdMapper;
                    listeners.reportAt(MoPubNativeAd.this, SystemClock.elapsedRealtime() - startTime);
                }

                // Opens are not forwarded.
                @Override
                public void onAdOpened(MediationNativeAdapter adapter) {

                }

                // Video end is not forwarded.
                @Override
                public void onVideoEnd(MediationNativeAdapter adapter) {

                }

                @Override
                public void zza(MediationNativeAdapter adapter, NativeCustomTemplateAd nativeCustomTemplateAd) {
                    // Custom-template loads are stored and reported the same way as the mapper
                    // paths.
                    ad = nativeCustomTemplateAd;
                    listeners.reportAt(MoPubNativeAd.this, SystemClock.elapsedRealtime() - startTime);
                }

                @Override
                public void zza(MediationNativeAdapter adapter, NativeCustomTemplateAd nativeCustomTemplateAd, String assetName) {
                    // A custom-template click is reported as a plain click; the asset name is not
                    // used.
                    listeners.onClicked(MoPubNativeAd.this);
                }
            },
            serverParameters,
            AdUtils.createNativeMediationRequest(AdUtils.isSameApp(context, AdUtils.getTestDeviceId(params))),
            new Bundle());
    }

    @Override
    public void showAd(PlacementRequest request, AdListener<AdAdapter> delegate) {
        // Each guard returns silently, with nothing reported to the delegate.
        if (ad == null) return;
        if (request == null) return;
        ViewGroup target = request.getPrimaryContainer();
        if (target == null) return;

        ViewHolderFactory builder;
        // A binder on the request takes precedence over the default one.
        if (request.getViewBinder() != null) {
            builder = request.getViewBinder();
        } else {
            builder = PlacementRequest.createDefaultViewBinder(target.getContext(), adSize);
        }
        if (builder == null) return;

        // The show delegate is set only after every guard passes, so an early return keeps the
        // previous one.
        listeners.setNext(delegate);

        View contentView = null;
        NativeAdViewBuilder viewBuilder = new NativeAdViewBuilder();
        if (ad instanceof NativeAdMapper) {
            contentView = viewBuilder.buildView(builder, target, (NativeAdMapper) ad);
        } else if (ad instanceof UnifiedNativeAdMapper) {
            contentView = viewBuilder.buildUnifiedView(builder, target, (UnifiedNativeAdMapper) ad);
        } else if (ad instanceof NativeCustomTemplateAd) {
            contentView = viewBuilder.buildCustomTemplateView(builder, target, (NativeCustomTemplateAd) ad);
        }
        // When the builder returns null for the ad's type, nothing is shown or reported.
        if (contentView == null) return;

        // onLoaded fires only once a view exists, before the view is attached.
        listeners.onLoaded(this);

        // make active view
        if (request.isShowOnLoad()) target.setVisibility(View.VISIBLE);

        // clean siblings
        if (request.isClearContainer()) {
            ViewUtils.removeSiblingsOf(target, contentView);
        }

        // If the view is already a child of the target, the listener and re-attach are skipped, so
        // repeated showAd calls don't add it twice.
        if (contentView.getParent() != target) {
            // set attach/detach listener
            boolean destroy = request.getRefreshOverride() != null ? request.getRefreshOverride() : destroyOnDetach;
            AdUtils.attachDetachListener(logger, null, contentView, this, listeners, destroy, null);
            // An Android View can have only one parent, so it must leave any old one before
            // addView.
            ViewUtils.removeFromParent(contentView);
            target.addView(contentView);
        }
    }

    @Override
    public boolean isReady() {
        return ad != null;
    }

    @Override
    public void destroy() {
        // Releases the adapter first, then clears the ad and the listener state.
        mopubAdapter.onDestroy();
        ad = null;
        listeners.reset();
    }
}
