package net.valmedex;

/**
 * A banner ad shown inside a container.
 */
public interface BannerAdAdapter extends AdAdapter {
}
