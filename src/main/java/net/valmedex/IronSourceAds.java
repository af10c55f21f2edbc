package net.valmedex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.sdk.IronSourceNetwork;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The IronSource layer: initialised with the app key and the ad units to serve, it loads and shows
 * the network's interstitials and rewarded videos, the unit's own one and one per placement (the
 * demand-only units), and reports their events to the listeners set for each kind. Rewarded videos
 * are cached without being asked: on init, when their availability is queried, and again after each
 * show. Everything runs on the main thread.
 */
public class IronSourceAds {

	public enum AdUnit {
		REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
	}

	/** A load or show of a unit that was not initialised. */
	static final int ERROR_NOT_INITIALIZED = 508;
	/** A show of an ad that is not loaded, or with no activity to show it from. */
	static final int ERROR_NOT_READY = 520;

	private static final Logger logger = LoggerFactory.getLogger(StringConstants.ironSourceLogTag);

	private static final Set<AdUnit> adUnits = EnumSet.noneOf(AdUnit.class);
	private static final Set<AdUnit> demandOnlyUnits = EnumSet.noneOf(AdUnit.class);
	private static final Map<String, Ad> ads = new HashMap<String, Ad>();
	private static String appKey;
	private static Activity activity;
	private static BroadcastReceiver networkReceiver;

	private static InterstitialListener interstitialListener;
	private static PlacementInterstitialListener placementInterstitialListener;
	private static PlacementRewardedVideoListener placementRewardedVideoListener;
	private static RewardedAdCallbacks rewardedAdCallbacks;

	public static void init(final Activity activity, final String appKey, final AdUnit... units) {
		start(activity, appKey);
		for (AdUnit unit : units) {
			adUnits.add(unit);
		}
		if (adUnits.contains(AdUnit.REWARDED_VIDEO)) {
			ad(AdUnit.REWARDED_VIDEO, null).load();
		}
	}

	/** Serves the units one ad per placement. */
	public static void initDemandOnly(final Activity activity, final String appKey, final AdUnit... units) {
		start(activity, appKey);
		for (AdUnit unit : units) {
			demandOnlyUnits.add(unit);
		}
	}

	private static void start(final Activity activity, final String appKey) {
		IronSourceAds.activity = activity;
		IronSourceAds.appKey = appKey;
	}

