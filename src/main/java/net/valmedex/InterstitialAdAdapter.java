package net.valmedex;

/**
 * A full-screen interstitial ad.
 */
public interface InterstitialAdAdapter extends AdAdapter {
}
