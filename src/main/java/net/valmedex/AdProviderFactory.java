package net.valmedex;

/**
 * One network's adapters, by ad type. The first argument is the adapter name a waterfall tier
 * gives, the second the network's placement id.
 */
public interface AdProviderFactory {

    NativeAdAdapter getNativeAdapter(String adapterName);

    BannerAdAdapter getBannerAdapter(String adapterName);

    /**
     * Only rewarded and interstitial adapters take a placement id. Native and banner get the
     * adapter name alone.
     */
    RewardedAdAdapter getRewardedAdapter(String adapterName, String placementId);

    InterstitialAdAdapter getInterstitialAdapter(String adapterName, String placementId);
}
