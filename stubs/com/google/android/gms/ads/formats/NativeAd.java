// Stand-in for Google Mobile Ads' NativeAd: holds the Image type of native ad assets.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
