package com.symenix.unity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.res.AssetManager;
import android.os.Looper;

import com.lordaren.game.UnityPlayerActivity;
import com.symenix.unity.analytics.SymenixAnalyticsTest;
import com.symenix.unity.notification.SymenixNotification;

import net.valmedex.AdManager;
import net.valmedex.AdUtils;
import net.valmedex.Analytics;
import net.valmedex.ConfigStrings;
import net.valmedex.LaunchKeys;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The launch: SymenixApp.onCreate over the test's Application, in a fresh process (the module
 * singletons of earlier tests in this sandbox are dropped first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SymenixAppTest {

    @Before
    public void setUp() throws Exception {
        // The module singletons are cleared by reflection so onCreate sets them up again, as in a
        // fresh process.
        SymenixAnalyticsTest.set(Analytics.class, "instance", null);
        SymenixAnalyticsTest.set(AdManager.class, "instance", null);
        SymenixAnalyticsTest.set(SymenixNotification.class, "appContext", null);
    }

    static class Launch extends SymenixApp {
        Launch() {
            // Built directly instead of by Android, so the base context has to be attached by hand
            // before onCreate can use it.
            attachBaseContext(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void launchWithTheShippedConfigRunsAllFourModules() throws Exception {
        new Launch().onCreate();
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Only output from the activity and the broadcast is captured; lines printed during
        // onCreate are not checked.
        System.setOut(new PrintStream(printed, true));
        try {
            UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
            AdUtils.sendPackageBroadcast(activity);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(stdout);
        }
        // The session reaches the Facebook stand-in (on in the shipped config), the relay reaches Unity.
        assertTrue(printed.toString(), printed.toString().contains("AppEventsLogger logEvent ga_game_resume "));
        assertTrue(printed.toString(), printed.toString().contains(
                "UnitySendMessage " + ConfigStrings.moduleName + " " + ConfigStrings.primaryRelayMessage + " "));
        // The 1000 is the delay value; the check only needs some alarm to be scheduled.
        SymenixNotification.scheduleLocalNotification(1, "T", "X", 1000, "");
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void aConfigThatIsNotJsonStopsTheLaunch() throws Exception {
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits under assets/, where addAssetPath looks for asset files.
            out.putNextEntry(new ZipEntry("assets/" + LaunchKeys.configAsset));
            out.write("not json".getBytes("UTF-8"));
        }
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(zip.getPath());
        try {
            new Launch() {
                @Override
                public AssetManager getAssets() {
                    return assets;
                }
            }.onCreate();
            fail();
        } catch (RuntimeException e) {
            // The launch wraps the parse error, so the cause, not the thrown type, shows it was
            // the JSON.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof JSONException);
        }
    }
}
