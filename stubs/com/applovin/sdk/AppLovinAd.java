// Stand-in for the AppLovin SDK's AppLovinAd: one ad the ad service delivered.
package com.applovin.sdk;

public interface AppLovinAd {
}
