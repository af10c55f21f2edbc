/*
 * Turns notification events into SymenixAnalytics.onEvent calls. Each public log method builds an
 * event name from EventKeys.eventPrefix, the caller's logicId, an underscore and a suffix of its
 * own, then attaches a parameter map taken from an Intent or a JSONObject by one of the two
 * extract helpers. Both helpers read the same five SymenixNotification extra names and store them
 * under the same five EventKeys param names, so events from either source carry matching keys. The
 * class keeps no state.
 */
package net.valmedex;

import android.content.Intent;

import com.symenix.unity.analytics.SymenixAnalytics;
import com.symenix.unity.notification.SymenixNotification;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsReporter
{
    public static void logCustomIntentEvent(int logicId, Intent intent)
    {
        // For logicId 3 the name is eventPrefix + "3_" + suffixOpen; a negative id keeps its sign,
        // so -1 gives eventPrefix + "-1_" + suffixOpen.
        String eventKey = EventKeys.eventPrefix + logicId + "_" + EventKeys.suffixOpen;
        Map<String, Object> extractParamsResult = extractIntentParams(intent);
        SymenixAnalytics.onEvent(eventKey, extractParamsResult);
    }

    /**
     * Returns null for a null intent, and the log methods pass that null on to onEvent as the
     * params. Otherwise the map always holds all five keys: a missing id becomes -1, a missing
     * delay becomes 0, and a missing title, text or payload is stored as a null value, since
     * getStringExtra returns null for an absent extra.
     */
    static Map<String, Object> extractIntentParams(Intent intent)
    {
        if (intent == null)
        {
            return null;
        }

        Map<String, Object> params = new HashMap<String, Object>();

        String idId = SymenixNotification.extraId;

        int idKey = intent.getIntExtra(idId, -1);
        params.put(EventKeys.paramId, Integer.valueOf(idKey));

        String titleId = SymenixNotification.extraTitle;

        String title = intent.getStringExtra(titleId);
        params.put(EventKeys.paramTitle, title);

        String contentId = SymenixNotification.extraText;

        String content = intent.getStringExtra(contentId);
        params.put(EventKeys.paramText, content);

        String delayId = SymenixNotification.extraDelay;

        long delay = intent.getLongExtra(delayId, 0l);
        params.put(EventKeys.paramDelay, Long.valueOf(delay));

        String payloadId = SymenixNotification.extraPayload;

        String payload = intent.getStringExtra(payloadId);
        params.put(EventKeys.paramPayload, payload);

        return params;
    }

    /**
     * Follows extractIntentParams with the same defaults for id (-1) and delay (0), but optString
     * returns an empty string for an absent key, so a missing title, text or payload shows up as
     * "" here where the Intent path gives null. optInt and optLong also fall back to their
     * defaults when a value can't be read as a number.
     */
    static Map<String, Object> extractJsonParams(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }

        Map<String, Object> params = new HashMap<String, Object>();

        String idId = SymenixNotification.extraId;

        int idKey = jsonObject.optInt(idId, -1);
        params.put(EventKeys.paramId, Integer.valueOf(idKey));

        String titleId = SymenixNotification.extraTitle;

        String title = jsonObject.optString(titleId);
        params.put(EventKeys.paramTitle, title);

        String contentId = SymenixNotification.extraText;

        String content = jsonObject.optString(contentId);
        params.put(EventKeys.paramText, content);

        String delayId = SymenixNotification.extraDelay;

        long delay = jsonObject.optLong(delayId, 0l);
        params.put(EventKeys.paramDelay, Long.valueOf(delay));

        String payloadId = SymenixNotification.extraPayload;
        String payload = jsonObject.optString(payloadId);
        params.put(EventKeys.paramPayload, payload);

        return params;
    }

    /**
     * The only log method with no source object: it always sends null params, under the
     * suffixCancel event name.
     */
    public static void logSimpleEvent(int logicId)
    {
        String eventKey = EventKeys.eventPrefix + logicId + "_" + EventKeys.suffixCancel;
        Map<String, Object> extractParamsResult = null;
        SymenixAnalytics.onEvent(eventKey, extractParamsResult);
    }

    public static void logIntentEvent(int logicId, Intent intent)
    {
        String eventKey = EventKeys.eventPrefix + logicId + "_" + EventKeys.suffixSchedule;
        Map<String, Object> extractParamsResult = extractIntentParams(intent);
        SymenixAnalytics.onEvent(eventKey, extractParamsResult);
    }

    public static void logJsonEvent(int logicId, JSONObject jsonObject)
    {
        String eventKey = EventKeys.eventPrefix + logicId + "_" + EventKeys.suffixReceived;
        Map<String, Object> extractParamsResult = extractJsonParams(jsonObject);
        SymenixAnalytics.onEvent(eventKey, extractParamsResult);
    }

    public static void logNotifyEvent(int logicId, Intent intent)
    {
        String eventKey = EventKeys.eventPrefix + logicId + "_" + EventKeys.suffixNotify;
        Map<String, Object> extractParamsResult = extractIntentParams(intent);
        SymenixAnalytics.onEvent(eventKey, extractParamsResult);
    }

    public static void logDismissEvent(int logicId, Intent intent)
    {
        String eventKey = EventKeys.eventPrefix + logicId + "_" + EventKeys.suffixDismiss;
        Map<String, Object> extractParamsResult = extractIntentParams(intent);
        SymenixAnalytics.onEvent(eventKey, extractParamsResult);
    }
}
