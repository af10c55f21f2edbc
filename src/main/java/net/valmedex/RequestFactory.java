package net.valmedex;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/** Builds the session, event-batch and identity messages from the app, the device and the referrer. */
public class RequestFactory {

    public static SessionPayload buildSessionPayload(Context context, String appId, String appKey,
            String referrer, long clickTs, long installTs) {
        SessionPayload session = new SessionPayload();
        session.setName(context.getPackageName());
        // appId and appKey go to userId and token here but to label and code in buildEventBatch.
        session.setUserId(appId);
        session.setToken(appKey);
        session.setLabel(HardwareInfo.getDeviceKey(context));
        session.setVersion(AppVersionUtil.getVersionCode(context));
        session.setBrand(Build.BRAND);
        session.setModel(Build.MODEL);
        session.setLevel(Build.VERSION.SDK_INT);
        // Country code only, such as "US"; buildIdentity sends the full locale, such as "en_US".
        session.setCountry(Locale.getDefault().getCountry());
        session.setUrl(referrer);
        // The click time and install time land in startTime and createdAt.
        session.setStartTime(clickTs);
        session.setCreatedAt(installTs);
        return session;
    }

    public static EventBatch buildEventBatch(Context context, String appId, String appKey,
            String referrer, long clickTs, long installTs) {
        EventBatch batch = new EventBatch();
        batch.setName(context.getPackageName());
        batch.setLabel(appId);
        batch.setCode(appKey);
        batch.setOwner(HardwareInfo.getDeviceKey(context));
        // The version code goes to count in this message.
        batch.setCount(AppVersionUtil.getVersionCode(context));
        batch.setSource(referrer);
        batch.setStart(clickTs);
        batch.setEnd(installTs);
        return batch;
    }

    public static InstallIdentity buildIdentity(Context context, String appKey) {
        InstallIdentity identity = new InstallIdentity();
        // Plain string map; numbers are sent as their decimal text.
        identity.fields.put("app_key", appKey);
        identity.fields.put("device_key", HardwareInfo.getDeviceKey(context));
        identity.fields.put("version_code", String.valueOf(AppVersionUtil.getVersionCode(context)));
        identity.fields.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        identity.fields.put("model", Build.MODEL);
        identity.fields.put("locale", Locale.getDefault().toString());
        return identity;
    }

    /** Each value as its text; JSON null becomes a null value. */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<String, String>();
        // A null object yields an empty map, never null.
        if (json == null) return map;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Missing and JSON null both count as null; other values become text, so 5 becomes "5"
            // and a nested object its JSON.
            map.put(key, json.isNull(key) ? null : json.optString(key));
        }
        return map;
    }
}
