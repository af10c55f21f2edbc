package net.valmedex;

/**
 * Marks an adapter whose ads are held by the network's SDK rather than by the adapter: one shared
 * instance, ready whenever the SDK is, which broadcasts readiness through AdUtils.
 */
public interface SharedAdapter {
}
