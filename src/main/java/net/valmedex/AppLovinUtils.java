/*
 * Helpers for an AppLovin mediation adapter: one maps AppLovin error codes to AdMob error codes,
 * and the other gets an AppLovinSdk with the plugin version and the "admob" mediation provider
 * set.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinUtils {

    // Maps an AppLovin error code to an AdMob error code.
    static int toErrorCode(final int code) {
        // Only these two codes map to non-zero values. For example, 204 gives 3, -102 gives 2, and
        // any other code, such as 500, gives 0.
        if (code == 204) {
            return 3;
        } else if (code == -102) {
            return 2;
        } else {
            return 0;
        }
    }

    static AppLovinSdk retrieveSdk(Bundle serverParameters, Context context) {
        final String sdkKey = serverParameters.getString("sdkKey");
        final AppLovinSdk sdk;
        // A non-empty "sdkKey" server parameter selects a keyed instance with new default
        // settings. A null or empty key falls back to the context-only instance.
        if (!TextUtils.isEmpty(sdkKey)) {
            sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(), context);
        } else {
            sdk = AppLovinSdk.getInstance(context);
        }
        // Both values are set again on every call, even when getInstance returns an instance
        // already seen.
        sdk.setPluginVersion("8.1.4.0");
        sdk.setMediationProvider("admob");
        return sdk;
    }
}
