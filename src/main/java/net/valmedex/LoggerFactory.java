package net.valmedex;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Hands out one logger per tag; debug lines are written only while logging is enabled. */
public class LoggerFactory {

    /**
     * One flag for every tag: setState on any TagLogger switches logging for all of them.
     */
    static boolean enabled;

    static SdkCore sdkCore;

    /**
     * Guarded by getLogger's lock; the same tag always gets the same instance back.
     */
    private static final Map<String, Logger> loggers = new HashMap<>();

    /** The core ServiceRegistrar registered. */
    public static SdkCore getSdkCore() {
        return sdkCore;
    }

    public static synchronized Logger getLogger(String tag) {
        Logger logger = loggers.get(tag);
        if (logger == null) {
            logger = new TagLogger(tag);
            loggers.put(tag, logger);
        }
        return logger;
    }

    /**
     * Besides logging, it stands in as a Tracker whose tracking only logs the event.
     */
    static class TagLogger implements Tracker {

        private final String tag;

        TagLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void log(String message) {
            if (enabled) {
                Log.d(tag, message);
            }
        }

        @Override
        public void warn(String message) {
            // Warnings are written whether or not logging is enabled.
            Log.w(tag, message);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void track(EventRecord event) {
            // Written only while logging is enabled, as with log.
            log("track " + event);
        }

        @Override
        public void setState(TrackingState state) {
            // Any state other than ENABLED turns logging off for every tag.
            enabled = state == TrackingState.ENABLED;
        }
    }
}
