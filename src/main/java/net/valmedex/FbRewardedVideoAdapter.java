/*
 * Adapts a MediationRewardedVideoAdAdapter, built as an FbAdapter, to the RewardedAdAdapter
 * interface. loadAd stores the ttl, builds a Bundle with the placement id, points the shared
 * ConfiguredListener at the caller's listener, and initializes the wrapped adapter once with a
 * callback that relays its events. It then starts a load and records when the load began. The
 * loaded flag is the only readiness state: the load callback sets it, showAd and destroy clear it,
 * and isReady and showAd both read it.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.norbenix.fb.FbAdapter;

import java.util.Map;

public class FbRewardedVideoAdapter implements RewardedAdAdapter {

	/**
	 * True only between onAdLoaded and the next showAd or destroy.
	 */
	private boolean loaded = false;
	private final MediationRewardedVideoAdAdapter adapter;
	private final ConfiguredListener<AdAdapter> listeners = new ConfiguredListener<>();
	/**
	 * ttl from the last loadAd's config, returned by getProperty under the timestamp key; null
	 * before any load.
	 */
	private Long ttl;
	/**
	 * elapsedRealtime at the most recent load start; while it is null the callbacks report -1 as
	 * the elapsed time.
	 */
	private Long loadStartTime;

	public FbRewardedVideoAdapter() {
		adapter = new FbAdapter();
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
		final AdRequestParams params = AdUtils.getConfig(config);
		ttl = params.getTtl();
		final Bundle bundle = new Bundle();
		bundle.putString("pubid", params.getPlacementId());
		listeners.setDelegate(listener);
		listeners.configure(config);
		// The callback and first bundle are registered only while the wrapped adapter reports
		// itself uninitialized; later loads reuse that callback, which reaches this object through
		// FbRewardedVideoAdapter.this and the shared listeners field.
		if (!adapter.isInitialized()) {
			adapter.initialize(context, AdUtils.createMediationRequest(false), "", new MediationRewardedVideoAdListener() {
				@Override
				public void onAdClicked(final MediationRewardedVideoAdAdapter adapter) {
					listeners.onClosed(FbRewardedVideoAdapter.this);
				}

				@Override
				public void onAdClosed(final MediationRewardedVideoAdAdapter adapter) {
					listeners.onImpression(FbRewardedVideoAdapter.this);
				}

				@Override
				public void onAdFailedToLoad(final MediationRewardedVideoAdAdapter adapter, final int errorCode) {
					// Elapsed time is taken from loadStartTime: a load started at 5000 ms that
					// fails at 5750 ms reports 750.
					listeners.reportWithDelay(FbRewardedVideoAdapter.this, errorCode, loadStartTime != null ? SystemClock.elapsedRealtime() - loadStartTime : -1L);
				}

				@Override
				public void onAdLeftApplication(final MediationRewardedVideoAdAdapter adapter) {
					listeners.onOpened(FbRewardedVideoAdapter.this);
				}

				@Override
				public void onAdLoaded(final MediationRewardedVideoAdAdapter adapter) {
					// Set before notifying, so a delegate that checks isReady inside onCompleted sees
					// true.
					loaded = true;
					listeners.reportAt(FbRewardedVideoAdapter.this, loadStartTime != null ? SystemClock.elapsedRealtime() - loadStartTime : -1L);
				}

				@Override
				public void onAdOpened(final MediationRewardedVideoAdAdapter adapter) {

				}

				@Override
				public void zzc(final Bundle bundle) {

				}

				@Override
				public void onInitializationFailed(final MediationRewardedVideoAdAdapter adapter, final int errorCode) {

				}

				@Override
				public void onInitializationSucceeded(final MediationRewardedVideoAdAdapter adapter) {

				}

				@Override
				public void onRewarded(final MediationRewardedVideoAdAdapter adapter, final RewardItem rewardItem) {
					listeners.onRewarded(FbRewardedVideoAdapter.this, rewardItem);
				}

				@Override
				public void onVideoCompleted(final MediationRewardedVideoAdAdapter adapter) {

				}

				@Override
				public void onVideoStarted(final MediationRewardedVideoAdAdapter adapter) {

				}
			}, bundle, new Bundle());
		}

		listeners.onClicked(FbRewardedVideoAdapter.this);

		// Set right before the load request, so the elapsed values reported by the callbacks cover
		// only that request.
		loadStartTime = SystemClock.elapsedRealtime();
		adapter.loadAd(AdUtils.createMediationRequest(false), bundle, new Bundle());
	}

	@Override
	public void showAd(final PlacementRequest request, final AdListener<AdAdapter> listener) {
		// setNext installs the show-time listener before the readiness check, so the failure with
		// 100008 is delivered through it too.
		this.listeners.setNext(listener);

		if (!loaded) {
			this.listeners.onFailed(this, 100008);
			return;
		}

		adapter.showVideo();
		// Cleared after showVideo so a loaded ad is shown at most once; another load must complete
		// before isReady returns true again.
		loaded = false;
		this.listeners.onDismissed(FbRewardedVideoAdapter.this);
	}

	@Override
	public boolean isReady() {
		return this.loaded;
	}

	@Override
	public void destroy() {
		// The wrapped adapter is destroyed first, then the local flag and listener state are
		// reset.
		adapter.onDestroy();
		loaded = false;
		this.listeners.reset();
	}
}
