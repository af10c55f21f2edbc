/*
 * Loads a native ad through FbAdapter and renders it into the request's container on show. loadAd
 * records the detach-destroy flag, the ad unit id, the size and the payload token used as
 * placement, then requests a native ad. Whichever of the three ad kinds arrives is kept in
 * nativeAd, and the timing is reported. showAd picks a view binder, asks FacebookNativeAdRenderer
 * to build a view for the stored ad's runtime type, and only then inserts the view and hooks a
 * detach listener. destroy releases the wrapped adapter and drops the stored ad.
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
import com.norbenix.fb.FbAdapter;

import java.util.Map;

public class FacebookNativeAdapter implements NativeAdAdapter {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

	/**
	 * Holds a NativeAdMapper, UnifiedNativeAdMapper or NativeCustomTemplateAd, depending on which
	 * callback fired; it is typed Object so that showAd can dispatch on instanceof.
	 */
	private Object nativeAd;
	private String adUnitId, placement;
	/**
	 * Kept for showAd, which uses it only when the request has no view binder of its own.
	 */
	private AdSize adSize;
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<AdAdapter>();
	private boolean destroyOnDetach = false;
	private long startTime;

	private final MediationNativeAdapter nativeAdapter = new FbAdapter();

	@Override
	public Object getProperty(final String property) {
		if (StringConstants.PROPERTY_AD_UNIT_ID.equals(property)) {
			return adUnitId;
		}
		return null;
	}

	@Override
	public void loadAd(final Context context, final PlacementRequest request, final Map<String, Object> config,
			final AdListener<AdAdapter> adlistener) {
		final AdUnitSettings payload = AdUtils.getPayload(config);
		final AdRequestParams params = AdUtils.getConfig(config);

		final Bundle extras = new Bundle();
		extras.putString("pubid", params.getZoneId());

		destroyOnDetach = payload.isActive();
		adUnitId = params.getAdUnitId();
		// Read from the request params rather than the config map; MEDIUM_RECTANGLE is the second
		// argument given to toAdSize.
		adSize = AdUtils.toAdSize(params.getAdSize(), AdSize.MEDIUM_RECTANGLE);
		// The payload token, later passed to the renderer's constructor as its placement.
		placement = payload.getToken();

		callbacks.setDelegate(adlistener);
		callbacks.configure(config);
		callbacks.onClicked(this);

		startTime = SystemClock.elapsedRealtime();
		nativeAdapter.requestNativeAd(context, new MediationNativeListener() {

			@Override
			public void zza(final MediationNativeAdapter adapter, final NativeCustomTemplateAd ad) {
				// Each of the three success callbacks stores its own ad type and reports timing
				// the same way; a later callback overwrites an earlier one.
				nativeAd = ad;

				callbacks.reportAt(FacebookNativeAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void zza(final MediationNativeAdapter adapter, final NativeCustomTemplateAd ad, final String assetName) {
				callbacks.onClosed(FacebookNativeAdapter.this);
			}

			@Override
			public void onVideoEnd(final MediationNativeAdapter adapter) {
			}

			@Override
			public void onAdOpened(final MediationNativeAdapter adapter) {
			}

			@Override
			public void onAdLoaded(final MediationNativeAdapter adapter, final UnifiedNativeAdMapper ad) {
				nativeAd = ad;

				callbacks.reportAt(FacebookNativeAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdLoaded(final MediationNativeAdapter adapter, final NativeAdMapper ad) {
				nativeAd = ad;

				callbacks.reportAt(FacebookNativeAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdLeftApplication(final MediationNativeAdapter adapter) {
				callbacks.onOpened(FacebookNativeAdapter.this);
			}

			@Override
			public void onAdImpression(final MediationNativeAdapter adapter) {
				callbacks.onStarted(FacebookNativeAdapter.this);
			}

			@Override
			public void onAdFailedToLoad(final MediationNativeAdapter adapter, final int reason) {
				callbacks.reportWithDelay(FacebookNativeAdapter.this, reason, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdClosed(final MediationNativeAdapter adapter) {
				callbacks.onImpression(FacebookNativeAdapter.this);
			}

			@Override
			public void onAdClicked(final MediationNativeAdapter adapter) {
				callbacks.onClosed(FacebookNativeAdapter.this);
			}
		}, extras, AdUtils.createNativeMediationRequest(false), new Bundle());
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> adlistener) {
		// With nothing loaded or no request, show returns silently, with no error reported and no
		// setNext call.
		if (nativeAd == null || request == null) {
			return;
		}

		final ViewGroup container = request.getPrimaryContainer();
		if (container == null) {
			return;
		}

		// The request's own binder wins; otherwise a default one is built from the container's
		// context and the size stored at load.
		final ViewHolderFactory vh = request.getViewBinder() != null ? request.getViewBinder()
				: PlacementRequest.createDefaultViewBinder(container.getContext(), adSize);

		// If even the default binder is null, show stops here without touching the callbacks.
		if (vh == null) {
			return;
		}

		callbacks.setNext(adlistener);

		final FacebookNativeAdRenderer adapterRenderer = new FacebookNativeAdRenderer(placement);
		View view = null;

		// Dispatches on the runtime type; an object of none of these three types leaves view null.
		if (nativeAd instanceof NativeAdMapper) {
			view = adapterRenderer.createNativeView(vh, container, (NativeAdMapper) nativeAd);
		} else if (nativeAd instanceof UnifiedNativeAdMapper) {
			view = adapterRenderer.createUnifiedView(vh, container, (UnifiedNativeAdMapper) nativeAd);
		} else if (nativeAd instanceof NativeCustomTemplateAd) {
			view = adapterRenderer.createCustomTemplateView(vh, container, (NativeCustomTemplateAd) nativeAd);
		}

		// A null view from the renderer also ends show silently, after setNext has already run.
		if (view == null) {
			return;
		}

		// Reached only once a view exists, so onLoaded fires after rendering succeeds and before
		// the view is attached.
		callbacks.onLoaded(this);
		if (request.isShowOnLoad()) {
			container.setVisibility(View.VISIBLE);
		}
		if (request.isClearContainer()) {
			ViewUtils.removeSiblingsOf(container, view);
		}

		// A view that is already attached returns here, so the detach listener is not added a
		// second time.
		if (view.getParent() == container) {
			return;
		}

		// The request's refresh override beats the payload-derived flag; for example, an override
		// of FALSE gives destroy false even when isActive was true.
		final boolean destroy = request.getRefreshOverride() != null ? request.getRefreshOverride().booleanValue()
				: destroyOnDetach;
		AdUtils.attachDetachListener(logger, startTime, view, this, callbacks, destroy, null);

		// The view leaves any previous parent before addView, which Android rejects for a view
		// that already has a parent.
		ViewUtils.removeFromParent(view);
		container.addView(view);
	}

	@Override
	public boolean isReady() {
		return nativeAd != null;
	}

	@Override
	public void destroy() {
		nativeAdapter.onDestroy();
		// With the stored ad set to null, isReady returns false and showAd returns at its first
		// check.
		nativeAd = null;
		callbacks.reset();
	}
}
