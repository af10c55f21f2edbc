// Stand-in for the AppLovin SDK's AppLovinAdSize: the size of ad to load.
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
