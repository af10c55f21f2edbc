// Stand-in for AppLovin's Google mediation banner adapter. A banner request answers on the main
// looper: loaded for a non-empty "zone_id" server parameter, error 3 (no fill) otherwise; the
// banner view is a plain coloured box of the requested size, which prints when it is put on and
// taken off the screen.
package com.applovin.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public class ApplovinAdapter implements MediationBannerAdapter {

    private View bannerView;

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, final Bundle serverParameters,
            AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        // Only the zone id decides fill here; the real adapter asks AppLovin's servers.
        final boolean served = !TextUtils.isEmpty(serverParameters.getString("zone_id"));
        if (served) {
            float density = context.getResources().getDisplayMetrics().density;
            bannerView = new View(context);
            bannerView.setBackgroundColor(Color.GRAY);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * density),
                    (int) (size.getHeight() * density)));
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    System.out.println("AppLovin banner on screen, zone " + serverParameters.getString("zone_id"));
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    System.out.println("AppLovin banner off screen, zone " + serverParameters.getString("zone_id"));
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served) {
                    listener.onAdLoaded(ApplovinAdapter.this);
                } else {
                    listener.onAdFailedToLoad(ApplovinAdapter.this, 3);
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void onDestroy() {
        bannerView = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
