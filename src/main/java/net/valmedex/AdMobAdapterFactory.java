package net.valmedex;

/**
 * AdMob's adapters, through AdbAdapter or Google Mobile Ads' rewarded video ad. AdMob has no banner
 * adapter here. Rewarded video uses AdMobRewardedAdapter when the settings name a class it can make
 * its ad with, and otherwise falls back to the one AdMobFallbackRewardedAdapter, which throttles
 * loads of the app's shared rewarded video ad.
 */
public class AdMobAdapterFactory implements AdProviderFactory {

    /**
     * One instance per factory, so every request that falls back shares its throttle window,
     * loaded ad and callbacks.
     */
    private final AdMobFallbackRewardedAdapter fallbackAdapter = new AdMobFallbackRewardedAdapter();

    @Override
    public NativeAdAdapter getNativeAdapter(String adapterName) {
        return new AdMobNativeAdapter();
    }

    @Override
    public BannerAdAdapter getBannerAdapter(String adapterName) {
        return null;
    }

    @Override
    public RewardedAdAdapter getRewardedAdapter(String adapterName, String placementId) {
        // adapterName and placementId are not read. The fallback is returned only when this
        // constructor throws a RuntimeException.
        try {
            return new AdMobRewardedAdapter();
        } catch (RuntimeException e) {
            return fallbackAdapter;
        }
    }

    @Override
    public InterstitialAdAdapter getInterstitialAdapter(String adapterName, String placementId) {
        return new AdMobInterstitialAdapter();
    }
}
