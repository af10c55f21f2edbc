/*
 * Handles the two broadcasts that SymenixNotification schedules: on the notify action it posts the
 * Notification carried in the intent under the intent's id, and on the dismiss action it only
 * reports the dismissal.
 */
package com.symenix.unity.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.valmedex.AnalyticsReporter;
import net.valmedex.EventKeys;
import net.valmedex.Logger;
import net.valmedex.LoggerFactory;

public class NotificationReceiver extends BroadcastReceiver {

    private static final Logger logger = LoggerFactory.getLogger(EventKeys.moduleName);

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = 0;
        // The id falls back to -1 when the extra is absent; a null intent leaves 0 but returns
        // before the id is used.
        if (intent != null) notificationId = intent.getIntExtra(SymenixNotification.extraId, -1);

        if (intent == null) return;

        String action = intent.getAction();
        if (EventKeys.actionNotify.equals(action)) {
            Notification notification = intent.getParcelableExtra(SymenixNotification.extraNotification);

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with an id that is already shown replaces that notification.
            notificationManager.notify(notificationId, notification);
            AnalyticsReporter.logNotifyEvent(notificationId, intent);
        } else if (EventKeys.actionDismiss.equals(action)) {
            AnalyticsReporter.logDismissEvent(notificationId, intent);
        }
    }
}
