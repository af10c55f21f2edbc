/*
 * Returns a new adapter on every call for the banner, interstitial, native and rewarded formats,
 * ignoring the type and name arguments, so each request gets its own state.
 */
package net.valmedex;

public class FacebookAdapterFactory implements AdProviderFactory {
	@Override
	public BannerAdAdapter getBannerAdapter(final String type) {
		return new FacebookBannerAdapter();
	}

	@Override
	public InterstitialAdAdapter getInterstitialAdapter(final String type, final String name) {
		return new FacebookInterstitialAdapter();
	}

	@Override
	public NativeAdAdapter getNativeAdapter(final String type) {
		return new FacebookNativeAdapter();
	}

	@Override
	public RewardedAdAdapter getRewardedAdapter(final String type, final String name) {
		return new FbRewardedVideoAdapter();
	}
}
