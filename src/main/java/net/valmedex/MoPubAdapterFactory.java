package net.valmedex;

/**
 * MoPub serves rewarded videos, one shared instance per ad unit id (null when empty), and native
 * ads, a new MoPubNativeAd per load.
 */
public class MoPubAdapterFactory implements AdProviderFactory {
    @Override
    public NativeAdAdapter getNativeAdapter(String adProviderId) {
        // A fresh object on each call; the provider id is not used.
        return new MoPubNativeAd();
    }

    @Override
    public InterstitialAdAdapter getInterstitialAdapter(String adProviderId, String placementId) {
        // MoPub interstitials are not offered; callers receive null.
        return null;
    }

    @Override
    public RewardedAdAdapter getRewardedAdapter(String adProviderId, String placementId) {
        // The shared instance for the ad unit id comes from MoPubRewardedAd.
        return MoPubRewardedAd.getInstance(placementId);
    }

    @Override
    public BannerAdAdapter getBannerAdapter(String adProviderId) {
        // MoPub banners are not offered; callers receive null.
        return null;
    }
}
