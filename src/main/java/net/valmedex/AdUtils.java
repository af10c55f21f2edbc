package net.valmedex;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The config map the mediation core hands an adapter's loadAd, the requests adapters pass to
 * mediation SDKs, and the broadcasts by which adapters say their network has ads ready.
 */
public class AdUtils {

    static final String KEY_CONFIG = "config";
    static final String KEY_PAYLOAD = "payload";
    static final String KEY_REQUEST_INFO = "requestInfo";
    static final String KEY_PLACEMENT = "placement";
    static final String KEY_NETWORK = "network";
    static final String KEY_TIER = "tier";
    static final String KEY_POSITION = "position";
    static final String KEY_TEST_DEVICE_ID = "testDeviceId";
    static final String KEY_AD_SIZE = "adSize";

    /**
     * The config of one waterfall step: the tier's params, the placement's settings, the network
     * credentials, the placement name, the network, the tier and the position in it, the test
     * device id and the ad size text.
     */
    static Map<String, Object> buildConfig(AdRequestParams params, AdUnitSettings payload, ClientConfig requestInfo,
            String placement, int tier, int position, String testDeviceId) {
        // params must not be null, because its network and ad size are read here. Both values are
        // taken once, so a later change to params does not reach the map.
        Map<String, Object> config = new HashMap<>();
        config.put(KEY_CONFIG, params);
        config.put(KEY_PAYLOAD, payload);
        config.put(KEY_REQUEST_INFO, requestInfo);
        config.put(KEY_PLACEMENT, placement);
        config.put(KEY_NETWORK, params.getNetwork());
        config.put(KEY_TIER, tier);
        config.put(KEY_POSITION, position);
        config.put(KEY_TEST_DEVICE_ID, testDeviceId);
        config.put(KEY_AD_SIZE, params.getAdSize());
        return config;
    }

    public static AdRequestParams getConfig(Map<String, Object> config) {
        // A missing key gives null. A value of another type under the key throws
        // ClassCastException.
        return (AdRequestParams) config.get(KEY_CONFIG);
    }

    public static AdUnitSettings getPayload(Map<String, Object> config) {
        return (AdUnitSettings) config.get(KEY_PAYLOAD);
    }

    public static ClientConfig getRequestInfo(Map<String, Object> config) {
        return (ClientConfig) config.get(KEY_REQUEST_INFO);
    }

    public static String getPlacement(Map<String, Object> config) {
        return (String) config.get(KEY_PLACEMENT);
    }

    public static String getNetwork(Map<String, Object> config) {
        return (String) config.get(KEY_NETWORK);
    }

    public static int getTier(Map<String, Object> config) {
        Object value = config.get(KEY_TIER);
        // A missing key and a non-Integer value both give -1, so a Long tier of 2 still reads as
        // -1.
        return value instanceof Integer ? (Integer) value : -1;
    }

    public static int getPosition(Map<String, Object> config) {
        Object value = config.get(KEY_POSITION);
        return value instanceof Integer ? (Integer) value : -1;
    }

    public static String getTestDeviceId(Map<String, Object> config) {
        return (String) config.get(KEY_TEST_DEVICE_ID);
    }

    public static String getAdSize(Map<String, Object> config) {
        return (String) config.get(KEY_AD_SIZE);
    }

    /** "WIDTHxHEIGHT" in dp, e.g. "320x50"; anything else gives the fallback. */
    public static AdSize toAdSize(String text, AdSize fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        // Lower-casing lets "320X50" parse like "320x50", and trim allows " 320 x 50 ". Text
        // without an "x" throws on parts[1] and returns the fallback. "320x50x90" uses only the
        // first two parts.
        String[] parts = text.toLowerCase().split("x");
        try {
            return new AdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Whether this device is the configured test device (its id is the app's Android id). */
    public static boolean isSameApp(Context context, String testDeviceId) {
        if (TextUtils.isEmpty(testDeviceId)) {
            return false;
        }
        return testDeviceId.equals(android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID));
    }

    public static MediationAdRequest createMediationRequest(boolean testing) {
        // One native request serves both kinds of load, because NativeMediationAdRequest extends
        // MediationAdRequest.
        return createNativeMediationRequest(testing);
    }

    /** A request with no targeting, marked as a test request when testing. */
    public static NativeMediationAdRequest createNativeMediationRequest(final boolean testing) {
        return new NativeMediationAdRequest() {
            @Override
            public Date getBirthday() {
                return null;
            }

            @Override
            public int getGender() {
                // 0 is the library's value for an unknown gender.
                return 0;
            }

            @Override
            public Set<String> getKeywords() {
                return null;
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public boolean isTesting() {
                return testing;
            }

            @Override
            public int taggedForChildDirectedTreatment() {
                // -1 leaves child-directed treatment unspecified.
                return -1;
            }

            @Override
            public boolean isDesignedForFamilies() {
                return false;
            }
        };
    }

    /**
     * When the ad's view leaves the window (its container was emptied), the adapter is destroyed
     * if destroyOnDetach is set.
     */
    public static void attachDetachListener(final Logger logger, final Object tag, View view, final AdAdapter adapter,
            final ConfiguredListener<AdAdapter> listener, final boolean destroyOnDetach, Object extra) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself first, so it fires on the first detach only. A view
                // that is attached and detached again does not destroy the adapter a second time.
                v.removeOnAttachStateChangeListener(this);
                logger.log("ad view detached, destroy: " + destroyOnDetach + " " + tag);
                if (destroyOnDetach) {
                    adapter.destroy();
                }
            }
        });
    }

    /** Tells the app that a network's SDK has ads ready. */
    public static void sendPackageBroadcast(Context context) {
        // The intent carries only the action, so a receiver cannot tell which network sent it.
        context.sendBroadcast(new Intent(ConfigStrings.primaryRelayAction));
    }

    /** Tells the app that a network's SDK reached a state, named by extra. */
    public static void sendBroadcastWithExtra(Context context, String extra) {
        // Receivers read the state from the extra under ConfigStrings.extraKey.
        context.sendBroadcast(new Intent(ConfigStrings.secondaryRelayAction)
                .putExtra(ConfigStrings.extraKey, extra));
    }
}
