package net.valmedex;

/**
 * Vungle serves rewarded videos only: each placement id maps to one shared instance, or null when
 * empty.
 */
public class VungleAdapterFactory implements AdProviderFactory {
    @Override
    public NativeAdAdapter getNativeAdapter(String adProviderId) {
        return null;
    }

    @Override
    public InterstitialAdAdapter getInterstitialAdapter(String adProviderId, String placementId) {
        return null;
    }

    @Override
    public RewardedAdAdapter getRewardedAdapter(String adProviderId, String placementId) {
        // The provider id is not used; only the placement id picks the instance.
        return VungleRewardedAdapter.getInstance(placementId);
    }

    @Override
    public BannerAdAdapter getBannerAdapter(String adProviderId) {
        return null;
    }
}
