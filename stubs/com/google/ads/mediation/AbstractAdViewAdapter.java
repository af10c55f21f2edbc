// Stand-in for Google Mobile Ads' AbstractAdViewAdapter: the AdMob network's banner, interstitial
// and native adapter; the ad unit id is the server parameter "pubid". Each load answers on the main
// looper, loaded for a non-empty ad unit id and failed otherwise. A shown interstitial reports
// opened, then closed; a native ad (a unified one, headed by its ad unit id) reports its impression
// once its views are tracked.
package com.google.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public abstract class AbstractAdViewAdapter implements MediationBannerAdapter, MediationInterstitialAdapter,
        MediationNativeAdapter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View bannerView;
    private MediationInterstitialListener interstitialListener;
    private boolean interstitialLoaded;

    public String getAdUnitId(Bundle serverParameters) {
        return serverParameters.getString("pubid");
    }

    public abstract Bundle zza(Bundle customEventExtras, Bundle serverParameters);

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void onDestroy() {
        bannerView = null;
        interstitialListener = null;
        interstitialLoaded = false;
    }

    /**
     * Does nothing in this stub; the real adapter pauses its ad view.
     */
    @Override
    public void onPause() {
    }

    /**
     * Does nothing in this stub; the real adapter resumes its ad view.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
            AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        final String adUnitId = getAdUnitId(serverParameters);
        // A plain empty frame that ignores size, unlike the real adapter's sized ad view.
        final View view = new FrameLayout(context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(AbstractAdViewAdapter.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                bannerView = view;
                listener.onAdLoaded(AbstractAdViewAdapter.this);
            }
        });
    }

    @Override
    public void requestInterstitialAd(Context context, final MediationInterstitialListener listener,
            Bundle serverParameters, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        final String adUnitId = getAdUnitId(serverParameters);
        interstitialListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(AbstractAdViewAdapter.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                interstitialLoaded = true;
                listener.onAdLoaded(AbstractAdViewAdapter.this);
            }
        });
    }

    @Override
    public void showInterstitial() {
        final MediationInterstitialListener listener = interstitialListener;
        if (!interstitialLoaded || listener == null) {
            return;
        }
        interstitialLoaded = false;
        // Opened and closed at once with nothing on screen; the real one shows the ad.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened(AbstractAdViewAdapter.this);
                listener.onAdClosed(AbstractAdViewAdapter.this);
            }
        });
    }

    @Override
    public void requestNativeAd(Context context, final MediationNativeListener listener, Bundle serverParameters,
            NativeMediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        final String adUnitId = getAdUnitId(serverParameters);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(AbstractAdViewAdapter.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                UnifiedNativeAdMapper mapper = new UnifiedNativeAdMapper() {
                    @Override
                    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                            Map<String, View> nonClickableAssetViews) {
                        listener.onAdImpression(AbstractAdViewAdapter.this);
                    }
                };
                mapper.setHeadline(adUnitId);
                listener.onAdLoaded(AbstractAdViewAdapter.this, mapper);
            }
        });
    }
}
