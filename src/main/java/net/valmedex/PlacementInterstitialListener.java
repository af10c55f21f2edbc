package net.valmedex;

/**
 * Events of IronSourceAds' placement interstitials, each naming its placement.
 */
public interface PlacementInterstitialListener {

	/**
	 * Placement ids let one listener serve several interstitial placements.
	 */
	void onInterstitialAdReady(String placementId);

	void onInterstitialAdLoadFailed(String placementId, AdError error);

	void onInterstitialAdOpened(String placementId);

	void onInterstitialAdShowSucceeded(String placementId);

	void onInterstitialAdShowFailed(String placementId, AdError error);

	void onInterstitialAdClicked(String placementId);

	void onInterstitialAdClosed(String placementId);
}
