/*
 * Loads and shows a banner through FbAdapter, used here as a Google mediation banner adapter.
 * loadAd puts the params' zone id into the bundle under pubid. There is no key check, so every
 * call issues a request. It records the detach-destroy flag, the ad unit id and the start time
 * before requesting the banner. The listener sets loaded on success and reports either outcome
 * with the elapsed milliseconds. showAd moves the wrapped adapter's banner view into the request
 * container, and destroy releases the wrapped adapter and clears readiness.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.norbenix.fb.FbAdapter;

import java.util.Map;

public class FacebookBannerAdapter implements BannerAdAdapter {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

	private String adUnitId;
	private boolean loaded = false;
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<AdAdapter>();
	private boolean destroyOnDetach = false;
	private long startTime;
	/**
	 * One wrapped adapter per instance, so the view that showAd reads comes from whatever this
	 * instance last loaded.
	 */
	private final MediationBannerAdapter bannerAdapter = new FbAdapter();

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
		// The zone id is the only server parameter, sent under the pubid key.
		extras.putString("pubid", params.getZoneId());

		// BANNER is the second argument passed to toAdSize, alongside the size read from the
		// config.
		final AdSize size = AdUtils.toAdSize(AdUtils.getAdSize(config), AdSize.BANNER);

		destroyOnDetach = payload.isActive();
		adUnitId = params.getAdUnitId();
		callbacks.setDelegate(adlistener);
		callbacks.configure(config);
		callbacks.onClicked(this);

		// Stored in a field, not a local, because showAd later hands it to attachDetachListener.
		startTime = SystemClock.elapsedRealtime();
		bannerAdapter.requestBannerAd(context, new MediationBannerListener() {
			@Override
			public void onAdLoaded(final MediationBannerAdapter adapter) {
				loaded = true;
				callbacks.reportAt(FacebookBannerAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdFailedToLoad(final MediationBannerAdapter adapter, final int reason) {
				callbacks.reportWithDelay(FacebookBannerAdapter.this, reason, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdOpened(final MediationBannerAdapter adapter) {
			}

			@Override
			public void zza(final MediationBannerAdapter adapter, final String name, final String info) {
			}

			@Override
			public void onAdClosed(final MediationBannerAdapter adapter) {
				callbacks.onImpression(FacebookBannerAdapter.this);
			}

			@Override
			public void onAdLeftApplication(final MediationBannerAdapter adapter) {
				callbacks.onOpened(FacebookBannerAdapter.this);
			}

			@Override
			public void onAdClicked(final MediationBannerAdapter adapter) {
				callbacks.onClosed(FacebookBannerAdapter.this);
			}
		}, extras, size, AdUtils.createMediationRequest(false), new Bundle());
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> adlistener) {
		final ViewGroup container = request.getPrimaryContainer();
		// A request without a container is dropped before setNext, so the callbacks keep whatever
		// next listener they had.
		if (container == null) {
			return;
		}

		callbacks.setNext(adlistener);

		final View view = bannerAdapter.getBannerView();
		if (request.isShowOnLoad()) {
			container.setVisibility(View.VISIBLE);
		}
		if (request.isClearContainer()) {
			ViewUtils.removeSiblingsOf(container, view);
		}

		// The view is already in this container, so returning here avoids attaching the detach
		// listener a second time.
		if (view.getParent() == container) {
			return;
		}

		// An override on the request takes priority over the destroyOnDetach flag from the load
		// config.
		final boolean destroy = request.getRefreshOverride() != null ? request.getRefreshOverride().booleanValue()
				: destroyOnDetach;
		AdUtils.attachDetachListener(logger, startTime, view, this, callbacks, destroy, null);

		// The view leaves its old parent first, because Android throws when addView gets a view
		// that already has a parent.
		ViewUtils.removeFromParent(view);
		container.addView(view);
	}

	@Override
	public boolean isReady() {
		return loaded;
	}

	@Override
	public void destroy() {
		bannerAdapter.onDestroy();
		// isReady returns false from here until the next successful load.
		loaded = false;
		callbacks.reset();
	}
}
