/*
 * Keeps one rewarded-video adapter per placement id on top of IronSourceAds' placement API.
 * getInstance stores adapters in a static map, and getListeners gives each id one
 * ConfiguredListener in a second static map, created on first use. A single static
 * PlacementRewardedVideoListener, registered on every loadAd that passes validation, routes close,
 * click and reward callbacks by placement id. No load request is made here; availability is read
 * from isPlacementRewardedVideoAvailable and signalled by the availability callback. The static
 * appContext, set by loadAd, feeds that callback's broadcast.
 */
package net.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoPlacementAdapter implements RewardedAdAdapter, SharedAdapter {

	private static final Logger logger = LoggerFactory.getLogger(StringConstants.ironSourceLogTag);

	/**
	 * Filled only by getInstance; the static callback uses it to find which adapter to report.
	 */
	private static final Map<String, RewardedVideoPlacementAdapter> instances = new HashMap<String, RewardedVideoPlacementAdapter>();

	/**
	 * Entries are created only through instances, reset by destroy and never removed.
	 */
	private static final Map<String, ConfiguredListener<AdAdapter>> listenersByKey = new HashMap<String, ConfiguredListener<AdAdapter>>();

	private final static PlacementRewardedVideoListener listener = new PlacementRewardedVideoListener() {
		@Override
		public void onRewardedVideoAvailabilityChanged(final String placementId, final boolean canShowAd) {
			// Any availability change for any placement, true or false, sends the broadcast;
			// placementId and canShowAd are not read.
			AdUtils.sendPackageBroadcast(appContext);
		}

		@Override
		public void onRewardedVideoAdOpened(final String placementId) {
		}

		@Override
		public void onRewardedVideoAdClosed(final String placementId) {
			// An entry here implies a registered instance, so adapter is non-null whenever
			// listeners is; callbacks for unknown ids are ignored.
			final ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
			final RewardedVideoPlacementAdapter adapter = instances.get(placementId);

			if (listeners != null) {
				listeners.onClosed(adapter);
			}
		}

		@Override
		public void onRewardedVideoAdShowFailed(final String placementId, final AdError error) {
		}

		@Override
		public void onRewardedVideoAdClicked(final String placementId, final IronSourcePlacement placement) {
			final ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
			final RewardedVideoPlacementAdapter adapter = instances.get(placementId);

			if (listeners != null) {
				listeners.onClicked(adapter);
			}
		}

		@Override
		public void onRewardedVideoAdRewarded(final String placementId, final IronSourcePlacement placement) {
			final ConfiguredListener<AdAdapter> listeners = listenersByKey.get(placementId);
			final RewardedVideoPlacementAdapter adapter = instances.get(placementId);

			if (listeners != null) {
				// The SDK reward is converted into a RewardItem with an empty type and an amount
				// of 1; the IronSourcePlacement argument is not read.
				listeners.onRewarded(adapter, new RewardItem() {
					@Override
					public String getType() {
						return "";
					}

					@Override
					public int getAmount() {
						return 1;
					}
				});
			}
		}
	};

	private static Context appContext;

	private final String placementId;

	private Long ttl;

	/**
	 * Private so getInstance is the only way in; this check throws where getInstance returns null.
	 */
	private RewardedVideoPlacementAdapter(final String placementId) {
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
	 * calls with "v" return the same object, and "" or null returns null.
	 */
	public static synchronized RewardedVideoPlacementAdapter getInstance(final String placementId) {
		if (TextUtils.isEmpty(placementId)) {
			return null;
		}

		RewardedVideoPlacementAdapter adapter = instances.get(placementId);
		if (adapter == null) {
			adapter = new RewardedVideoPlacementAdapter(placementId);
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
		// Runs before validation, so even a load rejected with 100001 configures the per-placement
		// listener.
		listeners.configureOnce(config);

		if (TextUtils.isEmpty(desc.getDescription())) {
			listener.onError(this, 100001);
			return;
		}

		// The config's placement id must equal this instance's id; a mismatch goes to the caller's
		// listener directly, not through the shared listeners.
		if (!placementId.equals(params.getPlacementId())) {
			listener.onError(this, 100001);
			return;
		}

		IronSourceAds.setPlacementRewardedVideoListener(RewardedVideoPlacementAdapter.listener);

		// A placement that is already available completes the caller at once and leaves the
		// earlier delegate in place.
		if (IronSourceAds.isPlacementRewardedVideoAvailable(placementId)) {
			listener.onCompleted(this);
			return;
		}

		// From here on, results for this placement reach the caller only through the shared
		// per-placement listener set up here.
		listeners.setDelegate(listener);
		listeners.configure(config);
		listeners.onClicked(this);
		listeners.onError(this, 100006);
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> listener) {
		final ConfiguredListener<AdAdapter> listeners = getListeners();
		// A null request passes null to setPlacement; the show listener is set before the
		// availability check, so a failure with 100008 reaches it.
		listeners.setPlacement(request != null ? request.getPlacement() : null);
		listeners.setNext(listener);
		if (!IronSourceAds.isPlacementRewardedVideoAvailable(placementId)) {
			listeners.onFailed(this, 100008);
			return;
		}

		IronSourceAds.showPlacementRewardedVideo(placementId);
		listeners.onDismissed(this);
	}

	@Override
	public boolean isReady() {
		return IronSourceAds.isPlacementRewardedVideoAvailable(placementId);
	}

	@Override
	public void destroy() {
		// Only listener state is reset; the instance stays registered, so getInstance returns it
		// again.
		getListeners().reset();
	}
}
