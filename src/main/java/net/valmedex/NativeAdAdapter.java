package net.valmedex;

/**
 * A rewarded video ad.
 */
public interface NativeAdAdapter extends AdAdapter {
}
