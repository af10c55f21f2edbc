// Stand-in for the MoPub SDK's entry point (com.mopub.common.MoPub). Initializing answers on the
// main looper, once, for a configuration naming an ad unit.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPub {

    private static boolean initialized;

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, final SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized || TextUtils.isEmpty(configuration.getAdUnitId())) return;
                initialized = true;
                if (listener != null) listener.onInitializationFinished();
            }
        });
    }
}
