package net.valmedex;

/**
 * Constants the helpers read. Where the call fixes the value (an SSL protocol, a method looked up by
 * reflection) it holds that value; every other constant is its own name.
 */
public class StringConstants {

    public static final String VPN_INTERFACE_NAME = "VPN_INTERFACE_NAME";
    public static final String ALT_VPN_INTERFACE_NAME = "ALT_VPN_INTERFACE_NAME";
    public static final String PROXY_HOST_PROPERTY = "PROXY_HOST_PROPERTY";
    public static final String PROXY_PORT_PROPERTY = "PROXY_PORT_PROPERTY";
    /**
     * The call fixes this value, so it must stay a protocol name the SSL provider accepts.
     */
    public static final String SSL_PROTOCOL = "TLS";
    /**
     * Looked up by name through reflection, so renaming that method breaks the lookup only at
     * runtime.
     */
    public static final String FALLBACK_METHOD_NAME = "close";

    // Ads. Each adapter answers getProperty for one of these keys; the keys of one group are one
    // string, so the mediation core asks with a single key.
    public static final String PROPERTY_AD_UNIT_ID = "PROPERTY_AD_UNIT_ID";
    /**
     * Same string as PROPERTY_AD_UNIT_ID, so either key gets the same answer from an adapter, and
     * changing that value moves both.
     */
    public static final String KEY_TITLE = PROPERTY_AD_UNIT_ID;
    public static final String EXTRA_AD_UNIT_ID = PROPERTY_AD_UNIT_ID;
    /** The ad's time to live: a loaded ad expires that long after it was loaded. */
    public static final String KEY_TTL = "KEY_TTL";
    /**
     * These five share KEY_TTL's string, so changing KEY_TTL changes the single key the whole
     * group is asked with.
     */
    public static final String PROPERTY_ZONE_TIMEOUT = KEY_TTL;
    public static final String EXTRA_REQUEST_TIME = KEY_TTL;
    public static final String adTimestampKey = KEY_TTL;
    public static final String USER_ID_PROPERTY = KEY_TTL;
    public static final String KEY_USER_ID = KEY_TTL;
    /** The adapter name, in a waterfall tier, that picks IronSource's per-placement adapters. */
    public static final String placementAdapterName = "placementAdapterName";
    /** Looked up by reflection on each class AdManager.Settings.getRewardedAdapters lists. */
    public static final String REWARDED_AD_FACTORY_METHOD = "getRewardedVideoAdInstance";
    public static final String VUNGLE_INITIALIZED = "VUNGLE_INITIALIZED";
    public static final String AD_SUB_TYPE_KEY = "AD_SUB_TYPE_KEY";
    public static final String NATIVE_EXPRESS_SUB_TYPE = "NATIVE_EXPRESS_SUB_TYPE";
    public static final String AD_TYPE = "AD_TYPE";
    public static final String assetAll = "assetAll";
    public static final String assetAny = "assetAny";
    public static final String assetHeadline = "assetHeadline";
    public static final String assetCallToAction = "assetCallToAction";
    public static final String assetIcon = "assetIcon";
    public static final String assetBody = "assetBody";
    public static final String assetStore = "assetStore";
    public static final String assetPrice = "assetPrice";
    public static final String assetStarRating = "assetStarRating";
    public static final String assetMedia = "assetMedia";

    // Log tags.
    public static final String LOGGER_NAME = "LOGGER_NAME";
    public static final String LOG_TAG = "LOG_TAG";
    public static final String REWARDED_LOGGER_NAME = "REWARDED_LOGGER_NAME";
    public static final String VUNGLE_LOGGER_TAG = "VUNGLE_LOGGER_TAG";
    public static final String ironSourceLogTag = "ironSourceLogTag";

    // Referrer.
    public static final String REFERRER_PREFS_NAME = "REFERRER_PREFS_NAME";
    public static final String REFERRER_KEY = "REFERRER_KEY";
    public static final String INSTALL_REFERRER_KEY = "INSTALL_REFERRER_KEY";
    public static final String CACHED_REFERRER_KEY = "CACHED_REFERRER_KEY";
    public static final String CONFIG_REFERRER_KEY = "CONFIG_REFERRER_KEY";
}
