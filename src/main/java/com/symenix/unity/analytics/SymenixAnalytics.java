/*
 * Sends game events to an event logger and, when enabled, to Facebook and Firebase. Every event
 * gets a session id and network state added. Session and per-level start times live in
 * SharedPreferences: each resume of a Unity activity starts a new session, and each pause reports
 * its length. Level events compute durations from the stored level start. init must run first
 * because every method reads preferences or system settings through the context it stores.
 */
package com.symenix.unity.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.valmedex.Analytics;
import net.valmedex.EventLogger;
import net.valmedex.KeyStrings;
import net.valmedex.LoggerFactory;
import net.valmedex.Logger;
import net.valmedex.AnalyticsSettings;
import net.valmedex.Serializer;
import net.valmedex.TrackerLog;
import net.valmedex.UnityMessageBridge;

import org.json.JSONObject;

public class SymenixAnalytics {

    /**
     * Set by init; every event and preference read depends on it.
     */
    private static Context appContext;

    /**
     * Stays null unless enabled in settings; event methods skip a null logger.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    private static AppEventsLogger facebookLogger;
    private static final Logger logger = LoggerFactory.getLogger(KeyStrings.moduleName);

    /**
     * Value from elapsedRealtime at session start, or 0 if no session was ever started.
     */
    private static long getSessionStartTime() {
        return getPrefs().getLong("session_start_time", 0L);
    }

