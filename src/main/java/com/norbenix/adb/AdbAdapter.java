package com.norbenix.adb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzjd;
import com.google.android.gms.internal.ads.zzkb;

import net.valmedex.StringConstants;

public class AdbAdapter extends AbstractAdViewAdapter {
	public static final String SUB_TYPE = StringConstants.AD_SUB_TYPE_KEY;
	public final static String NEW_BUNDLE = "_newBundle";
	public static final String SUB_TYPE_NATIVE_EXPRESS = StringConstants.NATIVE_EXPRESS_SUB_TYPE;
	private NativeExpressAdView mNativeExpressAdView;

	private final AdRequest makeAdRequest(Context context, MediationAdRequest mediationAdRequest, Bundle customEventExtras, Bundle serverParameters) {
		AdRequest.Builder builder = new AdRequest.Builder();
		if (mediationAdRequest.getBirthday() != null) {
			builder.setBirthday(mediationAdRequest.getBirthday());
		}
		// A gender of 0 is skipped and never passed to the builder.
		if (mediationAdRequest.getGender() != 0) {
			builder.setGender(mediationAdRequest.getGender());
		}
		if (mediationAdRequest.getKeywords() != null) {
			for (String keyword : mediationAdRequest.getKeywords()) {
				builder.addKeyword(keyword);
			}
		}
		if (mediationAdRequest.getLocation() != null) {
			builder.setLocation(mediationAdRequest.getLocation());
		}
		if (mediationAdRequest.isTesting()) {
			zzkb.zzif();
			builder.addTestDevice(zzamu.zzbc(context));
		}
		// -1 means the child-directed flag was not specified; only 0 or 1 reach the builder, and
		// only 1 is treated as child directed.
		if (mediationAdRequest.taggedForChildDirectedTreatment() != -1) {
			builder.tagForChildDirectedTreatment(mediationAdRequest.taggedForChildDirectedTreatment() == 1);
		}
		builder.setIsDesignedForFamilies(mediationAdRequest.isDesignedForFamilies());
		builder.addNetworkExtrasBundle(AdMobAdapter.class, zza(customEventExtras, serverParameters));
		return builder.build();
	}

	@Override
	public View getBannerView() {
		// The native express view, when created, takes precedence over the superclass banner view.
		if (mNativeExpressAdView != null) {
			return mNativeExpressAdView;
		}
		return super.getBannerView();
	}


	@Override
	public void onDestroy() {
		// The superclass is destroyed first; the field is then cleared so later pause, resume or
		// getBannerView calls skip the destroyed view.
		super.onDestroy();
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.destroy();
			mNativeExpressAdView = null;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.pause();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.resume();
		}
	}

	@Override
	public void requestBannerAd(Context context, final MediationBannerListener mediationBannerListener, Bundle serverParameters, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		String subType = serverParameters.getString(SUB_TYPE, null);
		// Only the native express sub type is handled here; a missing SUB_TYPE yields null, which
		// never matches, so the request falls through to the default banner path.
		if (SUB_TYPE_NATIVE_EXPRESS.equals(subType)) {
			mNativeExpressAdView = new NativeExpressAdView(context);
			mNativeExpressAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// A new AdSize is built from the width and height alone, so only the dimensions of the
			// requested size are passed on.
			mNativeExpressAdView.setAdSize(new AdSize(size.getWidth(), size.getHeight()));
			mNativeExpressAdView.setAdUnitId(getAdUnitId(serverParameters));
			mNativeExpressAdView.setAdListener(new BannerListenerAdapter(this, mediationBannerListener));
			AdRequest adRequest = makeAdRequest(context, mediationAdRequest, customEventExtras, serverParameters);
			mNativeExpressAdView.loadAd(adRequest);
			// Returns before the superclass path so only one view is loaded per request.
			return;
		} else {
			super.requestBannerAd(context, mediationBannerListener, serverParameters, size, mediationAdRequest, customEventExtras);
		}
	}

	@Override
	public final Bundle zza(Bundle customEventExtras, Bundle serverParameters) {
		if (customEventExtras == null) {
			customEventExtras = new Bundle();
		}
		if (customEventExtras.getBoolean(NEW_BUNDLE)) {
			// When the caller sets NEW_BUNDLE, the extras are copied first so the keys written
			// below do not change the caller's bundle; otherwise the caller's bundle itself is
			// modified and returned.
			customEventExtras = new Bundle(customEventExtras);
		}
		customEventExtras.putInt("gw", 1);
		customEventExtras.putString("mad_hac", serverParameters.getString("mad_hac"));
		// "_ad" is written only when adJson is non-empty, so a stale "_ad" already in the caller's
		// bundle stays when adJson is absent.
		if (!TextUtils.isEmpty(serverParameters.getString("adJson"))) {
			customEventExtras.putString("_ad", serverParameters.getString("adJson"));
		}
		// Always set, so every request built here turns off refresh whatever the caller passed.
		customEventExtras.putBoolean("_noRefresh", true);
		return customEventExtras;
	}


	/**
	 * An adapter to notify an {@link MediationBannerListener} of ad events.
	 */
	@VisibleForTesting
	static final class BannerListenerAdapter extends AdListener implements AppEventListener, zzjd {
		@VisibleForTesting
		private final MediationBannerAdapter adapter;
		@VisibleForTesting
		private final MediationBannerListener listener;

		public BannerListenerAdapter(MediationBannerAdapter mediationBannerAdapter, MediationBannerListener mediationBannerListener) {
			adapter = mediationBannerAdapter;
			listener = mediationBannerListener;
		}

		@Override
		public final void onAdClicked() {
			listener.onAdClicked(adapter);
		}

		@Override
		public final void onAdClosed() {
			listener.onAdClosed(adapter);
		}

		@Override
		public final void onAdFailedToLoad(int i) {
			listener.onAdFailedToLoad(adapter, i);
		}

		@Override
		public final void onAdImpression() {
			// Impressions are not forwarded to the mediation listener.
			super.onAdImpression();
		}

		@Override
		public final void onAdLeftApplication() {
			listener.onAdLeftApplication(adapter);
		}

		@Override
		public final void onAdLoaded() {
			listener.onAdLoaded(adapter);
		}

		@Override
		public final void onAdOpened() {
			listener.onAdOpened(adapter);
		}

		@Override
		public final void onAppEvent(String name, String info) {
			// App events are forwarded along with the adapter that raised them.
			listener.zza(adapter, name, info);
		}
	}

}
