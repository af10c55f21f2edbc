package com.symenix.unity.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Looper;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordaren.game.UnityPlayerActivity;
import com.symenix.server.AnalyticsCollector;

import net.valmedex.Analytics;
import net.valmedex.EventDispatcher;
import net.valmedex.AnalyticsEvent;
import net.valmedex.LocalDatabase;
import net.valmedex.Serializer;
import net.valmedex.UnityMessageBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The analytics jobs through SymenixAnalytics, as the Application and the engine call it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SymenixAnalyticsTest {

    // The config keys SymenixAnalytics.init reads (AnalyticsSettings's field names): app id, app key,
    // channel, endpoint, facebook, firebase.
    static final String[] KEYS = {"AD437DCC05DB3E2CE2037478D70978AC",
            "BB59AE4EB61CCC71B2E7CC34E7654C9C545C8D876C46A163E247F4F3148C8993",
            "BB59AE4EB61CCC71B2E7CC34E7654C9CCD27F53FAC046D1CF2DD351144F967A3",
            "BB59AE4EB61CCC71B2E7CC34E7654C9CEB9BE2FD2F96684080AC05B3AC6D593F",
            "D6259ADD60EB150896F8C49B4A4F6D5C86064D757EAB908E5120AE945A82D11C",
            "A69F3F001CFCF7268EC20F75B8750831E4B2104BC18D0A85E614E709394651FA"};

    Application app;
    int port;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the singletons' state of earlier tests is dropped. The collector is
        // down unless a test starts it, so the periodic syncs of earlier tests upload nothing. Those
        // syncs still run on the dispatcher's thread with their own Application, so the store is
        // opened there for this test's before any of them can reopen theirs.
        executor().submit(() -> { }).get();
        set(Analytics.class, "instance", null);
        set(EventDispatcher.class, "cachedConfig", null);
        app = RuntimeEnvironment.getApplication();
        Method getStore = EventDispatcher.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        // Clearing and reopening run in one task, so no queued task sees eventStore null in
        // between.
        executor().submit(() -> {
            set(EventDispatcher.class, "eventStore", null);
            return getStore.invoke(null, app);
        }).get();
        // Start then stop finds a free port for the endpoint. The collector stays down, and
        // uploads fail until a test restarts it on this port.
        port = AnalyticsCollector.start(0);
        AnalyticsCollector.stop();
        JSONObject config = new JSONObject();
        String[] values = {"app-1", "key-1", "test", "http://127.0.0.1:" + port + "/"};
        for (int i = 0; i < values.length; i++) config.put(KEYS[i], values[i]);
        config.put(KEYS[4], true).put(KEYS[5], true);
        SymenixAnalytics.init(app, config);
    }

    @After
    public void tearDown() {
        AnalyticsCollector.stop();
    }

    @Test
    public void onEventAddsCommonFieldsStoresAndHandsToFacebookAndFirebase() throws Exception {
        SymenixAnalytics.onEvent("custom", "{\"score\":7}");
        // Malformed params still store the event, but without them (see the second event below).
        SymenixAnalytics.onEvent("broken", "{score");
        Map<String, Object> params = new HashMap<>();
        params.put("coins", 3);
        SymenixAnalytics.onEvent("mapped", params);
        List<JSONObject> events = events();
        assertEquals(3, events.size());
        assertEquals(7, events.get(0).getInt("score"));
        assertFalse(events.get(1).has("score"));
        assertEquals(3, events.get(2).getInt("coins"));
        for (JSONObject event : events) {
            for (String key : new String[]{"session_id", "network_type", "is_airplane_mode_on", "is_mobile_data_on"}) {
                assertTrue(event + " " + key, event.has(key));
            }
        }
        assertTrue(AppEventsLogger.logged.get(AppEventsLogger.logged.size() - 1).startsWith("mapped "));
        // All three events go to Firebase, so "custom", logged first, is third from the end.
        // Facebook's last entry is "mapped".
        assertTrue(FirebaseAnalytics.logged.get(FirebaseAnalytics.logged.size() - 3).startsWith("custom "));
    }

    @Test
    public void itemEventsCarryTheirFields() throws Exception {
        SymenixAnalytics.onGameItemConsume("potion", 2);
        SymenixAnalytics.onGameItemGain("sword", 1, "chest");
        SymenixAnalytics.onGameItemPay("gems", 100, 0.99);
        List<JSONObject> events = events();
        assertEquals("ga_item_consume potion 2", events.get(0).getString("event") + " "
                + events.get(0).getString("item_name") + " " + events.get(0).getInt("item_number"));
        assertEquals("chest", events.get(1).getString("item_gain_reason"));
        assertEquals(0.99, events.get(2).getDouble("product_money_paid"), 0);
    }

    @Test
    public void levelFinishAndFailMeasureFromTheStart() throws Exception {
        SymenixAnalytics.onGamePlayStartLevel("3", "{\"mode\":\"hard\"}");
        // Durations follow looper time, so finishing right after 1500 ms gives exactly 1500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        SymenixAnalytics.onGamePlayFinishLevel("3", null);
        // Fail is measured from the same start, so finishing the level does not clear its start
        // time.
        SymenixAnalytics.onGamePlayFailLevel("3", null);
        List<JSONObject> events = events();
        assertEquals("hard", events.get(0).getString("mode"));
        assertEquals(1500, events.get(1).getLong("level_duration"));
        assertEquals("ga_play_fail_level", events.get(2).getString("event"));
        assertTrue(events.get(2).getLong("level_duration") >= 1500);
    }

    @Test
    public void activityResumeAndPauseAreSessionsAndHoldUnityMessagesWhilePaused() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
            // Two seconds pass before pausing, which the session_duration check relies on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            controller.pause();
            // Sent while paused, the message must be held and printed only on resume.
            UnityMessageBridge.sendMessage("Obj", "Method", "held");
            assertFalse(printed.toString().contains("held"));
            controller.resume();
            assertTrue(printed.toString().contains("UnitySendMessage Obj Method held"));
        } finally {
            System.setOut(out);
        }
        List<JSONObject> events = events();
        assertEquals("ga_game_resume", events.get(0).getString("event"));
        assertEquals(1, events.get(0).getLong("session_id"));
        assertEquals("ga_game_pause", events.get(1).getString("event"));
        assertTrue(events.get(1).getLong("session_duration") >= 2000);
        // The resume after the pause opens session 2.
        assertEquals(2, events.get(2).getLong("session_id"));
    }

    @Test
    public void uploadKeepsRowsWhileRefusedAndDropsThemOnceAccepted() throws Exception {
        SymenixAnalytics.onGameItemConsume("potion", 2);
        // With the collector down, the upload is refused and the row stays stored.
        sync();
        assertEquals(1, events().size());

        // The collector is restarted on the port the endpoint was given, so this sync is accepted
        // and the row is dropped.
        AnalyticsCollector.start(port);
        sync();
        assertEquals(0, events().size());
        String uploads = AnalyticsCollector.uploads.toString();
        assertTrue(uploads, uploads.contains("/encryptedText102 {"));
        // "[^/]*" keeps the match within one upload, so the event and item must both appear in the
        // body uploaded to that path.
        assertTrue(uploads, uploads.matches("(?s).*/encryptedText099 \\{[^/]*ga_item_consume[^/]*potion.*"));
    }

    /** Hides the app's UI, which queues a sync 2 s later, and waits for it to end. */
    void sync() throws Exception {
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // The 100 ms past the 2 s delay puts this no-op after the queued sync on the same
        // executor.
        executor().schedule(() -> { }, 2100, TimeUnit.MILLISECONDS).get();
    }

    /** The stored events, oldest first: each its params with its name as "event". */
    List<JSONObject> events() throws Exception {
        // An empty task waits for queued writes to finish before the store is read.
        executor().submit(() -> { }).get();
        List<JSONObject> events = new ArrayList<>();
        LocalDatabase store = (LocalDatabase) get(EventDispatcher.class, "eventStore");
        // Only the first 100 events are read. The tests here store far fewer.
        for (AnalyticsEvent record : store.loadEvents(100, null)) {
            JSONObject json = Serializer.toJson(record);
            // The params are stored as a JSON string in the key field, so they are parsed again
            // here.
            JSONObject params = new JSONObject(json.getString(AnalyticsEvent.KEY_FIELD.getName()));
            events.add(params.put("event", json.getString(AnalyticsEvent.TYPE_FIELD.getName())));
        }
        return events;
    }

    static ScheduledExecutorService executor() throws Exception {
        return (ScheduledExecutorService) get(EventDispatcher.class, "executor");
    }

    static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    public static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
