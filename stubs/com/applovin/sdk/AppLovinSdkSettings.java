// Stand-in for the AppLovin SDK's AppLovinSdkSettings: the settings an SDK instance is created with.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
