// Stand-in for Google Mobile Ads' AppEventListener: an app event an ad sends (name and data).
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {

    void onAppEvent(String name, String info);
}
