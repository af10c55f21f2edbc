package net.valmedex;

/**
 * Hidden constants of the analytics pipeline, named by their use. Each holds a placeholder text of
 * its own, except CHARSET, which is handed to getBytes as a charset.
 */
public class EncryptedStrings {
    /**
     * Each value differs from all the others, so no two constants compare equal.
     */
    public static final String ORIGIN_KEY = "encryptedText003";
    public static final String LABEL_KEY = "encryptedText004";
    public static final String TIMESTAMP_KEY = "encryptedText005";
    public static final String STORE_SUFFIX = "encryptedText006";
    public static final String PREFS_NAME = "encryptedText007";
    public static final String LAST_SYNC_KEY = "encryptedText008";
    public static final String CONFIG_KEY = "encryptedText009";
    public static final String UI_HIDDEN_SYNC_REASON = "encryptedText012";
    public static final String FLUSH_SYNC_REASON = "encryptedText018";
    public static final String ID_CHANGED_ACTION_SUFFIX = "encryptedText020";
    public static final String STORED_ID_KEY = "encryptedText021";
    public static final String INVALID_EVENT_MESSAGE = "encryptedText057";
    public static final String INVALID_LABEL_MESSAGE = "encryptedText058";
    public static final String EMPTY_PROPERTY_KEY_MESSAGE = "encryptedText061";
    /**
     * This is the only constant used as a charset name. getBytes throws
     * UnsupportedEncodingException if it names one the platform lacks.
     */
    public static final String CHARSET = "UTF-8";
    public static final String DISPATCHER_LOG_TAG = "encryptedText092";
    public static final String EVENTS_PATH = "encryptedText099";
    public static final String TIMERS_PATH = "encryptedText101";
    public static final String SESSION_PATH = "encryptedText102";
    public static final String PROFILES_PATH = "encryptedText103";
    public static final String PERIODIC_SYNC_REASON = "encryptedText156";
}
