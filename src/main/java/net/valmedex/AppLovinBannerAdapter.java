/*
 * Loads and shows a banner through the AppLovin mediation adapter, which implements the Google
 * mediation banner interface. loadAd checks the SDK key name and builds the server-parameter
 * bundle. It then records the detach-destroy flag, the ad unit id and the start time before
 * requesting the banner. The anonymous listener sets loaded and reports success or failure with
 * the elapsed milliseconds. showAd only works after a successful load: it takes the banner view
 * from the same wrapped adapter, places it in the request's container and hooks a detach listener.
 * destroy releases the wrapped adapter and resets the callbacks, so isReady is false again.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

import java.util.Map;

public class AppLovinBannerAdapter implements BannerAdAdapter {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

	private String adUnitId;
	private boolean loaded = false;
	/**
	 * Relay that receives the caller's listener through setDelegate in loadAd and the showAd
	 * listener through setNext; destroy resets it.
	 */
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<AdAdapter>();
	/**
	 * Taken from the payload's isActive flag on each load; showAd uses it unless the request
	 * carries a refresh override.
	 */
	private boolean destroyOnDetach = false;
	/**
	 * A SystemClock.elapsedRealtime value, so the reported durations are monotonic and unaffected
	 * by wall-clock changes; showAd also hands it to attachDetachListener.
	 */
	private long startTime;
	/**
	 * Created once per adapter and reused, so the view that showAd reads is whatever this same
	 * instance last loaded.
	 */
	private final MediationBannerAdapter bannerAdapter = new ApplovinAdapter();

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
		final ClientConfig info = AdUtils.getRequestInfo(config);
		final AdUnitSettings payload = AdUtils.getPayload(config);
		final AdRequestParams params = AdUtils.getConfig(config);

		// Without an SDK key name nothing is requested, and error 100001 goes straight to the
		// caller's listener rather than through callbacks.
		if (TextUtils.isEmpty(info.getName())) {
			adlistener.onError(this, 100001);
		} else {
			final Bundle extras = new Bundle();
			// The key name, zone id and placement become server parameters under these bundle
			// keys.
			extras.putString("sdkKey", info.getName());
			extras.putString("zone_id", params.getZoneId());
			extras.putString("placement", request.getPlacement());

			final AdSize size = AdUtils.toAdSize(AdUtils.getAdSize(config), AdSize.MEDIUM_RECTANGLE);

			destroyOnDetach = payload.isActive();
			adUnitId = params.getAdUnitId();
			callbacks.setDelegate(adlistener);
			callbacks.configure(config);
			callbacks.onClicked(this);

			// Taken just before the request, so a load callback that arrives 350 ms later reports
			// 350.
			startTime = SystemClock.elapsedRealtime();
			bannerAdapter.requestBannerAd(context, new MediationBannerListener() {
				@Override
				public void onAdLoaded(final MediationBannerAdapter adapter) {
					// Only this callback sets loaded, so after a failed load isReady stays false.
					loaded = true;
					callbacks.reportAt(AppLovinBannerAdapter.this, SystemClock.elapsedRealtime() - startTime);
				}

				@Override
				public void onAdFailedToLoad(final MediationBannerAdapter adapter, final int reason) {
					callbacks.reportWithDelay(AppLovinBannerAdapter.this, reason,
							SystemClock.elapsedRealtime() - startTime);
				}

				@Override
				public void onAdOpened(final MediationBannerAdapter adapter) {
				}

				@Override
				public void zza(final MediationBannerAdapter adapter, final String name, final String info) {
				}

				@Override
				public void onAdClosed(final MediationBannerAdapter adapter) {
					callbacks.onImpression(AppLovinBannerAdapter.this);
				}

				@Override
				public void onAdLeftApplication(final MediationBannerAdapter adapter) {
					callbacks.onOpened(AppLovinBannerAdapter.this);
				}

				@Override
				public void onAdClicked(final MediationBannerAdapter adapter) {
					callbacks.onClosed(AppLovinBannerAdapter.this);
				}
			}, extras, size, AdUtils.createMediationRequest(false), new Bundle());
		}
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> adlistener) {
		final ViewGroup container = request.getPrimaryContainer();
		// With no container, showAd returns before setNext, so the listener passed here is never
		// registered.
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

		// The view is already in this container, so returning here keeps a second detach listener
		// from being attached.
		if (view.getParent() == container) {
			return;
		}

		// An explicit override on the request wins over the destroyOnDetach flag taken from the
		// load config.
		final boolean destroy = request.getRefreshOverride() != null ? request.getRefreshOverride().booleanValue()
				: destroyOnDetach;
		AdUtils.attachDetachListener(logger, startTime, view, this, callbacks, destroy, null);

		// The view is removed from any old parent first, because Android throws
		// IllegalStateException when addView gets a view that already has a parent.
		ViewUtils.removeFromParent(view);
		container.addView(view);
	}

	@Override
	public boolean isReady() {
		return loaded;
	}

	@Override
	public void destroy() {
		// After loaded is cleared, isReady returns false until a new load succeeds.
		bannerAdapter.onDestroy();
		loaded = false;
		callbacks.reset();
	}
}
