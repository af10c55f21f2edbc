package com.symenix.unity.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import net.valmedex.AdManager;
import net.valmedex.AdUtils;
import net.valmedex.ConfigStrings;
import net.valmedex.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The ad jobs as Unity calls them, against the AppLovin stand-in and the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SymenixAdTest {

    private AdTestLaunch launch;

    /** Serves the example config plus rewarded_main: the banner's two tiers on a rewarded placement. */
    @Before
    public void setUp() throws Exception {
        JSONObject mediationConfig = new JSONObject(new String(Files.readAllBytes(Paths.get("src/test/resources/ad-config.json")), "UTF-8"));
        // These key strings are used exactly as they appear in ad-config.json.
        JSONObject entries = mediationConfig.getJSONObject("3068BEB06706F3BCF4820F957D047A96");
        // The banner entry is copied through toString, so changing the mode on rewarded_main
        // leaves banner_main's own entry untouched.
        entries.put("rewarded_main", new JSONObject(entries.getJSONObject("banner_main").toString())
                .put("00D7AB1FC654183271349C8FF41D1902", AdManager.MODE_REWARDED));
        // AdTestLaunch takes a file path, so the edited config goes to a temp file. deleteOnExit
        // removes it when the JVM ends.
        File file = File.createTempFile("ad-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), mediationConfig.toString().getBytes("UTF-8"));
        launch = new AdTestLaunch(file.getPath());
        // This waitFor asserts, so setup fails if the interstitial never preloads.
        waitFor(() -> SymenixAd.cacheCount("interstitial_main") > 0);
    }

    @After
    public void tearDown() {
        launch.close();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(AdTestLaunch.waitFor(condition));
    }

    private boolean sent(String method, String text) {
        return launch.sent(method, text);
    }

    @Test
    public void showLoadsAndShowsWithTheSessionId() throws Exception {
        // null is passed for both timings, and the returned session id marks this show's messages.
        String session = SymenixAd.show("interstitial_main", null, null, "level-3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent(ConfigStrings.completedMessage, session));
        assertTrue(sent(ConfigStrings.startedMessage, session));
        assertTrue(sent(ConfigStrings.impressionMessage, session));
        assertTrue(sent(ConfigStrings.dismissedMessage, session));

        // An unknown placement still returns a session id. Its error message carries
        // ERROR_DISABLED under the code key.
        String unknown = SymenixAd.show("no_such_placement", null, null, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent(ConfigStrings.errorMessage, unknown));
        assertTrue(sent(ConfigStrings.errorMessage, "\"" + ConfigStrings.codeKey + "\":" + AdManager.ERROR_DISABLED));
    }

    @Test
    public void showBannerFillsTheContainerAndHideBannerEmptiesIt() throws Exception {
        SymenixAd.showBanner("banner_main");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = launch.activity.findViewById(R.id.unity_ad_container);
        // Waits for the wrapper and its one child, since loading the banner may take longer than
        // one idle.
        waitFor(() -> container.getChildCount() == 1 && ((ViewGroup) container.getChildAt(0)).getChildCount() == 1);
        SymenixAd.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void cacheCountsReadyAds() throws Exception {
        // Asks from a thread other than main, as Unity would. waitFor keeps idling the main looper
        // while that thread runs.
        FutureTask<Integer> fromUnityThread = new FutureTask<>(() -> SymenixAd.cacheCount("interstitial_main"));
        new Thread(fromUnityThread).start();
        waitFor(fromUnityThread::isDone);
        assertEquals(1, (int) fromUnityThread.get());
        // With a 0 timeout it is asked once first. After idling, a 60 s timeout must agree with
        // the plain count.
        SymenixAd.cacheCountAsync("banner_main", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SymenixAd.cacheCount("banner_main"), SymenixAd.cacheCountAsync("banner_main", 60000));
        assertEquals(0, SymenixAd.cacheCount("no_such_placement"));
    }

    @Test
    public void postChanceReloadsAPlacementWhoseAdExpired() throws Exception {
        // Two hours of looper time expire the cached interstitial, so its count drops to 0 until
        // postChance reloads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals(0, SymenixAd.cacheCount("interstitial_main"));
        SymenixAd.postChance("interstitial_main", "shop");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SymenixAd.cacheCount("interstitial_main"));
    }

    @Test
    public void relaysReachUnity() throws Exception {
        AdUtils.sendPackageBroadcast(launch.activity);
        AdUtils.sendBroadcastWithExtra(launch.activity, "ready");
        Thread.sleep(1100);
        launch.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent(ConfigStrings.primaryRelayMessage, ""));
        assertTrue(sent(ConfigStrings.secondaryRelayMessage, ""));
        assertTrue(sent(ConfigStrings.networkConnectedMessage, ""));
    }

    @Test
    public void waterfallMovesToTheNextNetworkWhenTheFirstFails() throws Exception {
        // rewarded_main has the banner's two tiers. The rewarded message comes after looper work,
        // so it is waited for rather than asserted after one idle.
        waitFor(() -> SymenixAd.cacheCount("rewarded_main") > 0);
        String session = SymenixAd.show("rewarded_main", null, null, "");
        waitFor(() -> sent(ConfigStrings.rewardedMessage, session));
        assertTrue(sent(ConfigStrings.completedMessage, session));
    }
}
