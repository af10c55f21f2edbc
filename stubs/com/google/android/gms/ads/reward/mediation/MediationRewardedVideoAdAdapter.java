// Stand-in for Google Mobile Ads' MediationRewardedVideoAdAdapter: a network adapter that loads and
// shows rewarded video.
package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationAdapter;

public interface MediationRewardedVideoAdAdapter extends MediationAdapter {

    void initialize(Context context, MediationAdRequest mediationAdRequest, String userId,
            MediationRewardedVideoAdListener listener, Bundle serverParameters, Bundle networkExtras);

    void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameters, Bundle networkExtras);

    void showVideo();

    boolean isInitialized();
}
