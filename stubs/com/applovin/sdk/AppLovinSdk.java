// Stand-in for the AppLovin SDK's entry point: one instance per SDK key, each with its ad service.
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {

    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final String sdkKey;
    private final AppLovinAdService adService = new AppLovinAdService(this);
    private String pluginVersion;
    private String mediationProvider;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Settings and context are ignored here, unlike the real SDK, which uses both.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey);
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }

    /** Without a key in the app's manifest, the default instance has an empty key. */
    public static AppLovinSdk getInstance(Context context) {
        return getInstance("", new AppLovinSdkSettings(), context);
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
