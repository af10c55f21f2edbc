package net.valmedex;

/**
 * Events of IronSourceAds' interstitial (the one that is not tied to a placement).
 */
public interface InterstitialListener {

	void onAdReady();

	void onAdLoadFailed(AdError error);

	void onAdOpened();

	void onAdShowSucceeded();

	void onAdShowFailed(AdError error);

	void onAdClicked();

	void onAdClosed();
}
