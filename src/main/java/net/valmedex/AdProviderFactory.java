package net.valmedex;

/**
 * One network's adapters, by ad type. The first argument is the adapter name a waterfall tier
 * gives, the second the network's placement id.
 */
public interface AdProviderFactory {

    NativeAdAdapter getLoader(String adapterName);

    BannerAdAdapter getAdapter(String adapterName);

    RewardedAdAdapter getAdapterForPlacement(String adapterName, String placementId);

    InterstitialAdAdapter getLoaderForPlacement(String adapterName, String placementId);
}
