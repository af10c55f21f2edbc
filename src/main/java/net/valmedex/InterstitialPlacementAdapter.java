/*
 * Keeps one interstitial adapter per placement id on top of IronSourceAds' placement API.
 * getInstance stores adapters in a static map keyed by non-empty placement id, and getListeners
 * gives each id one ConfiguredListener in a second static map, created on first use. A single
 * static PlacementInterstitialListener is registered on every loadAd that passes validation; it
 * routes SDK callbacks by placement id to that id's listener and adapter. Readiness is not cached
 * here: isReady and showAd query the SDK each time, and the static appContext set by loadAd serves
 * the ready broadcast.
 */
package net.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class InterstitialPlacementAdapter implements InterstitialAdAdapter, SharedAdapter {

	private static final Logger logger = LoggerFactory.getLogger(StringConstants.ironSourceLogTag);

	/**
	 * Filled only by getInstance; the static callback reads it to find which adapter to report.
	 */
	private static final Map<String, InterstitialPlacementAdapter> instances = new HashMap<String, InterstitialPlacementAdapter>();

	/**
	 * Listener state lives apart from the adapters; destroy only resets an entry and nothing
	 * removes entries.
	 */
	private static final Map<String, ConfiguredListener<AdAdapter>> listenersByKey = new HashMap<String, ConfiguredListener<AdAdapter>>();

	private static final PlacementInterstitialListener listener = new PlacementInterstitialListener() {
		@Override
		public void onInterstitialAdShowSucceeded(final String placementId) {
			// Entries here are created only by instances that came from getInstance, so whenever
			// listeners is found, the adapter is found too; an id with no entry is ignored.
			final ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
			final InterstitialPlacementAdapter adapter = instances.get(placementId);

			if (listeners != null) {
				listeners.onStarted(adapter);
			}
		}

		@Override
		public void onInterstitialAdClosed(final String placementId) {
			final ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
			final InterstitialPlacementAdapter adapter = instances.get(placementId);

			if (listeners != null) {
				listeners.onClosed(adapter);
			}
		}

		@Override
		public void onInterstitialAdOpened(final String placementId) {

		}

		@Override
		public void onInterstitialAdReady(final String placementId) {
			// appContext is assigned in loadAd before this listener is registered, so it is set by
			// the time the callback can run.
			AdUtils.sendPackageBroadcast(appContext);
		}

		@Override
		public void onInterstitialAdLoadFailed(final String placementId, final AdError error) {

		}

		@Override
		public void onInterstitialAdShowFailed(final String placementId, final AdError error) {

		}

		@Override
		public void onInterstitialAdClicked(final String placementId) {
			final ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
			final InterstitialPlacementAdapter adapter = instances.get(placementId);

			if (listeners != null) {
				listeners.onClicked(adapter);
			}
		}
	};

	private static Context appContext;

	private final String placementId;
	private Long ttl;

	/**
	 * Private so getInstance is the only way in; this check throws where getInstance returns null.
	 */
	private InterstitialPlacementAdapter(final String placementId) {
		if (TextUtils.isEmpty(placementId)) {
			throw new IllegalArgumentException();
		}

		this.placementId = placementId;
	}

	private ConfiguredListener<AdAdapter> getListeners() {
		ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
		if (listeners == null) {
			listeners = new ConfiguredListener<>();
			listenersByKey.put(placementId, listeners);
		}

		return listeners;
	}

	/**
	 * Synchronized on the class so the lookup and insert happen as one step. For example, two
	 * calls with "a" return the same object, and a call with "" or null returns null.
	 */
	public static synchronized InterstitialPlacementAdapter getInstance(final String placementId) {
		if (TextUtils.isEmpty(placementId)) {
			return null;
		}

		InterstitialPlacementAdapter adapter = instances.get(placementId);
		if (adapter == null) {
			adapter = new InterstitialPlacementAdapter(placementId);
			instances.put(placementId, adapter);
		} else {
			return adapter;
		}
		return adapter;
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
		final ClientConfig desc = AdUtils.getRequestInfo(config);
		final AdRequestParams params = AdUtils.getConfig(config);
		ttl = params.getTtl();
		appContext = context.getApplicationContext();

		final ConfiguredListener<AdAdapter> listeners = getListeners();
		// Called before the checks below, so it runs even for a load rejected with 100001.
		listeners.configureOnce(config);

		if (TextUtils.isEmpty(desc.getDescription())) {
			listener.onError(this, 100001);
			return;
		}

		// The config's placement id must match the id this instance was created for; a mismatch is
		// reported to the caller's listener directly, not through the shared listeners.
		if (!placementId.equals(params.getPlacementId())) {
			listener.onError(this, 100001);
			return;
		}

		IronSourceAds.setPlacementInterstitialListener(InterstitialPlacementAdapter.listener);

		// When the SDK already has this placement ready, the caller completes at once, no load is
		// started, and the shared listeners keep their earlier delegate.
		if (IronSourceAds.isPlacementInterstitialReady(placementId)) {
			listener.onCompleted(this);
			return;
		}

		listeners.setDelegate(listener);
		listeners.configure(config);
		listeners.onClicked(this);

		IronSourceAds.loadPlacementInterstitial(placementId);
		listeners.onError(this, 100006);
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> listener) {
		final ConfiguredListener<AdAdapter> listeners = getListeners();
		// A null request passes null to setPlacement.
		listeners.setPlacement(request != null ? request.getPlacement() : null);
		listeners.setNext(listener);
		if (!IronSourceAds.isPlacementInterstitialReady(placementId)) {
			listeners.onFailed(this, 100008);
			return;
		}

		IronSourceAds.showPlacementInterstitial(placementId);
		listeners.onDismissed(this);
	}

	@Override
	public boolean isReady() {
		return IronSourceAds.isPlacementInterstitialReady(placementId);
	}

	@Override
	public void destroy() {
		// Only listener state is reset; the instance stays registered, so getInstance returns it
		// again.
		getListeners().reset();
	}
}