    /**
     * Returns null for a null or empty string, and also when parsing fails (the trace is printed).
     * Values keep their JSON types. Nested objects and arrays reach the event logger as they are,
     * but toBundle leaves them out.
     */
    private static Map<String, Object> parseParams(String jsonString) {
        Map<String, Object> map = null;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                map = new HashMap<>();
                Iterator<String> itr = jsonObject.keys();
                String key = null;
                while (itr.hasNext()) {
                    key = itr.next();
                    map.put(key, jsonObject.opt(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static long getSessionStartTimeUtc() {
        return getPrefs().getLong("session_start_time_utc", 0L);
    }

    /**
     * One private preferences file holds the session and level keys.
     */
    private static SharedPreferences getPrefs() {
        return appContext.getSharedPreferences("symenix_analytics", Context.MODE_PRIVATE);
    }

    /**
     * Adds to the given map itself and creates one when it is null. These four keys are written
     * last, so a caller's value under the same key is replaced.
     */
    private static Map<String, Object> addCommonParams(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("session_id", getSessionId());
        params.put("network_type", getNetworkType());
        params.put("is_airplane_mode_on", isAirplaneModeOn());
        params.put("is_mobile_data_on", isMobileDataOn());
        return params;
    }

    /**
     * Stores two clocks: the monotonic one gives the duration, and the wall clock gives the utc
     * variant. Starting the same level again overwrites both.
     */
    private static void markLevelStart(String level) {
        getPrefs().edit()
                .putLong("level_start_time_" + level, SystemClock.elapsedRealtime())
                .putLong("level_start_time_utc_" + level, System.currentTimeMillis())
                .apply();
    }

    /**
     * Runs after the fixed keys are set, so source values win on conflicts, such as a "level" key
     * in the extra JSON.
     */
    private static void mergeParams(Map<String, Object> source, Map<String, Object> target) {
        if (source == null) return;
        target.putAll(source);
    }

    /**
     * Reads the global setting on API 17 and later, and the secure table before that. An absent
     * setting defaults to 1, so it reports on. Any value other than 1 reports 0, and so does an
     * exception.
     */
    private static int isMobileDataOn() {
        try {
            int isOn;
            if (Build.VERSION.SDK_INT >= 17) {
                isOn = Settings.Global.getInt(appContext.getContentResolver(), "mobile_data", 1);
            } else {
                isOn = android.provider.Settings.Secure.getInt(appContext.getContentResolver(), "mobile_data", 1);
            }
            return isOn == 1 ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static long getSessionId() {
        return getPrefs().getLong("session_id", 0L);
    }

    private static long getLevelStartTimeUtc(String level) {
        return getPrefs().getLong("level_start_time_utc_" + level, 0L);
    }

    /**
     * Returns the active network's type plus one, so 0 can mean no connection. Mobile (type 0)
     * gives 1 and Wi-Fi (type 1) gives 2. Only connected or connecting networks count.
     */
    private static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return 0;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return networkInfo.getType() + 1;
        }
        return 0;
    }

    /**
     * Any nonzero setting value reports 1; a missing setting counts as off.
     */
    private static int isAirplaneModeOn() {
        int isOn;
        if (Build.VERSION.SDK_INT >= 17) {
            isOn = Settings.Global.getInt(appContext.getContentResolver(), "airplane_mode_on", 0);
        } else {
            isOn = Settings.System.getInt(appContext.getContentResolver(), "airplane_mode_on", 0);
        }
        return isOn == 0 ? 0 : 1;
    }


    /**
     * Stores the context before anything else. The debug setting turns on tracker logging and,
     * with Facebook enabled, its app-event logging. Facebook and Firebase loggers are created only
     * when enabled, so they stay null otherwise.
     */
    public static void init(Context context, JSONObject object) {

        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;

        final AnalyticsSettings settings = Serializer.fromJsonObject(object,
                AnalyticsSettings.class);
        Analytics.Config.Builder builder = new Analytics.Config.Builder();
        builder.setAppId(settings.getAppId());
        builder.setAppKey(settings.getAppKey());
        builder.setChannel(settings.getChannel());
        builder.setEndpoint(settings.getEndpoint());
        if (settings.isDebug()) {
            TrackerLog.setDebug(true);
        }
        Analytics.getInstance(context.getApplicationContext()).init(builder.build());

        if (settings.isFacebookEnabled()) {
            if (settings.isDebug()) {
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            }
            facebookLogger = AppEventsLogger.newLogger(applicationContext);
        }
        if (settings.isFirebaseEnabled()) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
        }
        ((Application) applicationContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Only activities that hold a Unity player are passed to the bridge; creation maps
                // to its start hook.
                if (UnityMessageBridge.hasUnityPlayerField(activity)) {
                    UnityMessageBridge.onStart(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // onGameResume runs before the bridge resume, so a new session id exists before any
                // event that resume may cause.
                if (UnityMessageBridge.hasUnityPlayerField(activity)) {
                    onGameResume();
                    UnityMessageBridge.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (UnityMessageBridge.hasUnityPlayerField(activity)) {
                    // Pause is reported after the bridge pause and reads the start times of the
                    // current session.
                    UnityMessageBridge.onPause(activity);
                    onGamePause();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction, not onActivityStopped, maps to the bridge's stop hook.
                if (UnityMessageBridge.hasUnityPlayerField(activity)) {
                    UnityMessageBridge.onStop(activity);
                }
            }
        });

    }

    private static long getLevelStartTime(String level) {
        return getPrefs().getLong("level_start_time_" + level, 0L);
    }


    /**
     * The checks are not chained, but the types are disjoint, so each value is stored at most
     * once. Unlisted types are silently left out, including JSON objects, JSON arrays, JSON null
     * and null. Any ArrayList is stored as a string list whatever its elements are.
     */
    private static Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map == null) return bundle;
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            }
            if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            }
            if (value instanceof Short) {
                bundle.putShort(key, (Short) value);
            }
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            }
            if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            }
            if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            }
            if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            }
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            }
            if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            }
            if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            }
            if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            }
            if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            }
            if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            }
            if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            }
            if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            }
            if (value instanceof String[]) {
                bundle.putStringArray(key, (String[]) value);
            }
            if (value instanceof ArrayList) {
                bundle.putStringArrayList(key, (ArrayList) value);
            }
        }
        return bundle;
    }

    /**
     * Increments the stored id, for example 4 to 5, and resets both start times. apply updates the
     * in-memory preferences at once, so an event sent right after already reads the new id.
     */
    private static void startNewSession() {
        getPrefs().edit()
                .putLong("session_id", getPrefs().getLong("session_id", 0L) + 1)
                .putLong("session_start_time", SystemClock.elapsedRealtime())
                .putLong("session_start_time_utc", System.currentTimeMillis())
                .apply();
    }

    /**
     * Same path as the map overload, except the params come from JSON text; a null, empty or
     * invalid string sends only the common params.
     */
    public static void onEvent(String eventId, String params) {
        Map<String, Object> map = addCommonParams(parseParams(params));
        EventLogger.logEvent(eventId, null, null, map);
        Bundle bundle = toBundle(map);
        try {
            if (facebookLogger != null) {
                facebookLogger.logEvent(eventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the common keys into the caller's map itself. The event logger gets the map and the two
     * SDKs get a bundle. Each SDK call has its own try, so one failing does not stop the other.
     */
    public static void onEvent(String eventId, Map<String, Object> params) {
        params = addCommonParams(params);
        EventLogger.logEvent(eventId, null, null, params);
        Bundle bundle = toBundle(params);
        try {
            if (facebookLogger != null) {
                facebookLogger.logEvent(eventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventId, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void onGameItemConsume(String itemName, int itemNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", itemName);
        params.put("item_number", itemNumber);
        onEvent("ga_item_consume", params);
    }

    public static void onGameItemGain(String itemName, int itemNumber, String itemGainReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", itemName);
        params.put("item_number", itemNumber);
        params.put("item_gain_reason", itemGainReason);
        onEvent("ga_item_gain", params);
    }

    /**
     * The amount is stored as a Double, so it reaches the bundle as a double.
     */
    public static void onGameItemPay(String productId, int productCount, double productMoneyPaid) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("product_count", productCount);
        params.put("product_money_paid", productMoneyPaid);
        onEvent("ga_item_pay", params);
    }

    /**
     * Measures from the current session start on both clocks. Example: started at 10000, paused at
     * 70000 gives 60000. A negative result, such as a monotonic clock reset by reboot, is clamped
     * to 0. With no session ever started the start is 0, so the value is the whole uptime.
     */
    public static void onGamePause() {
        Map<String, Object> params = new HashMap<>();
        long duration = SystemClock.elapsedRealtime() - getSessionStartTime();
        if (duration < 0) duration = 0L;
        params.put("session_duration", duration);
        long durationUtc = System.currentTimeMillis() - getSessionStartTimeUtc();
        if (durationUtc < 0) durationUtc = 0L;
        params.put("session_duration_utc", durationUtc);
        onEvent("ga_game_pause", params);
    }

    /**
     * A level never started has stored starts of 0. Its level_duration is then time since boot,
     * and level_duration_utc is the full wall-clock value.
     */
    public static void onGamePlayFailLevel(String level, String extraParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("level", level);
        long duration = SystemClock.elapsedRealtime() - getLevelStartTime(level);
        if (duration < 0) duration = 0L;
        params.put("level_duration", duration);
        long durationUtc = System.currentTimeMillis() - getLevelStartTimeUtc(level);
        if (durationUtc < 0) durationUtc = 0L;
        params.put("level_duration_utc", durationUtc);
        mergeParams(parseParams(extraParams), params);
        onEvent("ga_play_fail_level", params);
    }

    /**
     * Level start times are never cleared, so finishing the same level again measures from the
     * same start.
     */
    public static void onGamePlayFinishLevel(String level, String extraParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("level", level);
        long duration = SystemClock.elapsedRealtime() - getLevelStartTime(level);
        if (duration < 0) duration = 0L;
        params.put("level_duration", duration);
        long durationUtc = System.currentTimeMillis() - getLevelStartTimeUtc(level);
        if (durationUtc < 0) durationUtc = 0L;
        params.put("level_duration_utc", durationUtc);
        mergeParams(parseParams(extraParams), params);
        onEvent("ga_play_finish_level", params);
    }

    public static void onGamePlayStartLevel(String level, String extraParams) {
        // The start is recorded before the event, so a restart of the level resets later
        // durations.
        markLevelStart(level);
        Map<String, Object> params = new HashMap<>();
        params.put("level", level);
        mergeParams(parseParams(extraParams), params);
        onEvent("ga_play_start_level", params);
    }

    public static void onGameResume() {
        // The new session is opened first, so the resume event already carries the new session id.
        startNewSession();
        onEvent("ga_game_resume", new HashMap<String, Object>());
    }
}
