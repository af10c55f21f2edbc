package net.valmedex;

/** Makes the core the one LoggerFactory.getSdkCore hands out. */
public class ServiceRegistrar {

    public static void register(SdkCore core) {
        // A later call replaces the earlier core; passing null clears it.
        LoggerFactory.sdkCore = core;
    }
}
