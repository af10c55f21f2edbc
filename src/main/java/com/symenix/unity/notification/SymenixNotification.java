/*
 * Schedules, cancels and logs local notifications for the Unity side through AlarmManager. init
 * must run first, because the other methods read the stored application context. Scheduling builds
 * the Notification up front, with a tap intent aimed at NotificationReceiverActivity and a dismiss
 * broadcast aimed at NotificationReceiver, then packs it into a notify broadcast that the alarm
 * delivers to NotificationReceiver, which posts it. The notification id is the request code of
 * every PendingIntent, which lets cancelLocalNotification rebuild a matching intent and remove the
 * alarm.
 */
package com.symenix.unity.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.valmedex.AnalyticsReporter;
import net.valmedex.EmptyPayload;
import net.valmedex.EventKeys;
import net.valmedex.Logger;
import net.valmedex.LoggerFactory;
import net.valmedex.NotificationHelper;
import net.valmedex.Serializer;

import org.json.JSONObject;

public class SymenixNotification {

    private static final Logger logger = LoggerFactory.getLogger(EventKeys.moduleName);

    /**
     * Set by init to the application context rather than the caller's, so holding it does not keep
     * an activity alive.
     */
    private static Context appContext;

    /**
     * Extra names written here and read back by NotificationReceiver and
     * NotificationReceiverActivity; each equals the matching EventKeys key.
     */
    final static String extraKind = EventKeys.keyKind;
    final static public String extraId = EventKeys.keyId;
    final static String extraNotification = EventKeys.keyNotification;
    final static public String extraTitle = EventKeys.keyTitle;
    final static public String extraText = EventKeys.keyText;
    final static public String extraDelay = EventKeys.keyDelay;
    final static public String extraPayload = EventKeys.keyPayload;

    public static void init(Context applicationContext, JSONObject json) {
        appContext = applicationContext.getApplicationContext();

        Serializer.fromJsonObject(json, EmptyPayload.class);
    }

    public static void onLocalNotificationReceived(String eventJson) {
        JSONObject json = null;
        int notificationId = -1;
        try {
            json = new JSONObject(eventJson);
            // A parse failure leaves json null and the id -1, and both are still passed to
            // logJsonEvent.
            notificationId = json.optInt(EventKeys.keyId, -1);
        } catch (Exception e) {}

        AnalyticsReporter.logJsonEvent(notificationId, json);
    }

    public static void cancelLocalNotification(final int notificationId) {
        Context context = appContext;

        // The action, component and request code match the notify broadcast in
        // scheduleLocalNotification; extras are ignored when PendingIntents are compared, so this
        // intent finds the scheduled alarm without them.
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(EventKeys.actionNotify);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        AnalyticsReporter.logSimpleEvent(notificationId);
    }

    public static void scheduleLocalNotification(final int notificationId, final String title, final String text, final long delay, final String payload) {
        Context context = appContext;

        // Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Same id as the builder's channel below; the channel is only created when absent, so
            // its settings are applied once.
            String defaultChannelId = "default";

            NotificationChannel defaultChannel = notificationManager.getNotificationChannel(defaultChannelId);
            if (defaultChannel == null) {
                String defaultChannelName = "default";
                defaultChannel = new NotificationChannel(defaultChannelId, defaultChannelName, NotificationManager.IMPORTANCE_DEFAULT);
                defaultChannel.enableLights(true);
                notificationManager.createNotificationChannel(defaultChannel);
            }
        }

        // Create the Notification
        Notification notification = null;
        Intent activityIntent;
        {
            NotificationHelper.Builder builder = new NotificationHelper.Builder(context, "default")
                .setTitle(title)
                .setText(text)
                .setAutoCancel(true)
                .setSmallIcon(context.getApplicationInfo().icon);

            // If the user clicks on the Notification, use an Activity as the intent
            {
                activityIntent = new Intent(context, NotificationReceiverActivity.class);
                activityIntent.putExtra(extraId, notificationId);
                activityIntent.putExtra(extraTitle, title);
                activityIntent.putExtra(extraText, text);
                activityIntent.putExtra(extraDelay, delay);
                activityIntent.putExtra(extraPayload, payload);
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same id, so a
                // rescheduled id carries the new extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(pendingIntent);
            }

            // If the user dismisses the Notification, use the broadcast receiver as the intent
            {
                Intent notificationIntent = new Intent(context, NotificationReceiver.class);
                notificationIntent.setAction(EventKeys.actionDismiss);
                notificationIntent.putExtra(extraKind, EventKeys.actionDismiss);
                notificationIntent.putExtra(extraId, notificationId);
                notificationIntent.putExtra(extraNotification, EventKeys.keyNotification);
                notificationIntent.putExtra(extraTitle, title);
                notificationIntent.putExtra(extraText, text);
                notificationIntent.putExtra(extraDelay, delay);
                notificationIntent.putExtra(extraPayload, payload);
                // Uses the same request code as the notify broadcast below but a different action,
                // so neither PendingIntent replaces the other.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setDeleteIntent(pendingIntent);
            }

            // Build the Notification
            notification = builder.build();
        }

        /*
         * Broadcast that carries the built Notification to the receiver,
         * which posts it when the alarm fires.
         */
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(EventKeys.actionNotify);
        notificationIntent.putExtra(extraKind, EventKeys.actionNotify);
        notificationIntent.putExtra(extraId, notificationId);
        // The whole built Notification travels as a Parcelable extra, so the receiver posts it
        // without rebuilding it.
        notificationIntent.putExtra(extraNotification, notification);
        notificationIntent.putExtra(extraTitle, title);
        notificationIntent.putExtra(extraText, text);
        notificationIntent.putExtra(extraDelay, delay);
        notificationIntent.putExtra(extraPayload, payload);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Schedule the notification
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // delay is in milliseconds from now, so 60000 fires about a minute after scheduling;
        // RTC_WAKEUP wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);

        // Logs the tap intent, which holds the same extras as the notify broadcast apart from the
        // kind and the Notification itself.
        AnalyticsReporter.logIntentEvent(notificationId, activityIntent);
    }
}
