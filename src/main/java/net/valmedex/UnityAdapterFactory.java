package net.valmedex;

/**
 * Supplies only rewarded Unity adapters, one shared per placement id; native, interstitial and
 * banner requests get null.
 */
public class UnityAdapterFactory implements AdProviderFactory {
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
        // A null or empty placement id yields null.
        return UnityRewardedAd.getInstance(placementId);
    }

    @Override
    public BannerAdAdapter getBannerAdapter(String adProviderId) {
        return null;
    }
}
