package net.valmedex;

/**
 * A native ad (a view built from the ad's assets).
 */
public interface NativeAdAdapter extends AdAdapter {
}
