package net.valmedex;

/**
 * Placement adapter names map to per-placement singletons. Every other name shares one lazily
 * created default adapter of each kind.
 */
public class IronSourceAdapterFactory implements AdProviderFactory {

	private static IronSourceRewardedAdapter defaultRewardedAdapter;
	private static IronSourceInterstitialAdapter defaultInterstitialAdapter;

	@Override
	public NativeAdAdapter getNativeAdapter(String adapterName) {
		return null;
	}

	@Override
	public RewardedAdAdapter getRewardedAdapter(String adapterName, String placementId) {
		if (StringConstants.placementAdapterName.equals(adapterName)) {
			return RewardedVideoPlacementAdapter.getInstance(placementId);
		} else {
			// Lazy creation is not synchronized, so concurrent first calls may each build an
			// adapter.
			if (defaultRewardedAdapter == null) {
				defaultRewardedAdapter = new IronSourceRewardedAdapter();
			}
			return defaultRewardedAdapter;
		}
	}

	@Override
	public BannerAdAdapter getBannerAdapter(String adapterName) {
		return null;
	}

	@Override
	public InterstitialAdAdapter getInterstitialAdapter(String adapterName, String placementId) {
		if (StringConstants.placementAdapterName.equals(adapterName)) {
			return InterstitialPlacementAdapter.getInstance(placementId);
		} else {
			if (defaultInterstitialAdapter == null) {
				defaultInterstitialAdapter = new IronSourceInterstitialAdapter();
			}
			return defaultInterstitialAdapter;
		}
	}
}
