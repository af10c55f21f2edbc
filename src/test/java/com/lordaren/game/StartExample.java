package com.lordaren.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The start: Android builds the launcher activity (and the Application before it), then this plays
 * the Unity engine, calling the public static methods named on the lines of the file given as
 * -Dcalls=FILE ("Class.method arg ..."; an argument in single quotes may hold spaces; "idle MS" lets
 * the clock pass), idling the main looper after each and printing what each returns.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Both servers start before the activity so the launch finds them; ports and config path
        // can be overridden with -Dadconfig.port, -Dcollector.port and -Dadconfig.
        com.symenix.server.AdConfigServer.start(Integer.getInteger("adconfig.port", 8766), System.getProperty("adconfig", "src/test/resources/ad-config.json"));
        com.symenix.server.AnalyticsCollector.start(Integer.getInteger("collector.port", 8765));
        // setup() runs create, start and resume, and the Application is built before that.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("activity resumed, player calls: " + activity.player.calls);
        String file = System.getProperty("calls");
        // Total looper time idled so far. The wall clock stays put, so "idle 500" then "idle 1500"
        // checks alarms against 2000 ms ahead.
        long passed = 0;
        // Without -Dcalls, or with an empty value, only the launch runs.
        List<String> lines = file == null || file.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(file));
        for (String line : lines) {
            List<String> words = split(line.trim());
            // Blank lines and lines starting with # are skipped.
            if (words.isEmpty() || words.get(0).startsWith("#")) continue;
            System.out.println("> " + line.trim());
            if (words.get(0).equals("idle")) {
                // Needs a millisecond count as the second word; without one the whole run stops
                // with an exception.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words.get(1))));
                fireAlarms(passed += Long.parseLong(words.get(1)));
                continue;
            }
            if (words.get(0).equals("views")) {
                views(activity.findViewById(net.valmedex.R.id.unity_ad_container), "");
                continue;
            }
            if (words.get(0).equals("notifications") || words.get(0).equals("tap")) {
                notifications(words);
                continue;
            }
            // A failing call is printed and the run goes on to the next line.
            try {
                Object result = call(words.get(0), words.subList(1, words.size()));
                if (result != null) System.out.println("returned " + result);
            } catch (Throwable e) {
                System.out.println("threw " + (e.getCause() != null ? e.getCause() : e));
            }
            // Idles after each call so work it posted runs before the next line.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The wall clock does not move with the looper's: fires the wall-clock alarms due once passed ms more have gone by. */
    private static void fireAlarms(long passed) {
        android.app.AlarmManager alarms = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        // Iterates a copy because firing an alarm can schedule or remove alarms. Types up to RTC
        // are RTC_WAKEUP and RTC; elapsed-time alarms are not fired here.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarms).getScheduledAlarms()))
            if (alarm.getType() <= android.app.AlarmManager.RTC && alarm.getTriggerAtMs() <= System.currentTimeMillis() + passed) shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "views" prints the views in the Unity player's ad container, a text view with its text. */
    private static void views(android.view.View view, String indent) {
        if (view == null) return;
        System.out.println("view " + indent + view.getClass().getSimpleName() + (view instanceof android.widget.TextView ? " '" + ((android.widget.TextView) view).getText() + "'" : ""));
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
            views(((android.view.ViewGroup) view).getChildAt(i), indent + "  ");
    }

    /** "notifications" prints the posted notifications; "tap ID" opens notification ID's content intent. */
    private static void notifications(List<String> words) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
        if (words.size() < 2) {
            for (android.service.notification.StatusBarNotification n : manager.getActiveNotifications())
                System.out.println("notification " + n.getId() + " " + n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            return;
        }
        // "tap" needs a numeric id; the content intent's started activity is then built and set up
        // like the launcher.
        shadowOf(manager).getNotification(Integer.parseInt(words.get(1))).contentIntent.send();
        android.content.Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object call(String name, List<String> args) throws Throwable {
        int dot = name.lastIndexOf('.');
        // The class is everything before the last dot: "a.b.C.m" means class a.b.C, method m.
        Class<?> type = Class.forName(name.substring(0, dot));
        Exception failure = new NoSuchMethodException(name);
        for (Method m : type.getMethods()) {
            // Overloads are tried by argument count; the first whose arguments all convert is
            // called, and getMethods gives no fixed order.
            if (!m.getName().equals(name.substring(dot + 1)) || m.getParameterCount() != args.size()) continue;
            Object[] values = new Object[args.size()];
            try {
                for (int i = 0; i < values.length; i++) values[i] = convert(m.getParameterTypes()[i], args.get(i));
            } catch (Exception e) {
                failure = e;
                continue;
            }
            try {
                // The null receiver means only static methods can be called.
                return m.invoke(null, values);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unwraps the reflection wrapper so the method's own exception is printed.
                throw e.getCause();
            }
        }
        // The last conversion error if some overload matched by count, otherwise
        // NoSuchMethodException.
        throw failure;
    }

    private static Object convert(Class<?> type, String text) throws Exception {
        // The word null gives null for every parameter type.
        if (text.equals("null")) return null;
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        // Never fails: any word but "true", in any case, gives false.
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        if (type == JSONObject.class) return new JSONObject(text);
        // The text is ignored; a Context parameter always gets the application.
        if (type == android.content.Context.class) return org.robolectric.RuntimeEnvironment.getApplication();
        // Only the top level is converted; nested objects stay JSONObject values.
        if (type == Map.class) {
            JSONObject json = new JSONObject(text);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        }
        return text;
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            if (line.charAt(i) == ' ') { i++; continue; }
            int end;
            if (line.charAt(i) == '\'') {
                end = line.indexOf('\'', i + 1);
                // An unclosed quote runs to the end of the line; '' gives an empty word.
                if (end < 0) end = line.length();
                words.add(line.substring(i + 1, end));
                i = end + 1;
            } else {
                // A quote inside a word is kept: it's stays one word.
                end = line.indexOf(' ', i);
                if (end < 0) end = line.length();
                words.add(line.substring(i, end));
                i = end;
            }
        }
        return words;
    }
}
