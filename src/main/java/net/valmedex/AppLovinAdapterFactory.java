package net.valmedex;

/**
 * Each factory method builds a new adapter per call, so no adapter state is shared between
 * requests.
 */
public class AppLovinAdapterFactory implements AdProviderFactory {
	@Override
	public BannerAdAdapter getAdapter(final String type) {
		return new AppLovinBannerAdapter();
	}

	@Override
	public InterstitialAdAdapter getLoaderForPlacement(final String type, final String name) {
		return new AppLovinInterstitialAdapter();
	}

	@Override
	public NativeAdAdapter getLoader(final String type) {
		// No banner loader exists for this network, so callers must handle a null return.
		return null;
	}

	@Override
	public RewardedAdAdapter getAdapterForPlacement(final String type, final String name) {
		return new AppLovinRewardedAdapter();
	}
}
