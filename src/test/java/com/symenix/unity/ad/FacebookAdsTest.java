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

import net.valmedex.ConfigStrings;
import net.valmedex.R;
import net.valmedex.ViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Facebook adapters through SymenixAd, with the mediation config from the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookAdsTest {

    private AdTestLaunch launch;

    @Before
    public void setUp() throws Exception {
        launch = new AdTestLaunch("src/test/resources/fb-ad-config.json");
        // With autoInit every placement preloads once the config arrives.
        AdTestLaunch.waitFor(() -> SymenixAd.cacheCount("fb_native") > 0);
        // Reset after preloading, so messages() sees only what the test itself triggers.
        // methods.get(0) relies on this.
        launch.out.reset();
    }

    @After
    public void tearDown() {
        launch.close();
    }

    /** The Unity methods the messages went to, in order. */
    private List<String> messages() {
        // Idling first runs the posted callbacks, so their messages are in out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> methods = new ArrayList<>();
        for (String line : launch.out.toString().split("\n")) {
            if (line.startsWith("UnitySendMessage " + ConfigStrings.moduleName + " ")) {
                // Lines read "UnitySendMessage <module> <method> ...", so word 2 is the method.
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
        ViewGroup container = launch.activity.findViewById(R.id.unity_ad_container);
        // The banner sits inside a wrapper ViewGroup in the container, and the AdView is the
        // wrapper's first child.
        ViewGroup parent = (ViewGroup) container.getChildAt(0);
        assertTrue(parent.getChildAt(0) instanceof AdView);
        SymenixAd.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // hideBanner removes the wrapper itself, not just the AdView, leaving the container empty.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShowsItsHeadlineAndBody() {
        SymenixAd.showBanner("fb_native");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = launch.activity.findViewById(R.id.unity_ad_container);
        // As with the banner, the native layout is the first child of the wrapper in the
        // container.
        View ad = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertTrue(ad instanceof NativeAdLayout);
        // ViewHolder looks up the native ad's parts within the layout passed to it.
        ViewHolder holder = new ViewHolder(ad);
        assertEquals("Headline of fb-native", ((TextView) holder.getHeadlineView()).getText().toString());
        assertEquals("Body of fb-native", ((TextView) holder.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) holder.getCallToActionView()).getText().toString());
        // The Facebook MediaView is placed inside the holder's media container.
        assertTrue(holder.getMediaContainer().getChildAt(0) instanceof com.facebook.ads.MediaView);
    }
}
