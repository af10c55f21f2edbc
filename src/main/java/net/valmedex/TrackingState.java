package net.valmedex;

/**
 * The value passed to Tracker.setState.
 */
public enum TrackingState {
    ENABLED,
    DISABLED
}
