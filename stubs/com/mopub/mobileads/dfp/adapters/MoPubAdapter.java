// Stand-in for MoPub's Google mediation adapter for native ads
// (com.mopub.mobileads.dfp.adapters.MoPubAdapter). A request answers on the main looper: an
// app-install ad whose headline and body name the ad unit id ("adUnitId" of the server parameters)
// when that is non-empty, no fill (3) otherwise. Tracking the ad's view logs its impression.
package com.mopub.mobileads.dfp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

public class MoPubAdapter implements MediationNativeAdapter {

    static final int NO_FILL = 3;

    @Override
    public void requestNativeAd(Context context, final MediationNativeListener listener, Bundle serverParameters,
            NativeMediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        final String adUnitId = serverParameters.getString("adUnitId");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(MoPubAdapter.this, NO_FILL);
                    return;
                }
                NativeAppInstallAdMapper mapper = new NativeAppInstallAdMapper() {
                    @Override
                    public void trackView(View view) {
                        listener.onAdImpression(MoPubAdapter.this);
                    }
                };
                mapper.setHeadline(adUnitId);
                mapper.setBody("Body of " + adUnitId);
                listener.onAdLoaded(MoPubAdapter.this, mapper);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
