// Stand-in for the AppsFlyer SDK's AppsFlyerProperties (attribution). The real SDK learns the
// install referrer from its servers; this one knows none and logs each request.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerProperties {

    private static final AppsFlyerProperties instance = new AppsFlyerProperties();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public String getReferrer(Context context) {
        System.out.println("AppsFlyer getReferrer " + context.getPackageName());
        return null;
    }
}
