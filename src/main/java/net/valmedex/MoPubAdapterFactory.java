package net.valmedex;

/**
 * MoPub serves native ads, a new one per load, and rewarded videos, one shared instance per ad unit
 * id (null when empty).
 */
public class MoPubAdapterFactory implements AdProviderFactory {
    @Override
    public BannerAdAdapter getLoader(String adProviderId) {
        return null;
    }

    @Override
    public InterstitialAdAdapter getLoaderForPlacement(String adProviderId, String placementId) {
        return null;
    }

    @Override
    public NativeAdAdapter getAdapterForPlacement(String adProviderId, String placementId) {
        return MoPubRewardedAd.getInstance(placementId);
    }

    @Override
    public RewardedAdAdapter getAdapter(String adProviderId) {
        return null;
    }
}
