package com.symenix.unity.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import net.valmedex.ConfigStrings;
import net.valmedex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** IronSource, Unity Ads, Vungle and MoPub ads shown through SymenixAd as Unity calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworksTest {

    private AdTestLaunch launch;

    @Before
    public void setUp() throws Exception {
        launch = new AdTestLaunch("src/test/resources/ad-config-networks.json");
        // Setup is ready once the primary relay line has been printed. This setup does not wait
        // for any placement to be cached.
        AdTestLaunch.waitFor(() -> launch.out.toString().contains(ConfigStrings.primaryRelayMessage));
    }

    @After
    public void tearDown() {
        launch.close();
    }

    /** Shows the placement, retrying each second while its networks have no ad ready. */
    private String show(String placement) {
        String session = SymenixAd.show(placement, 1000L, 10000L, "extra");
        // Five seconds of looper time leave room for the per-second retries and the show's
        // callbacks. The session id, not the printed text, is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return session;
    }

    private void assertSent(String method, String session) {
        // Lines are matched by session id because out is never reset here. It still holds every
        // earlier show's messages.
        if (!launch.sent(method, session)) throw new AssertionError("not sent: " + method + " " + session);
    }

    @Test
    public void ironSourcePlacementsLoadAndShow() {
        String rewarded = show("ironsource_rewarded");
        assertSent(ConfigStrings.completedMessage, rewarded);
        assertSent(ConfigStrings.dismissedMessage, rewarded);
        assertSent(ConfigStrings.rewardedMessage, rewarded);
        assertSent(ConfigStrings.closedMessage, rewarded);
        // Each show has its own session id, so this show's messages can't be mistaken for the
        // rewarded ones printed before.
        String interstitial = show("ironsource_interstitial");
        assertSent(ConfigStrings.completedMessage, interstitial);
        assertSent(ConfigStrings.startedMessage, interstitial);
        assertSent(ConfigStrings.closedMessage, interstitial);
        String plain = show("ironsource_default_interstitial");
        assertSent(ConfigStrings.startedMessage, plain);
        assertSent(ConfigStrings.closedMessage, plain);
    }

    @Test
    public void unityAdsLoadsShowsAndRewards() {
        String session = show("unity_rewarded");
        assertSent(ConfigStrings.completedMessage, session);
        assertSent(ConfigStrings.impressionMessage, session);
        assertSent(ConfigStrings.rewardedMessage, session);
    }

    @Test
    public void vungleLoadsShowsAndRewards() {
        String session = show("vungle_rewarded");
        assertSent(ConfigStrings.completedMessage, session);
        assertSent(ConfigStrings.dismissedMessage, session);
        assertSent(ConfigStrings.rewardedMessage, session);
    }

    /** Its first tier, Unity Ads, fails the load (its ids disagree): MoPub serves it. */
    @Test
    public void moPubServesWhenTheTierBeforeFails() {
        String session = show("mopub_rewarded");
        assertSent(ConfigStrings.completedMessage, session);
        assertSent(ConfigStrings.rewardedMessage, session);
        assertSent(ConfigStrings.closedMessage, session);
        assertSent(ConfigStrings.dismissedMessage, session);
    }

    @Test
    public void moPubNativeAdLeavesItsViewsInTheContainer() {
        String session = show("mopub_native");
        assertSent(ConfigStrings.completedMessage, session);
        assertSent(ConfigStrings.impressionMessage, session);
        // Here the ad's view is the container's first child itself, with no wrapper around it.
        ViewGroup ad = (ViewGroup) ((ViewGroup) launch.activity.findViewById(R.id.unity_ad_container)).getChildAt(0);
        assertEquals("mopub-native", ((TextView) ad.findViewById(R.id.native_ad_headline)).getText().toString());
        assertEquals("Body of mopub-native", ((TextView) ad.findViewById(R.id.native_ad_body)).getText().toString());
    }
}
