/*
 * Loads and shows an interstitial by calling the AppLovin SDK directly. loadAd stores the ttl and
 * the application context and obtains the SDK from a key, zone and placement bundle. It then loads
 * by zone id, or, when no zone is set, by the generic interstitial size, and keeps the received ad
 * in loadedAd. showAd needs that ad: it builds a dialog from the stored SDK and context, wires
 * display and click listeners, and renders the ad. isReady and destroy both work off loadedAd, so
 * clearing it is what returns the adapter to not ready.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class AppLovinInterstitialAdapter implements InterstitialAdAdapter {
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

	/**
	 * Set only by adReceived; null means there is nothing to show, and destroy sets it back to
	 * null.
	 */
	private AppLovinAd loadedAd;
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<AdAdapter>();

	private Context appContext;
	/**
	 * Copied from the request params on every load and returned as the zone-timeout property; it
	 * is null until the first load.
	 */
	private Long ttl;
	/**
	 * Kept from loadAd so that showAd builds its dialog on the same SDK instance that loaded the
	 * ad.
	 */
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

		// The application context, not the caller's context, is stored, because showAd uses it
		// later to create the dialog.
		appContext = context.getApplicationContext();
		// With an empty key name, error 100001 goes straight to the caller's listener, and sdk and
		// loadedAd keep their previous values.
		if (TextUtils.isEmpty(info.getName())) {
			adlistener.onError(this, 100001);
		} else {
			final Bundle extras = new Bundle();
			extras.putString("sdkKey", info.getName());
			extras.putString("zone_id", params.getZoneId());
			extras.putString("placement", request.getPlacement());
			sdk = AppLovinUtils.retrieveSdk(extras, appContext);

			final String zone = params.getZoneId();
			callbacks.setDelegate(adlistener);
			callbacks.configure(config);
			callbacks.onClicked(this);

			// A local per load, so each load listener measures from its own request.
			final long startTime = SystemClock.elapsedRealtime();
			final AppLovinAdLoadListener loadAdListener = new AppLovinAdLoadListener() {
				@Override
				public void adReceived(final AppLovinAd ad) {
					loadedAd = ad;
					callbacks.reportAt(AppLovinInterstitialAdapter.this, SystemClock.elapsedRealtime() - startTime);
				}

				@Override
				public void failedToReceiveAd(final int reason) {
					callbacks.reportWithDelay(AppLovinInterstitialAdapter.this, AppLovinUtils.toErrorCode(reason),
							SystemClock.elapsedRealtime() - startTime);
				}
			};
			// A zone id selects loading by zone; a null or empty one falls back to a plain
			// interstitial-size request.
			if (!TextUtils.isEmpty(zone)) {
				sdk.getAdService().loadNextAdForZoneId(zone, loadAdListener);
			} else {
				sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, loadAdListener);
			}
		}
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> adlistener) {
		callbacks.setNext(adlistener);
		// Showing before any ad has arrived reports 100008 through callbacks, which already holds
		// adlistener from setNext.
		if (loadedAd == null) {
			callbacks.onFailed(this, 100008);
		} else {
			final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, appContext);
			dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {

				@Override
				public void adHidden(final AppLovinAd ad) {
					callbacks.onImpression(AppLovinInterstitialAdapter.this);
				}

				@Override
				public void adDisplayed(final AppLovinAd ad) {
					callbacks.onStarted(AppLovinInterstitialAdapter.this);
				}
			});

			dialog.setAdClickListener(new AppLovinAdClickListener() {
				@Override
				public void adClicked(final AppLovinAd ad) {
					callbacks.onClosed(AppLovinInterstitialAdapter.this);
				}
			});

			dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
				@Override
				public void videoPlaybackBegan(final AppLovinAd ad) {
				}

				@Override
				public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched) {
				}
			});

			// loadedAd is left set after rendering, so isReady still returns true after this call
			// until destroy clears it.
			dialog.showAndRender(loadedAd);
			callbacks.onDismissed(this);
		}
	}

	@Override
	public boolean isReady() {
		return loadedAd != null;
	}

	@Override
	public void destroy() {
		loadedAd = null;
		callbacks.reset();
	}
}
