package net.valmedex;

/**
 * A rewarded video ad.
 */
public interface RewardedAdAdapter extends AdAdapter {
}
