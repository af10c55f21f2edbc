package com.symenix.unity.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.lordaren.game.UnityPlayerActivity;
import com.symenix.server.AdConfigServer;
import com.symenix.unity.analytics.SymenixAnalytics;

import net.valmedex.AdManager;
import net.valmedex.Analytics;
import net.valmedex.ConfigStrings;
import net.valmedex.R;
import net.valmedex.ViewHolder;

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
import java.util.ArrayList;
import java.util.List;

/** The Facebook adapters through SymenixAd, with the mediation config from the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookAdsTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the singletons of an earlier test are dropped.
        for (Class<?> singleton : new Class<?>[]{AdManager.class, Analytics.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        int port = AdConfigServer.start(0, "src/test/resources/fb-ad-config.json");
        Application app = RuntimeEnvironment.getApplication();
        // As the Application starts them: analytics (which tells the message bridge when the
        // Unity activity resumes), then ads.
        SymenixAnalytics.init(app, new JSONObject());
        SymenixAd.init(app, new JSONObject().put("enabled", true).put("appKey", "key-1")
                .put("configUrl", "http://127.0.0.1:" + port + "/"));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The config is fetched as the activity resumes; with autoInit every placement preloads.
        for (int i = 0; i < 250 && AdManager.getInstance(app).getWeight("fb_native") == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        if (stdout != null) System.setOut(stdout);
        AdConfigServer.stop();
    }

    /** The Unity methods the messages went to, in order. */
    private List<String> messages() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> methods = new ArrayList<>();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("UnitySendMessage " + ConfigStrings.moduleName + " ")) {
                methods.add(line.split(" ")[2]);
            }
        }
        return methods;
    }

    @Test
    public void interstitialLoadsPastAFailingTierAndShows() {
        SymenixAd.show("fb_interstitial", 1000L, 10000L, "x");
        List<String> methods = messages();
        // completed (loaded), then shown; on close the interstitial's "closed" slot.
        assertEquals(ConfigStrings.completedMessage, methods.get(0));
        assertTrue(methods.contains(ConfigStrings.dismissedMessage));
        assertTrue(methods.contains(ConfigStrings.impressionMessage));
        assertTrue(!methods.contains(ConfigStrings.errorMessage));
    }

    @Test
    public void rewardedShowsAndRewards() {
        SymenixAd.show("fb_rewarded", 1000L, 10000L, "x");
        List<String> methods = messages();
        assertEquals(ConfigStrings.completedMessage, methods.get(0));
        assertTrue(methods.contains(ConfigStrings.dismissedMessage));
        assertTrue(methods.contains(ConfigStrings.rewardedMessage));
        assertTrue(methods.contains(ConfigStrings.impressionMessage));
    }

    @Test
    public void bannerGoesIntoTheAdContainer() {
        SymenixAd.showBanner("fb_banner");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.unity_ad_container);
        ViewGroup parent = (ViewGroup) container.getChildAt(0);
        assertTrue(parent.getChildAt(0) instanceof AdView);
        SymenixAd.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShowsItsHeadlineAndBody() {
        SymenixAd.showBanner("fb_native");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.unity_ad_container);
        View ad = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertTrue(ad instanceof NativeAdLayout);
        ViewHolder holder = new ViewHolder(ad);
        assertEquals("Headline of fb-native", ((TextView) holder.getTitle()).getText().toString());
        assertEquals("Body of fb-native", ((TextView) holder.getImage()).getText().toString());
        assertEquals("Install", ((TextView) holder.getSubtitle()).getText().toString());
        assertTrue(holder.getFooter().getChildAt(0) instanceof com.facebook.ads.MediaView);
    }
}
