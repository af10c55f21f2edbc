/*
 * Starts the app's SDKs when the process is created, in a fixed order. It reads one JSON config
 * asset, applies its debug flag, and starts crash reporting only when an app id is present. The
 * same JSON object then goes to the analytics, ad and notification modules in turn.
 */
package com.symenix.unity;

import android.text.TextUtils;

import com.symenix.unity.ad.SymenixAd;
import com.symenix.unity.analytics.SymenixAnalytics;
import com.symenix.unity.notification.SymenixNotification;
import com.tencent.bugly.crashreport.CrashReport;

import net.valmedex.AssetConfigLoader;
import net.valmedex.BaseApplication;
import net.valmedex.LazyLoggerFactory;
import net.valmedex.Logger;
import net.valmedex.SdkBootstrap;
import net.valmedex.LaunchKeys;

import org.json.JSONObject;

public class SymenixApp extends BaseApplication {

    private static final Logger logger = LazyLoggerFactory.getLogger(LaunchKeys.moduleName);

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The bootstrap runs before the config is loaded, and the loader is handed the logger.
            SdkBootstrap.initialize(this, false);

            String config = AssetConfigLoader.loadConfig(this, LaunchKeys.configAsset, logger);
            JSONObject jsonObject = new JSONObject(config);

            boolean debugSetup = jsonObject.optBoolean(LaunchKeys.debugKey, false);
            if (debugSetup) {
                SdkBootstrap.applyDebugFlag(true);
            }
            //bugly
            String appId = jsonObject.optString(LaunchKeys.buglyAppIdKey);
            // An empty or absent app id leaves crash reporting off; the key's debug flag defaults
            // to false.
            if (!TextUtils.isEmpty(appId)) {
                CrashReport.initCrashReport(this, appId, jsonObject.optBoolean(LaunchKeys.buglyDebugKey, false));
            }
            //analytics
            SymenixAnalytics.init(this,jsonObject);
            //ad
            SymenixAd.init(this, jsonObject);
            //notification
            SymenixNotification.init(this, jsonObject);

        } catch (Exception e) {
            // Any failure here, including unparseable config JSON, is rethrown so the app stops
            // during startup.
            throw new RuntimeException(e);
        }
    }
}
