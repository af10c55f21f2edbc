// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly.crashreport.CrashReport). The real
// SDK uploads crashes to Bugly's servers under the app id; this one only prints what it is handed.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        System.out.println("CrashReport.initCrashReport " + appId + " " + isDebug);
    }
}
