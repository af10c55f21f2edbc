package net.valmedex;

/**
 * Events of MobileAds2's rewarded video (the one that is not tied to a placement).
 */
public interface RewardedAdCallbacks {

	/** The video's availability changed: muted while none is available. */
	void onVideoMuted(boolean isMuted);

	void onAdOpened();

	void onAdPresented();

	void onUserEarnedReward(AdValue adValue);

	void onAdFailedToShow(AdError error);

	void onAdClosed(AdValue adValue);
}
