/*
 * Maps each ad format to an adapter built on the AppLovin SDK and returns a new instance per call.
 * The type and name arguments are ignored, and native requests get null.
 */
package net.valmedex;

public class AppLovinAdapterFactory implements AdProviderFactory {
	@Override
	public BannerAdAdapter getBannerAdapter(final String type) {
		return new AppLovinBannerAdapter();
	}

	@Override
	public InterstitialAdAdapter getInterstitialAdapter(final String type, final String name) {
		return new AppLovinInterstitialAdapter();
	}

	@Override
	public NativeAdAdapter getNativeAdapter(final String type) {
		return null;
	}

	@Override
	public RewardedAdAdapter getRewardedAdapter(final String type, final String name) {
		return new AppLovinRewardedAdapter();
	}
}
