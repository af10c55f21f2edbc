package com.norbenix.fb;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Facebook Audience Network behind the mediation adapter interfaces: one instance serves one ad of
 * one kind. The Facebook placement id comes from the server parameter "pubid".
 */
public class FbAdapter implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter,
		MediationRewardedVideoAdAdapter {
	/**
	 * The bundle key that holds the Facebook placement id. When the key is absent, getString gives
	 * null, and that null goes straight to the Facebook ad constructors.
	 */
	public static final String PLACEMENT_PARAMETER = "pubid";
	/** Mediation's "no fill" and "internal error" codes. */
	private static final int ERROR_NO_FILL = 3;
	private static final int ERROR_INTERNAL = 0;

	private Context context;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private NativeAd nativeAd;
	private RewardedVideoAd rewardedVideoAd;
	private MediationRewardedVideoAdListener rewardedListener;

	/**
	 * Only Facebook's no-fill code maps to ERROR_NO_FILL. A null error and every other code count
	 * as an internal error.
	 */
	private static int toErrorCode(AdError error) {
		return error != null && error.getErrorCode() == AdError.NO_FILL_ERROR_CODE ? ERROR_NO_FILL : ERROR_INTERNAL;
	}

	/**
	 * Requests 250 high or taller get the 250-high rectangle; anything shorter, or a null size,
	 * gets the 50-high banner. For example, a 320x100 request gets BANNER_HEIGHT_50.
	 */
	private static com.facebook.ads.AdSize toFacebookSize(AdSize size) {
		return size != null && size.getHeight() >= 250 ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250
				: com.facebook.ads.AdSize.BANNER_HEIGHT_50;
	}

	@Override
	public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
			AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		adView = new AdView(context, serverParameters.getString(PLACEMENT_PARAMETER), toFacebookSize(size));
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				listener.onAdFailedToLoad(FbAdapter.this, toErrorCode(error));
			}

			@Override
			public void onAdLoaded(Ad ad) {
				listener.onAdLoaded(FbAdapter.this);
			}

			// Facebook reports only a click, so click, open and leave-application are sent
			// together, in that order.
			@Override
			public void onAdClicked(Ad ad) {
				listener.onAdClicked(FbAdapter.this);
				listener.onAdOpened(FbAdapter.this);
				listener.onAdLeftApplication(FbAdapter.this);
			}

			// Banner impressions are not passed on.
			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		adView.loadAd();
	}

	/**
	 * Null until requestBannerAd has run.
	 */
	@Override
	public View getBannerView() {
		return adView;
	}

	@Override
	public void requestInterstitialAd(Context context, final MediationInterstitialListener listener,
			Bundle serverParameters, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		interstitialAd = new InterstitialAd(context, serverParameters.getString(PLACEMENT_PARAMETER));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				listener.onAdOpened(FbAdapter.this);
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				listener.onAdClosed(FbAdapter.this);
			}

			@Override
			public void onError(Ad ad, AdError error) {
				listener.onAdFailedToLoad(FbAdapter.this, toErrorCode(error));
			}

			@Override
			public void onAdLoaded(Ad ad) {
				listener.onAdLoaded(FbAdapter.this);
			}

			@Override
			public void onAdClicked(Ad ad) {
				listener.onAdClicked(FbAdapter.this);
				listener.onAdLeftApplication(FbAdapter.this);
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		interstitialAd.loadAd();
	}

	/**
	 * If the ad has not loaded, has failed or was never requested, this does nothing, and no event
	 * reaches the listener.
	 */
	@Override
	public void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void requestNativeAd(final Context context, final MediationNativeListener listener, Bundle serverParameters,
			NativeMediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		nativeAd = new NativeAd(context, serverParameters.getString(PLACEMENT_PARAMETER));
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError error) {
				listener.onAdFailedToLoad(FbAdapter.this, toErrorCode(error));
			}

			// The mapper is built only once the ad has loaded, so it reads the loaded texts.
			@Override
			public void onAdLoaded(Ad ad) {
				listener.onAdLoaded(FbAdapter.this, new AppInstallMapper(context, nativeAd));
			}

			@Override
			public void onAdClicked(Ad ad) {
				listener.onAdClicked(FbAdapter.this);
				listener.onAdOpened(FbAdapter.this);
				listener.onAdLeftApplication(FbAdapter.this);
			}

			// Native is the only ad kind in this adapter that forwards Facebook's impression.
			@Override
			public void onLoggingImpression(Ad ad) {
				listener.onAdImpression(FbAdapter.this);
			}
		});
		nativeAd.loadAd();
	}

	/**
	 * A loaded Facebook native ad as an app-install ad: its texts, its media view, and its social
	 * context in the extras under "social_context".
	 */
	static class AppInstallMapper extends NativeAppInstallAdMapper {
		private final NativeAd ad;
		private final MediaView mediaView;

		/**
		 * One MediaView per mapper. trackViews registers this same view, so the one set here and
		 * the one registered there must stay the same instance.
		 */
		AppInstallMapper(Context context, NativeAd ad) {
			this.ad = ad;
			this.mediaView = new MediaView(context);
			setHeadline(ad.getAdHeadline());
			setBody(ad.getAdBodyText());
			setCallToAction(ad.getAdCallToAction());
			setMediaView(mediaView);
			getExtras().putCharSequence("social_context", ad.getAdSocialContext());
		}

		@Override
		public void trackViews(View containerView, Map<String, View> clickableAssetViews,
				Map<String, View> nonClickableAssetViews) {
			// Only the clickable asset views are registered; the non-clickable views and the map
			// keys are ignored.
			ad.registerViewForInteraction(containerView, mediaView, new ArrayList<View>(clickableAssetViews.values()));
		}
	}

	/**
	 * Nothing is loaded here. It keeps the context and listener that loadAd needs and reports
	 * success at once.
	 */
	@Override
	public void initialize(Context context, MediationAdRequest mediationAdRequest, String userId,
			MediationRewardedVideoAdListener listener, Bundle serverParameters, Bundle networkExtras) {
		this.context = context;
		this.rewardedListener = listener;
		listener.onInitializationSucceeded(this);
	}

	/**
	 * True once initialize has run, since nothing else sets the listener.
	 */
	@Override
	public boolean isInitialized() {
		return rewardedListener != null;
	}

	@Override
	public void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameters, Bundle networkExtras) {
		// The previous rewarded ad is destroyed before the field is replaced, so an instance holds
		// at most one.
		if (rewardedVideoAd != null) {
			rewardedVideoAd.destroy();
		}
		// Captured so that this ad's callbacks keep reporting to the listener that was set when it
		// was loaded.
		final MediationRewardedVideoAdListener listener = rewardedListener;
		rewardedVideoAd = new RewardedVideoAd(context, serverParameters.getString(PLACEMENT_PARAMETER));
		rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoCompleted() {
				listener.onVideoCompleted(FbAdapter.this);
				// Every completed video grants a reward of amount 1 with an empty type.
				listener.onRewarded(FbAdapter.this, new RewardItem() {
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
			public void onRewardedVideoClosed() {
				listener.onAdClosed(FbAdapter.this);
			}

			@Override
			public void onError(Ad ad, AdError error) {
				listener.onAdFailedToLoad(FbAdapter.this, toErrorCode(error));
			}

			@Override
			public void onAdLoaded(Ad ad) {
				listener.onAdLoaded(FbAdapter.this);
			}

			@Override
			public void onAdClicked(Ad ad) {
				listener.onAdClicked(FbAdapter.this);
				listener.onAdLeftApplication(FbAdapter.this);
			}

			// For rewarded video the impression stands in for both open and video start.
			@Override
			public void onLoggingImpression(Ad ad) {
				listener.onAdOpened(FbAdapter.this);
				listener.onVideoStarted(FbAdapter.this);
			}
		});
		rewardedVideoAd.loadAd();
	}

	@Override
	public void showVideo() {
		if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
			rewardedVideoAd.show();
		}
	}

	/**
	 * Destroys whichever of the four ad kinds this instance created. A kind that was never
	 * requested stays null and is skipped.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) adView.destroy();
		if (interstitialAd != null) interstitialAd.destroy();
		if (nativeAd != null) nativeAd.destroy();
		if (rewardedVideoAd != null) rewardedVideoAd.destroy();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
