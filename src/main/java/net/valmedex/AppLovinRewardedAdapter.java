/*
 * Loads and shows a rewarded ad through the AppLovin SDK's incentivized interstitial. loadAd
 * stores the ttl and the application context and obtains the SDK from a key, zone and placement
 * bundle. It then creates an incentivized ad for the zone and preloads it, reporting success or
 * failure with the elapsed time. Readiness is asked of the incentivized ad itself rather than kept
 * in a flag. showAd passes reward, playback, display and click listeners to show. The reward
 * handed to callbacks comes from the end of playback, not from the reward-verification callbacks.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.reward.RewardItem;

import java.util.Map;

public class AppLovinRewardedAdapter implements RewardedAdAdapter {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

	/**
	 * Replaced on every load that passes the key check; it is null before then, and both isReady
	 * and showAd check for that.
	 */
	private AppLovinIncentivizedInterstitial incentivizedAd;
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<AdAdapter>();

	private Context appContext;
	/**
	 * Returned for the zone-timeout property; it is overwritten on every load, including one that
	 * then fails the key check.
	 */
	private Long ttl;
	private AppLovinSdk sdk;

	@Override
	public Object getProperty(final String property) {
		if (StringConstants.PROPERTY_ZONE_TIMEOUT.equals(property)) {
			return ttl;
		}
		return null;
	}

	@Override
	public void loadAd(final Context context, final PlacementRequest request, final Map<String, Object> config,
			final AdListener<AdAdapter> adlistener) {
		final ClientConfig info = AdUtils.getRequestInfo(config);
		final AdRequestParams params = AdUtils.getConfig(config);
		ttl = params.getTtl();

		appContext = context.getApplicationContext();
		// Passed to create as it is, with no branch on a null or empty value.
		final String zone = params.getZoneId();
		// An empty key name reports 100001 to the caller's listener and leaves incentivizedAd and
		// sdk as they were.
		if (TextUtils.isEmpty(info.getName())) {
			adlistener.onError(this, 100001);
		} else {
			final Bundle extras = new Bundle();
			extras.putString("sdkKey", info.getName());
			extras.putString("zone_id", params.getZoneId());
			extras.putString("placement", request.getPlacement());

			sdk = AppLovinUtils.retrieveSdk(extras, appContext);
			incentivizedAd = AppLovinIncentivizedInterstitial.create(zone, sdk);

			callbacks.setDelegate(adlistener);
			callbacks.configure(config);
			callbacks.onClicked(this);

			final long startTime = SystemClock.elapsedRealtime();
			incentivizedAd.preload(new AppLovinAdLoadListener() {
				@Override
				public void adReceived(final AppLovinAd ad) {
					// This callback only reports; the loaded ad lives inside incentivizedAd, so no
					// field is set here.
					callbacks.reportAt(AppLovinRewardedAdapter.this, SystemClock.elapsedRealtime() - startTime);
				}

				@Override
				public void failedToReceiveAd(final int reason) {
					callbacks.reportWithDelay(AppLovinRewardedAdapter.this, AppLovinUtils.toErrorCode(reason),
							SystemClock.elapsedRealtime() - startTime);
				}
			});
		}
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> adlistener) {
		callbacks.setNext(adlistener);
		// Covers both cases: no load has happened yet, or the preload has not completed
		// successfully.
		if (incentivizedAd == null || !incentivizedAd.isAdReadyToDisplay()) {
			callbacks.onFailed(this, 100008);
			return;
		}

		// The reward listener methods are all empty, so validation, rejection, quota and decline
		// results have no effect here.
		incentivizedAd.show(appContext, new AppLovinAdRewardListener() {

			@Override
			public void validationRequestFailed(final AppLovinAd ad, final int code) {
			}

			@Override
			public void userRewardVerified(final AppLovinAd ad, final Map resp) {
			}

			@Override
			public void userRewardRejected(final AppLovinAd ad, final Map resp) {
			}

			@Override
			public void userOverQuota(final AppLovinAd ad, final Map resp) {
			}

			@Override
			public void userDeclinedToViewAd(final AppLovinAd ad) {
			}
		}, new AppLovinAdVideoPlaybackListener() {
			@Override
			public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched) {
				// Grants a fixed reward of amount 1 with an empty type whenever playback ends,
				// whatever percentViewed or fullyWatched report.
				callbacks.onRewarded(AppLovinRewardedAdapter.this, new RewardItem() {
					@Override
					public int getAmount() {
						return 1;
					}

					@Override
					public String getType() {
						return "";
					}
				});
			}

			@Override
			public void videoPlaybackBegan(final AppLovinAd ad) {
			}
		}, new AppLovinAdDisplayListener() {

			@Override
			public void adHidden(final AppLovinAd ad) {
				callbacks.onImpression(AppLovinRewardedAdapter.this);
			}

			@Override
			public void adDisplayed(final AppLovinAd ad) {
				callbacks.onStarted(AppLovinRewardedAdapter.this);
			}
		}, new AppLovinAdClickListener() {
			@Override
			public void adClicked(final AppLovinAd ad) {
				callbacks.onClosed(AppLovinRewardedAdapter.this);
			}
		});

		callbacks.onDismissed(this);
	}

	@Override
	public boolean isReady() {
		return incentivizedAd != null && incentivizedAd.isAdReadyToDisplay();
	}

	@Override
	public void destroy() {
		// Only the callbacks are reset; incentivizedAd is kept, so isReady can still return true
		// after destroy.
		callbacks.reset();
	}
}
