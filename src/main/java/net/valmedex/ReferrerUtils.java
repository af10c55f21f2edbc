/*
 * Looks up the install referrer and keeps it in a private SharedPreferences file. In fetchReferrer
 * and getStoredReferrer, a non-empty value from the external JSON config comes before any other
 * source. initReferrer stores the first non-empty referrer with the time it was stored. The
 * getters return that value and time, or the package's first install time.
 */
package net.valmedex;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerProperties;

import org.json.JSONObject;

public class ReferrerUtils {

    static final Logger LOG = LoggerFactory.getLogger(ReferrerUtils.class.getSimpleName());

    private static final String PREFS_FILE = StringConstants.REFERRER_PREFS_NAME;
    private static final String KEY_REFERRER = StringConstants.REFERRER_KEY;
    private static final String KEY_INSTALL_REFERRER = StringConstants.INSTALL_REFERRER_KEY;
    private static final String KEY_CACHED_REFERRER = StringConstants.CACHED_REFERRER_KEY;

    private static Integer cachedVersion = null;

    public static String fetchReferrer(Context context) {
      try {
        JSONObject jsonObject = DeviceInfo.loadExternalJsonConfig();
        // This reads CONFIG_REFERRER_KEY from the config, while getStoredReferrer reads
        // REFERRER_KEY.
        String referer = JsonUtils.optString(jsonObject, StringConstants.CONFIG_REFERRER_KEY);
        if (!ParseUtils.isEmpty(referer)) {
          return referer;
        } else {
          return AppsFlyerProperties.getInstance().getReferrer(context);
        }
      } catch (Throwable throwable) {
        // Any Throwable, including one from the AppsFlyer call, gives null.
        return null;
      }
    }

    /** Keeps the first referrer AppsFlyer reports, with the time it was seen. */
    public static void initReferrer(Context context) {
        // Once stored, the referrer is not replaced here. An empty fetch stores nothing, so a
        // later call tries again.
        if (getPrefs(context).contains(KEY_REFERRER)) return;
        String referrer = fetchReferrer(context);
        if (ParseUtils.isEmpty(referrer)) return;
        getPrefs(context).edit().putString(KEY_REFERRER, referrer)
                .putLong(KEY_CACHED_REFERRER, System.currentTimeMillis()).apply();
    }

    /**
     * Returns the time initReferrer saved the referrer, or 0 if none is stored.
     */
    public static long getClickTimestamp(Context context) {
        return getPrefs(context).getLong(KEY_CACHED_REFERRER, 0L);
    }

    public static long getInstallTimestamp(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            // Returns 0 when the package info cannot be read.
            return 0L;
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(PREFS_FILE, 0);
    }

    public static String getStoredReferrer(Context context) {
      try {
        JSONObject jsonObject = DeviceInfo.loadExternalJsonConfig();
        String referer = JsonUtils.optString(jsonObject, StringConstants.REFERRER_KEY);
        if (!ParseUtils.isEmpty(referer)) {
          return referer;
        } else {
          return getPrefs(context).getString(KEY_REFERRER, null);
        }
      } catch (Throwable throwable) {
        return null;
      }
    }
}
