// Stand-in for Google Mobile Ads' AdMobAdapter: the AdMob network's own adapter class, which keys
// the AdMob network extras of an ad request.
package com.google.ads.mediation.admob;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {

    @Override
    public Bundle zza(Bundle customEventExtras, Bundle serverParameters) {
        return customEventExtras != null ? customEventExtras : new Bundle();
    }
}
