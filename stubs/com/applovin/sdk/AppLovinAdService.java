// Stand-in for the AppLovin SDK's ad service. A load answers on the main looper: an ad for a
// non-empty zone id (or, without a zone, for an SDK instance with a key), error 204 (no fill) otherwise.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AppLovinAdService {

    static final int NO_FILL = 204;

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        answer(!TextUtils.isEmpty(zoneId), listener);
    }

    /**
     * The size is ignored; fill here depends only on the SDK key being non-empty.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        answer(!TextUtils.isEmpty(sdk.getSdkKey()), listener);
    }

    /** Posts the answer of one load: a fresh ad when it can be served, else no fill. */
    public static void answer(final boolean served, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served) {
                    listener.adReceived(new AppLovinAd() {
                    });
                } else {
                    listener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }
}
