// Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener: an ad's video started and ended.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {

    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
