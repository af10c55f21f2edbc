// Stand-in for the Facebook SDK's AppEventsLogger, which sends app events to Facebook's servers.
// This one prints each event it is handed and keeps them in logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {

    /** Events handed to any logger, as "name {params}". */
    public static final List<String> logged = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        String line = eventName + " " + parameters;
        logged.add(line);
        System.out.println("AppEventsLogger logEvent " + line);
    }
}
