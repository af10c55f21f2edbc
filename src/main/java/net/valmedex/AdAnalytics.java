package net.valmedex;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad events for analytics: each goes out through the EventListener of AdManager's settings (the
 * plug-in hands them to SymenixAnalytics.onEvent), named after the method that sends it.
 */
public class AdAnalytics {

    public static void trackAdRequest(String placement, AdRequestParams requestParams, String network, int tier, int position) {
        send("ad_request", params(placement, requestParams, network, tier, position, null));
    }

    public static void trackAdTimed(String placement, AdRequestParams requestParams, String network, int tier, int position,
            long millis) {
        // The common fields plus "millis".
        Map<String, Object> params = params(placement, requestParams, network, tier, position, null);
        params.put("millis", millis);
        send("ad_timed", params);
    }

    public static void trackRewardCounted(String placement, AdRequestParams requestParams, String network, int tier,
            int position, int error, long millis) {
        // The common fields plus the error code and "millis", both always set, even when error is
        // 0.
        Map<String, Object> params = params(placement, requestParams, network, tier, position, null);
        params.put("error", error);
        params.put("millis", millis);
        send("reward_counted", params);
    }

    public static void trackAdDetails(String placement, AdRequestParams requestParams, String network, int tier, int position,
            String key) {
        send("ad_details", params(placement, requestParams, network, tier, position, key));
    }

    public static void trackAdDetailsCount(String placement, AdRequestParams requestParams, String network, int tier,
            int position, String key, int error) {
        // The common fields and key plus the error code.
        Map<String, Object> params = params(placement, requestParams, network, tier, position, key);
        params.put("error", error);
        send("ad_details_count", params);
    }

    public static void trackAdLoadedDetails(String placement, AdRequestParams requestParams, String network, int tier,
            int position, String key) {
        send("ad_loaded_details", params(placement, requestParams, network, tier, position, key));
    }

    public static void trackAdFill(String placement, AdRequestParams requestParams, String network, int tier, int position,
            String key) {
        send("ad_fill", params(placement, requestParams, network, tier, position, key));
    }

    public static void trackVideoComplete(String placement, AdRequestParams requestParams, String network, int tier,
            int position, String key) {
        send("video_complete", params(placement, requestParams, network, tier, position, key));
    }

    public static void trackAdFailed(String placement, AdRequestParams requestParams, String network, int tier, int position,
            String key) {
        send("ad_failed", params(placement, requestParams, network, tier, position, key));
    }

    public static void trackAdShownDetails(String placement, AdRequestParams requestParams, String network, int tier,
            int position, String key) {
        send("ad_shown_details", params(placement, requestParams, network, tier, position, key));
    }

    public static void trackAdDismissed(String placement, AdRequestParams requestParams, String network, int tier,
            int position, String key) {
        send("ad_dismissed", params(placement, requestParams, network, tier, position, key));
    }

    /** A chance to show an ad of the placement came up in the game (postChance). */
    public static void trackChance(String placement, String systemId, int count) {
        // Unlike the other events, this one carries no network, tier or ad unit. Count is the
        // ready count from AdManager.getReadyCount.
        Map<String, Object> params = new HashMap<>();
        params.put("placement", placement);
        params.put("system_id", systemId);
        params.put("count", count);
        send("chance", params);
    }

    /**
     * The tier goes out as "priority" and the position as "ttl". ad_unit_id and key are left out
     * when null, not stored as null values.
     */
    private static Map<String, Object> params(String placement, AdRequestParams requestParams, String network, int tier,
            int position, String key) {
        // A new map for every event, so a listener may keep or change it without affecting later
        // events.
        Map<String, Object> params = new HashMap<>();
        params.put("placement", placement);
        params.put("network", network);
        params.put("priority", tier);
        params.put("ttl", position);
        if (requestParams != null) params.put("ad_unit_id", requestParams.getAdUnitId());
        if (key != null) params.put("key", key);
        return params;
    }

    /**
     * Events are dropped quietly while AdManager has no settings or the settings have no listener,
     * for example before init.
     */
    private static void send(String event, Map<String, Object> params) {
        AdManager.Settings settings = AdManager.getSettings();
        if (settings != null && settings.getListener() != null) {
            settings.getListener().onEvent(event, params);
        }
    }
}
