package net.valmedex;

/**
 * Vungle serves rewarded videos only: each placement id maps to one shared instance, or null when
 * empty.
 */
public class VungleAdapterFactory implements AdProviderFactory {
    @Override
    public NativeAdAdapter getLoader(String adProviderId) {
        return null;
    }

    @Override
    public InterstitialAdAdapter getLoaderForPlacement(String adProviderId, String placementId) {
        return null;
    }

    @Override
    public RewardedAdAdapter getAdapterForPlacement(String adProviderId, String placementId) {
        return VungleRewardedAdapter.getInstance(placementId);
    }

    @Override
    public BannerAdAdapter getAdapter(String adProviderId) {
        return null;
    }
}
