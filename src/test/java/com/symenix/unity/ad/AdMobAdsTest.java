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
import com.lordaren.game.UnityPlayerActivity;
import com.symenix.server.AdConfigServer;
import com.symenix.unity.analytics.SymenixAnalytics;

import net.valmedex.AdManager;
import net.valmedex.Analytics;
import net.valmedex.ConfigStrings;
import net.valmedex.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

/** AdMob's interstitial, rewarded and native placements (src/test/resources/admob-config.json) shown through SymenixAd. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMobAdsTest {

    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the singletons of earlier tests are dropped.
        for (Class<?> type : new Class<?>[]{Analytics.class, AdManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        int port = AdConfigServer.start(0, "src/test/resources/admob-config.json");
        Application app = RuntimeEnvironment.getApplication();
        SymenixAnalytics.init(app, new JSONObject());
        SymenixAd.init(app, new JSONObject().put("enabled", true).put("configUrl", "http://127.0.0.1:" + port + "/"));
        System.setOut(new PrintStream(printed, true));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The config arrives from the ad server; then every placement loads ahead.
        for (int i = 0; i < 200 && SymenixAd.cacheCount("admob_native") == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        System.setOut(out);
        AdConfigServer.stop();
    }

    private String show(String placement) {
        printed.reset();
        SymenixAd.show(placement, 1000L, 10000L, "x");
        shadowOf(Looper.getMainLooper()).idle();
        return printed.toString();
    }

    private static boolean sent(String printed, String message) {
        return printed.contains("UnitySendMessage " + ConfigStrings.moduleName + " " + message + " ");
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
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
        ViewGroup container = activity.findViewById(R.id.unity_ad_container);
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("ca-app-pub-native", ((TextView) adView.findViewById(R.id.native_ad_headline)).getText().toString());
    }
}
