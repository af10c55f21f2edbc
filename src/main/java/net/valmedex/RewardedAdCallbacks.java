package net.valmedex;

/**
 * Events of IronSourceAds' rewarded video (the one that is not tied to a placement).
 */
public interface RewardedAdCallbacks {

	/** The video's availability changed: unavailable is true while none is available. */
	void onAvailabilityChanged(boolean unavailable);

	void onAdOpened();

	void onAdPresented();

	void onUserEarnedReward(IronSourcePlacement placement);

	void onAdFailedToShow(AdError error);

	void onAdClosed(IronSourcePlacement placement);
}
