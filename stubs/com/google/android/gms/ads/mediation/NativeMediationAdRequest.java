// Stand-in for Google Mobile Ads' NativeMediationAdRequest: the request a native mediation adapter is handed.
package com.google.android.gms.ads.mediation;

public interface NativeMediationAdRequest extends MediationAdRequest {
}
