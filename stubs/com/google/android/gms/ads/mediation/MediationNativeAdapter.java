// Stand-in for Google Mobile Ads' MediationNativeAdapter: a network adapter that loads a native ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationNativeAdapter extends MediationAdapter {

    void requestNativeAd(Context context, MediationNativeListener listener, Bundle serverParameters,
            NativeMediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
