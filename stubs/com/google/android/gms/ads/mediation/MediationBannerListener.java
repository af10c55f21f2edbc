// Stand-in for Google Mobile Ads' MediationBannerListener: the events a banner adapter reports.
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {

    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, int error);

    void onAdOpened(MediationBannerAdapter adapter);

    void zza(MediationBannerAdapter adapter, String name, String info);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);
}
