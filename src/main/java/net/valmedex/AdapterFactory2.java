package net.valmedex;

public class AdapterFactory2 implements AdProviderFactory {
    @Override
    public NativeAdAdapter getLoader(String adProviderId) {
        return null;
    }

    @Override
    public InterstitialAdAdapter getLoaderForPlacement(String adProviderId, String placementId) {
        return null;
    }

    /**
     * The provider id is ignored; each placement id maps to one shared instance, or null when
     * empty.
     */
    @Override
    public RewardedAdAdapter getAdapterForPlacement(String adProviderId, String placementId) {
        return UnityRewardedAd.getInstance(placementId);
    }

    @Override
    public BannerAdAdapter getAdapter(String adProviderId) {
        return null;
    }
}
