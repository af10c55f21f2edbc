/*
 * Loads and shows an interstitial through FbAdapter's mediation interstitial interface and tracks
 * readiness in a loaded flag. loadAd stores the ttl, sends the zone id as pubid and requests the
 * ad. Success sets loaded, and both outcomes report the elapsed milliseconds. showAd shows the ad
 * once and clears loaded, so a second showAd without a new load reports 100008. destroy releases
 * the wrapped adapter and clears the flag.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.norbenix.fb.FbAdapter;

import java.util.Map;

public class FacebookInterstitialAdapter implements InterstitialAdAdapter {
	private boolean loaded = false;
	private final ConfiguredListener<AdAdapter> callbacks = new ConfiguredListener<AdAdapter>();
	/**
	 * Returned for the zone-timeout property; copied from the params on every load.
	 */
	private Long ttl;

	private final MediationInterstitialAdapter interstitialAdapter = new FbAdapter();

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
		final AdRequestParams params = AdUtils.getConfig(config);
		ttl = params.getTtl();

		final Bundle extras = new Bundle();
		extras.putString("pubid", params.getZoneId());

		callbacks.setDelegate(adlistener);
		callbacks.configure(config);
		callbacks.onClicked(this);

		// A local start time captured by the listener, so each load times its own request.
		final long startTime = SystemClock.elapsedRealtime();
		interstitialAdapter.requestInterstitialAd(context, new MediationInterstitialListener() {
			@Override
			public void onAdLoaded(final MediationInterstitialAdapter adapter) {
				loaded = true;
				callbacks.reportAt(FacebookInterstitialAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdFailedToLoad(final MediationInterstitialAdapter adapter, final int reason) {
				callbacks.reportWithDelay(FacebookInterstitialAdapter.this, reason,
						SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdOpened(final MediationInterstitialAdapter adapter) {
			}

			@Override
			public void onAdClosed(final MediationInterstitialAdapter adapter) {
				callbacks.onImpression(FacebookInterstitialAdapter.this);
			}

			@Override
			public void onAdLeftApplication(final MediationInterstitialAdapter adapter) {
				callbacks.onOpened(FacebookInterstitialAdapter.this);
			}

			@Override
			public void onAdClicked(final MediationInterstitialAdapter adapter) {
				callbacks.onClosed(FacebookInterstitialAdapter.this);
			}
		}, extras, AdUtils.createMediationRequest(false), new Bundle());
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> adlistener) {
		callbacks.setNext(adlistener);
		// Covers both cases: not loaded yet, or already shown once; the failure 100008 goes
		// through callbacks.
		if (!loaded) {
			callbacks.onFailed(this, 100008);
			return;
		}

		interstitialAdapter.showInterstitial();
		// Cleared right after showing, so one successful load allows at most one show.
		loaded = false;
		callbacks.onDismissed(this);
	}

	@Override
	public boolean isReady() {
		return loaded;
	}

	@Override
	public void destroy() {
		interstitialAdapter.onDestroy();
		loaded = false;
		callbacks.reset();
	}
}
