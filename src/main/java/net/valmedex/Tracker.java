package net.valmedex;

/** The logger handed out for the service key: records events and switches debug logging. */
public interface Tracker extends Logger {

    /**
     * Events and the tracking state go through the same object that logs.
     */
    void track(EventRecord event);

    void setState(TrackingState state);
}
