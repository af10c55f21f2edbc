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
    public static final String SSL_PROTOCOL = "TLS";
    public static final String FALLBACK_METHOD_NAME = "close";
    public static final String REFERRER_PREFS_NAME = "REFERRER_PREFS_NAME";
    public static final String REFERRER_KEY = "REFERRER_KEY";
    public static final String INSTALL_REFERRER_KEY = "INSTALL_REFERRER_KEY";
    public static final String CACHED_REFERRER_KEY = "CACHED_REFERRER_KEY";
    public static final String CONFIG_REFERRER_KEY = "CONFIG_REFERRER_KEY";
}
