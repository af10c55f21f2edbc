package net.valmedex;

/** The core the bootstrap registers and starts; its events are built against it. */
public class SdkCore {

    boolean initialized;

    public void init() {
        // A second call changes nothing.
        initialized = true;
    }
}
