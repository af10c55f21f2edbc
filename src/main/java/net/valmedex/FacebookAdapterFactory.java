package net.valmedex;

/**
 * Each call returns a fresh adapter for one of the four ad kinds.
 */
public class FacebookAdapterFactory implements AdProviderFactory {
	@Override
	public BannerAdAdapter getAdapter(final String type) {
		return new FacebookBannerAdapter();
	}

	@Override
	public InterstitialAdAdapter getLoaderForPlacement(final String type, final String name) {
		return new FacebookInterstitialAdapter();
	}

	@Override
	public NativeAdAdapter getLoader(final String type) {
		return new FacebookNativeAdapter();
	}

	@Override
	public RewardedAdAdapter getAdapterForPlacement(final String type, final String name) {
		return new FbRewardedVideoAdapter();
	}
}
