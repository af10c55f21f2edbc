package net.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Map;

/**
 * Adapter that routes rewarded ad events from IronSourceAds into a ConfiguredListener; readiness is
 * read from IronSourceAds each time, not cached here.
 */
public class IronSourceRewardedAdapter implements RewardedAdAdapter, SharedAdapter {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.REWARDED_LOGGER_NAME);
	private Context appContext;
	private Long ttl;
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<>();

	@Override
	public Object getProperty(String key) {
		if (StringConstants.KEY_USER_ID.equals(key)) {
			return ttl;
		}

		return null;
	}

	@Override
	public void loadAd(Context context, PlacementRequest adRequest, Map<String, Object> data, final AdListener<AdAdapter> listener) {
		this.appContext = context.getApplicationContext();
		// Saved so getProperty can return it; it stays null until the first loadAd call.
		this.ttl = AdUtils.getConfig(data).getTtl();
		callbacks.configureOnce(data);

		ClientConfig requestInfo = AdUtils.getRequestInfo(data);

		// An empty or null placement ends the load with 100001 before any callbacks are
		// registered.
		if (TextUtils.isEmpty(requestInfo.getDescription())) {
			listener.onError(this, 100001);
			return;
		}

		final Context ctxt = context.getApplicationContext();

		// Callbacks are registered on every load, so a later load replaces the events for earlier
		// adapters only if IronSourceAds keeps one set.
		IronSourceAds.registerCallbacks(new RewardedAdCallbacks() {
			@Override
			public void onAdPresented() {
				callbacks.onStarted(IronSourceRewardedAdapter.this);
			}

			@Override
			public void onAdFailedToShow(AdError error) {
				return;
			}

			@Override
			public void onUserEarnedReward(IronSourcePlacement placement) {
				// The reward always reports an amount of 1 with an empty type, whatever placement
				// holds.
				callbacks.onRewarded(IronSourceRewardedAdapter.this, new RewardItem() {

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

			@Override
			public void onAdOpened() {
				return;
			}

			@Override
			public void onAdClosed(IronSourcePlacement placement) {
				callbacks.onImpression(IronSourceRewardedAdapter.this);
			}

			@Override
			public void onAvailabilityChanged(boolean unavailable) {
				AdUtils.sendPackageBroadcast(ctxt);
			}
		});

		// If an ad is already ready the caller's listener is told directly; otherwise the listener
		// becomes the delegate and error 100006 goes through it.
		if (IronSourceAds.isReady()) {
			listener.onCompleted(this);
		} else {
			callbacks.setDelegate(listener);
			callbacks.configure(data);

			callbacks.onClicked(this);
			callbacks.onError(this, 100006);
		}
	}

	@Override
	public void showAd(PlacementRequest adRequest, AdListener<AdAdapter> listener) {
		callbacks.setPlacement(adRequest != null ? adRequest.getPlacement() : null);
		callbacks.setNext(listener);

		if (!IronSourceAds.isReady()) {
			callbacks.onFailed(this, 100008);
			return;
		}

		IronSourceAds.showRewardedAd();
		// Dismissal is reported right after the show call returns, before any onAdClosed event
		// arrives.
		callbacks.onDismissed(this);
	}

	@Override
	public boolean isReady() {
		return IronSourceAds.isReady();
	}

	@Override
	public void destroy() {
		callbacks.reset();
	}
}
