/*
 * Trampoline activity opened when the user taps a scheduled notification. On resume it reports the
 * tap, brings the app's launch activity to the front, sends the notification's fields to Unity as
 * JSON and finishes itself, so it does not stay on screen.
 */
package com.symenix.unity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.valmedex.AnalyticsReporter;
import net.valmedex.EventKeys;
import net.valmedex.Logger;
import net.valmedex.LoggerFactory;
import net.valmedex.UnityMessageBridge;

import org.json.JSONObject;

public class NotificationReceiverActivity extends Activity {

    private static final Logger logger = LoggerFactory.getLogger(EventKeys.moduleName);

    /**
     * Builds the JSON for Unity from the extras set by scheduleLocalNotification; a missing id
     * gives -1 and a missing delay 0, a null string extra drops its key because JSONObject.put
     * removes a name mapped to null, and any exception gives "{}".
     */
    static String toJson(Intent intent) {
        if (intent == null) return "{}";

        try {
            JSONObject obj = new JSONObject();
            obj.put(EventKeys.keyId, intent.getIntExtra(SymenixNotification.extraId, -1));
            obj.put(EventKeys.keyTitle, intent.getStringExtra(SymenixNotification.extraTitle));
            obj.put(EventKeys.keyText, intent.getStringExtra(SymenixNotification.extraText));
            obj.put(EventKeys.keyDelay, intent.getLongExtra(SymenixNotification.extraDelay, 0));
            obj.put(EventKeys.keyPayload, intent.getStringExtra(SymenixNotification.extraPayload));
            return obj.toString();
        } catch (Exception e) {}

        return "{}";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        int notificationId = 0;
        if (intent != null) notificationId = intent.getIntExtra(SymenixNotification.extraId, -1);

        if (intent == null) return;

        AnalyticsReporter.logCustomIntentEvent(notificationId, intent);

        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Intent i = new Intent();
        // Only the launch activity's component is copied, so the new intent carries none of the
        // notification's extras.
        i.setComponent(launch.getComponent());
        i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(i);

        UnityMessageBridge.sendMessage(EventKeys.moduleName, EventKeys.openedCallback, toJson(intent));

        finish();
    }
}
