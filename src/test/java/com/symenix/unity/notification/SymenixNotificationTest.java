package com.symenix.unity.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordaren.game.UnityPlayerActivity;
import com.symenix.unity.analytics.SymenixAnalytics;
import com.symenix.unity.analytics.SymenixAnalyticsTest;

import net.valmedex.Analytics;
import net.valmedex.EventKeys;
import net.valmedex.UnityMessageBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * Runs under a plain Application, so the game's own Application class never starts and setUp makes
 * the init calls itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SymenixNotificationTest {

    /** AnalyticsSettings's Firebase switch, so that each logged event reaches the Firebase stand-in. */
    private static final String FIREBASE_ON = "A69F3F001CFCF7268EC20F75B8750831E4B2104BC18D0A85E614E709394651FA";

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // As the Application does in a fresh process: analytics first, which logs the notification events.
        SymenixAnalyticsTest.set(Analytics.class, "instance", null);
        SymenixAnalytics.init(app, new JSONObject().put(FIREBASE_ON, true));
        SymenixNotification.init(app, new JSONObject());
    }

    /** Fires every alarm still set, as the clock passing their times would. */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
        // Fired alarms only queue their broadcasts; idling the main looper delivers them before
        // the caller checks what was posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledNotificationIsPostedWhenItsAlarmFires() {
        // Taken before scheduling, so it and the later clock read bound the trigger: a call at t
        // with 60000 ms gives t + 60000.
        long now = System.currentTimeMillis();
        SymenixNotification.scheduleLocalNotification(7, "Title", "Text", 60000, "p");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
        assertEquals(0, manager.getActiveNotifications().length);
        fireAlarms();
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("Title", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void cancelledNotificationIsNotPosted() {
        SymenixNotification.scheduleLocalNotification(1, "One", "a", 1000, "p1");
        SymenixNotification.scheduleLocalNotification(2, "Two", "b", 2000, "p2");
        // Only id 1 is cancelled, so id 2 still fires and is the one active notification.
        SymenixNotification.cancelLocalNotification(1);
        fireAlarms();
        assertNull(shadowOf(manager).getNotification(1));
        assertEquals(1, manager.getActiveNotifications().length);
    }

    @Test
    public void tapSendsTheOpenedMessageToUnity() throws Exception {
        // The bridge gets a resumed UnityPlayerActivity before the tap, as in a running game.
        UnityMessageBridge.onResume(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        SymenixNotification.scheduleLocalNotification(9, "Title", "Text", 1000, "payload9");
        fireAlarms();
        PrintStream out = System.out;
        // The message to Unity is checked through the line the bridge prints, so System.out is
        // captured until the finally restores it.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            shadowOf(manager).getNotification(9).contentIntent.send();
            // Robolectric only records the started activity, so the test builds
            // NotificationReceiverActivity from that intent itself.
            Intent started = shadowOf(app).getNextStartedActivity();
            Robolectric.buildActivity(NotificationReceiverActivity.class, started).setup();
        } finally {
            System.setOut(out);
        }
        String line = "UnitySendMessage " + EventKeys.moduleName + " " + EventKeys.openedCallback + " ";
        String sent = printed.toString();
        assertTrue(sent, sent.contains(line));
        // The JSON is the rest of the first matching line.
        JSONObject message = new JSONObject(sent.substring(sent.indexOf(line) + line.length()).split("\n")[0].trim());
        assertEquals(9, message.getInt(EventKeys.keyId));
        assertEquals("payload9", message.getString(EventKeys.keyPayload));
    }

    @Test
    public void dismissalAndReportsFromUnityAreLogged() throws Exception {
        SymenixNotification.scheduleLocalNotification(4, "Title", "Text", 1000, "p4");
        fireAlarms();
        // Sending the delete intent acts as the user swiping the notification away.
        shadowOf(manager).getNotification(4).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // A report that is not JSON is still logged, under id -1.
        SymenixNotification.onLocalNotificationReceived("not json");
        List<String> logged = FirebaseAnalytics.logged;
        // These must be the last two events, in this order, so nothing else may log after the
        // dismissal.
        assertTrue(logged.get(logged.size() - 2).startsWith(EventKeys.eventPrefix + "4_" + EventKeys.suffixDismiss + " "));
        assertTrue(logged.get(logged.size() - 1).startsWith(EventKeys.eventPrefix + "-1_" + EventKeys.suffixReceived + " "));
    }
}
