/*
 * Interstitial adapter over IronSourceAds' non-placement interstitial calls, with one
 * ConfiguredListener per instance. loadAd stores the ttl, checks the config, and registers a new
 * InterstitialListener that relays click, close and show events to this instance's listeners. It
 * then reports an ad that is already ready straight to the caller, or starts a load. isReady and
 * showAd ask the SDK each time, so readiness is never stored here.
 */
package net.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class IronSourceInterstitialAdapter implements InterstitialAdAdapter, SharedAdapter {

	private static final Logger logger = LoggerFactory.getLogger(StringConstants.ironSourceLogTag);

	private final ConfiguredListener<AdAdapter> listeners = new ConfiguredListener<AdAdapter>();
	private Long ttl;
	private Context appContext;

	public IronSourceInterstitialAdapter() {
	}


	@Override
	public Object getProperty(final String key) {
		if (StringConstants.adTimestampKey.equals(key)) {
			return ttl;
		} else {
			return null;
		}
	}

	@Override
	public void loadAd(final Context context, final PlacementRequest loadRequest, final Map<String, Object> config, final AdListener<AdAdapter> listener) {
		this.appContext = context.getApplicationContext();
		this.ttl = AdUtils.getConfig(config).getTtl();
		listeners.configureOnce(config);
		final ClientConfig desc = AdUtils.getRequestInfo(config);
		// Checked after ttl and configureOnce, so both are updated even when the load is rejected
		// with 100001.
		if (TextUtils.isEmpty(desc.getDescription())) {
			listener.onError(this, 100001);
			return;
		}
		final Context applicationContext = context.getApplicationContext();
		// A new listener is registered on each load that passes the check, capturing this instance
		// and the application context for the ready broadcast.
		IronSourceAds.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onAdClicked() {
				listeners.onClicked(IronSourceInterstitialAdapter.this);
			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoadFailed(final AdError adError) {

			}

			@Override
			public void onAdClosed() {
				listeners.onClosed(IronSourceInterstitialAdapter.this);
			}

			@Override
			public void onAdShowSucceeded() {
				listeners.onStarted(IronSourceInterstitialAdapter.this);
			}

			@Override
			public void onAdShowFailed(final AdError adError) {

			}

			@Override
			public void onAdReady() {
				AdUtils.sendPackageBroadcast(applicationContext);
			}
		});

		// An ad that is already ready completes the caller directly, and the delegate from the
		// previous load stays in place.
		if (IronSourceAds.isInterstitialReady()) {
			listener.onCompleted(this);
			return;
		}

		listeners.setDelegate(listener);
		listeners.configure(config);
		listeners.onClicked(this);

		IronSourceAds.loadInterstitial();
		listeners.onError(IronSourceInterstitialAdapter.this, 100006);
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> listener) {
		listeners.setPlacement(request != null ? request.getPlacement() : null);
		// Set before the readiness check, so a failure with 100008 reaches this listener too.
		listeners.setNext(listener);
		if (!IronSourceAds.isInterstitialReady()) {
			listeners.onFailed(this, 100008);
			return;
		}

		IronSourceAds.showInterstitial();
		listeners.onDismissed(IronSourceInterstitialAdapter.this);
	}

	@Override
	public boolean isReady() {
		return IronSourceAds.isInterstitialReady();
	}

	@Override
	public void destroy() {
		// Only listener state is cleared; the SDK listener registered by loadAd still refers to
		// this instance.
		listeners.reset();
	}
}
