// Stand-in for Google Mobile Ads' NativeCustomTemplateAd: a native ad of a custom template, its
// assets looked up by name.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {

    NativeAd.Image getImage(String assetName);

    CharSequence getText(String assetName);

    MediaView getVideoMediaView();

    void recordImpression();

    void performClick(String assetName);
}
