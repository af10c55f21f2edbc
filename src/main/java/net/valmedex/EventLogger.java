/*
 * Static front end that folds an optional label and timestamp into a metadata map under the keys
 * Analytics reads. It then tracks the event through the Analytics singleton, using the context
 * stored by setContext, which the Analytics constructor calls.
 */
package net.valmedex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventLogger {
    final static Logger LOG = LoggerFactory.getLogger(EventLogger.class.getSimpleName());
    protected static Context appContext;

    public static void setContext(Context appContext) {
        EventLogger.appContext = appContext;
    }

    public static void logEvent(String category, String label, Long timestamp, Map<String, Object> params) {
        logEventWithLabel(null, category, label, timestamp, params);
    }
    public static void logEventWithLabel(String tag, String category, String label, Long timestamp, Map<String, Object> params) {
        // A non-null map from the caller is modified in place.
        if (params == null) params = new HashMap<String, Object>();
        if (label != null) {
            params.put(Analytics.KEY_LABEL, label);
        }
        if (timestamp != null) {
            params.put(Analytics.KEY_TIMESTAMP, timestamp);
        }

        Context context = EventLogger.appContext;
        // The tag becomes the event name and the category becomes the label checked by
        // isLabelAllowed, while the label travels as the origin under KEY_LABEL. logEvent passes a
        // null tag, which isEventAllowed accepts only without a config or in debugMode.
        Analytics.getInstance(context).trackEvent(tag, category, params);
    }
}
