package com.symenix.unity.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import net.valmedex.ConfigStrings;
import net.valmedex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AdMob's interstitial, rewarded and native placements (src/test/resources/admob-config.json) shown through SymenixAd. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMobAdsTest {

    private AdTestLaunch launch;

    @Before
    public void setUp() throws Exception {
        launch = new AdTestLaunch("src/test/resources/admob-config.json");
        // The config arrives from the ad server; then every placement loads ahead.
        AdTestLaunch.waitFor(() -> SymenixAd.cacheCount("admob_native") > 0);
    }

    @After
    public void tearDown() {
        launch.close();
    }

    /**
     * Resets the capture first, so the returned text holds only what this show printed. Idling the
     * main looper runs the callbacks posted for loading, showing and closing.
     */
    private String show(String placement) {
        launch.out.reset();
        SymenixAd.show(placement, 1000L, 10000L, "x");
        shadowOf(Looper.getMainLooper()).idle();
        return launch.out.toString();
    }

    private static boolean sent(String printed, String message) {
        // The space after the message name stops one name from matching a longer name that starts
        // with it.
        return printed.contains("UnitySendMessage " + ConfigStrings.moduleName + " " + message + " ");
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        // setUp waited only for the native placement. The interstitial must already hold exactly
        // one ad by then.
        assertEquals(1, SymenixAd.cacheCount("admob_interstitial"));
        String printed = show("admob_interstitial");
        assertTrue(printed, sent(printed, ConfigStrings.completedMessage));
        assertTrue(printed, sent(printed, ConfigStrings.dismissedMessage));
        assertTrue(printed, sent(printed, ConfigStrings.closedMessage));
        assertFalse(printed, sent(printed, ConfigStrings.errorMessage));
    }

    @Test
    public void rewardedVideoRewards() {
        String printed = show("admob_rewarded");
        assertTrue(printed, sent(printed, ConfigStrings.completedMessage));
        assertTrue(printed, sent(printed, ConfigStrings.dismissedMessage));
        assertTrue(printed, sent(printed, ConfigStrings.rewardedMessage));
        assertTrue(printed, sent(printed, ConfigStrings.closedMessage));
    }

    @Test
    public void nativeAdLeavesItsViewsInTheContainer() {
        String printed = show("admob_native");
        assertTrue(printed, sent(printed, ConfigStrings.completedMessage));
        assertTrue(printed, sent(printed, ConfigStrings.impressionMessage));
        ViewGroup container = launch.activity.findViewById(R.id.unity_ad_container);
        // Once completed, the native ad's view stays in the container as its only child.
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("ca-app-pub-native", ((TextView) adView.findViewById(R.id.native_ad_headline)).getText().toString());
    }
}