	/** While tracked, rewarded videos that are not available load again when the connection returns. */
	public static void setTrackNetworkState(final Context context, final boolean track) {
		if (track && networkReceiver == null) {
			networkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(final Context context, final Intent intent) {
					final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
					if (info == null || !info.isConnected()) {
						return;
					}
					for (Ad ad : ads.values()) {
						if (ad.unit == AdUnit.REWARDED_VIDEO) {
							ad.load();
						}
					}
				}
			};
			context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		} else if (!track && networkReceiver != null) {
			context.unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	/** Ads are shown from the activity last resumed. */
	public static void onResume(final Activity activity) {
		IronSourceAds.activity = activity;
	}

	public static void onPause(final Activity activity) {
		if (IronSourceAds.activity == activity) {
			IronSourceAds.activity = null;
		}
	}

	public static void setInterstitialListener(final InterstitialListener listener) {
		interstitialListener = listener;
	}

	public static boolean isInterstitialReady() {
		return ad(AdUnit.INTERSTITIAL, null).ready;
	}

	public static void loadInterstitial() {
		ad(AdUnit.INTERSTITIAL, null).load();
	}

	public static void showInterstitial() {
		ad(AdUnit.INTERSTITIAL, null).show();
	}

	public static void setPlacementInterstitialListener(final PlacementInterstitialListener listener) {
		placementInterstitialListener = listener;
	}

	public static boolean isPlacementInterstitialReady(final String placementId) {
		return ad(AdUnit.INTERSTITIAL, placementId).ready;
	}

	public static void loadPlacementInterstitial(final String placementId) {
		ad(AdUnit.INTERSTITIAL, placementId).load();
	}

	public static void showPlacementInterstitial(final String placementId) {
		ad(AdUnit.INTERSTITIAL, placementId).show();
	}

	public static void setPlacementRewardedVideoListener(final PlacementRewardedVideoListener listener) {
		placementRewardedVideoListener = listener;
	}

	public static boolean isPlacementRewardedVideoAvailable(final String placementId) {
		return ad(AdUnit.REWARDED_VIDEO, placementId).isAvailable();
	}

	public static void showPlacementRewardedVideo(final String placementId) {
		ad(AdUnit.REWARDED_VIDEO, placementId).show();
	}

	public static void registerCallbacks(final RewardedAdCallbacks callbacks) {
		rewardedAdCallbacks = callbacks;
	}

	public static boolean isReady() {
		return ad(AdUnit.REWARDED_VIDEO, null).isAvailable();
	}

	public static void showRewardedAd() {
		ad(AdUnit.REWARDED_VIDEO, null).show();
	}

	/** The unit's own ad when the placement is null, else the placement's. */
	private static Ad ad(final AdUnit unit, final String placementId) {
		final String key = unit + (placementId == null ? "" : "/" + placementId);
		Ad ad = ads.get(key);
		if (ad == null) {
			ad = new Ad(unit, placementId);
			ads.put(key, ad);
		}
		return ad;
	}

	/** One ad of the network, and the listener of its answers. */
	static class Ad implements IronSourceNetwork.Listener {
		final AdUnit unit;
		final String placementId;
		boolean loading;
		boolean ready;

		Ad(final AdUnit unit, final String placementId) {
			this.unit = unit;
			this.placementId = placementId;
		}

		boolean isAvailable() {
			if (!ready) {
				load();
			}
			return ready;
		}

		void load() {
			if (loading || ready) {
				return;
			}
			if (!(placementId == null ? adUnits : demandOnlyUnits).contains(unit)) {
				onLoadFailed(unit.toString(), placementId, ERROR_NOT_INITIALIZED);
				return;
			}
			loading = true;
			IronSourceNetwork.load(unit.toString(), placementId == null ? appKey : placementId, this);
		}

		void show() {
			if (!ready || activity == null) {
				onShowFailed(unit.toString(), placementId, ERROR_NOT_READY);
				return;
			}
			ready = false;
			IronSourceNetwork.show(unit.toString(), placementId == null ? appKey : placementId, unit == AdUnit.REWARDED_VIDEO, this);
			availabilityChanged();
		}

		private void availabilityChanged() {
			if (unit != AdUnit.REWARDED_VIDEO) {
				return;
			}
			if (placementId == null) {
				if (rewardedAdCallbacks != null) rewardedAdCallbacks.onAvailabilityChanged(!ready);
			} else if (placementRewardedVideoListener != null) {
				placementRewardedVideoListener.onRewardedVideoAvailabilityChanged(placementId, ready);
			}
		}

		@Override
		public void onLoaded(final String unitName, final String id) {
			loading = false;
			ready = true;
			if (unit == AdUnit.INTERSTITIAL) {
				if (placementId == null) {
					if (interstitialListener != null) interstitialListener.onAdReady();
				} else if (placementInterstitialListener != null) {
					placementInterstitialListener.onInterstitialAdReady(placementId);
				}
			}
			availabilityChanged();
		}

		/** A rewarded video that fails to load stays unavailable, with no event. */
		@Override
		public void onLoadFailed(final String unitName, final String id, final int code) {
			loading = false;
			final AdError error = new AdError(code, "load failed: " + unitName + " " + id);
			logger.log(error.toString());
			if (unit == AdUnit.INTERSTITIAL) {
				if (placementId == null) {
					if (interstitialListener != null) interstitialListener.onAdLoadFailed(error);
				} else if (placementInterstitialListener != null) {
					placementInterstitialListener.onInterstitialAdLoadFailed(placementId, error);
				}
			}
		}

		@Override
		public void onOpened(final String unitName, final String id) {
			if (unit == AdUnit.INTERSTITIAL) {
				if (placementId == null) {
					if (interstitialListener != null) interstitialListener.onAdOpened();
				} else if (placementInterstitialListener != null) {
					placementInterstitialListener.onInterstitialAdOpened(placementId);
				}
			} else if (placementId == null) {
				if (rewardedAdCallbacks != null) rewardedAdCallbacks.onAdOpened();
			} else if (placementRewardedVideoListener != null) {
				placementRewardedVideoListener.onRewardedVideoAdOpened(placementId);
			}
		}

		@Override
		public void onShown(final String unitName, final String id) {
			if (unit == AdUnit.INTERSTITIAL) {
				if (placementId == null) {
					if (interstitialListener != null) interstitialListener.onAdShowSucceeded();
				} else if (placementInterstitialListener != null) {
					placementInterstitialListener.onInterstitialAdShowSucceeded(placementId);
				}
			} else if (placementId == null && rewardedAdCallbacks != null) {
				rewardedAdCallbacks.onAdPresented();
			}
		}

		@Override
		public void onRewarded(final String unitName, final String id) {
			if (placementId == null) {
				if (rewardedAdCallbacks != null) rewardedAdCallbacks.onUserEarnedReward(new IronSourcePlacement(placementId));
			} else if (placementRewardedVideoListener != null) {
				placementRewardedVideoListener.onRewardedVideoAdRewarded(placementId, new IronSourcePlacement(placementId));
			}
		}

		/** A rewarded video is cached again once closed. */
		@Override
		public void onClosed(final String unitName, final String id) {
			if (unit == AdUnit.INTERSTITIAL) {
				if (placementId == null) {
					if (interstitialListener != null) interstitialListener.onAdClosed();
				} else if (placementInterstitialListener != null) {
					placementInterstitialListener.onInterstitialAdClosed(placementId);
				}
				return;
			}
			if (placementId == null) {
				if (rewardedAdCallbacks != null) rewardedAdCallbacks.onAdClosed(new IronSourcePlacement(placementId));
			} else if (placementRewardedVideoListener != null) {
				placementRewardedVideoListener.onRewardedVideoAdClosed(placementId);
			}
			load();
		}

		@Override
		public void onShowFailed(final String unitName, final String id, final int code) {
			final AdError error = new AdError(code, "show failed: " + unitName + " " + id);
			logger.log(error.toString());
			if (unit == AdUnit.INTERSTITIAL) {
				if (placementId == null) {
					if (interstitialListener != null) interstitialListener.onAdShowFailed(error);
				} else if (placementInterstitialListener != null) {
					placementInterstitialListener.onInterstitialAdShowFailed(placementId, error);
				}
			} else if (placementId == null) {
				if (rewardedAdCallbacks != null) rewardedAdCallbacks.onAdFailedToShow(error);
			} else if (placementRewardedVideoListener != null) {
				placementRewardedVideoListener.onRewardedVideoAdShowFailed(placementId, error);
			}
		}
	}
}
