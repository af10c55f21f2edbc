package com.symenix.unity.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lordaren.game.UnityPlayerActivity;
import com.symenix.server.AdConfigServer;
import com.symenix.unity.analytics.SymenixAnalytics;

import net.valmedex.AdManager;
import net.valmedex.Analytics;
import net.valmedex.ConfigStrings;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Where each ad test starts, as a fresh process would: the singletons of earlier tests dropped, the
 * ad server stand-in serving the given mediation config, analytics (which tells the message bridge
 * when the Unity activity resumes) then ads started as the Application does, the Unity activity
 * built, and what is printed (the UnitySendMessage lines) captured in out.
 */
class AdTestLaunch {

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final UnityPlayerActivity activity;
    private final PrintStream stdout = System.out;

    AdTestLaunch(String mediationConfigFile) throws Exception {
        // These singletons keep a static "instance" across tests in one JVM. Nulling it makes init
        // build fresh ones.
        for (Class<?> type : new Class<?>[]{AdManager.class, Analytics.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Port 0 lets the server pick a free port. The port it returns goes into configUrl.
        int port = AdConfigServer.start(0, mediationConfigFile);
        Application app = RuntimeEnvironment.getApplication();
        // Analytics is initialised before ads, in the order the Application uses.
        SymenixAnalytics.init(app, new JSONObject());
        SymenixAd.init(app, new JSONObject().put("enabled", true).put("appKey", "app-key")
                .put("configUrl", "http://127.0.0.1:" + port + "/ads"));
        // Output is captured only from here on, so lines printed by init are not in out. Lines
        // printed by the activity are.
        System.setOut(new PrintStream(out, true));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Idles the main looper until the condition holds or about five seconds have passed (the config
     * is fetched on a thread of its own as the activity resumes); tells whether it holds.
     */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of about 10 ms give roughly five seconds. Idling each round runs what the
        // fetch thread posted to the main looper.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout this returns false rather than throwing, so a caller that needs the condition
        // must assert it.
        return condition.call();
    }

    /** Whether a message went to the ad module's method with the text in it. */
    boolean sent(String method, String text) {
        String prefix = "UnitySendMessage " + ConfigStrings.moduleName + " " + method + " ";
        // A message counts only if its line starts with the prefix: it must go to the module and
        // method, followed by a space.
        for (String line : out.toString().split("\n")) {
            if (line.startsWith(prefix) && line.contains(text)) return true;
        }
        return false;
    }

    void close() {
        // System.out is restored first, so later tests print normally even if stopping the server
        // fails.
        System.setOut(stdout);
        AdConfigServer.stop();
    }
}
