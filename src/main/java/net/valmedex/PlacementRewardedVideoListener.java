package net.valmedex;

/**
 * Events of IronSourceAds' placement rewarded videos, each naming its placement.
 */
public interface PlacementRewardedVideoListener {

	/**
	 * The availability flag belongs to the named placement only.
	 */
	void onRewardedVideoAvailabilityChanged(String placementId, boolean available);

	void onRewardedVideoAdOpened(String placementId);

	void onRewardedVideoAdRewarded(String placementId, IronSourcePlacement placement);

	void onRewardedVideoAdShowFailed(String placementId, AdError error);

	void onRewardedVideoAdClicked(String placementId, IronSourcePlacement placement);

	void onRewardedVideoAdClosed(String placementId);
}
