// Stand-in for Firebase Analytics, which sends app events to Google's servers. This one prints each
// event it is handed and keeps them in logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    /** Events handed to the instance, as "name {params}". */
    public static final List<String> logged = new ArrayList<>();

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Any name is kept here, while Firebase Analytics drops events whose names break its naming
     * rules.
     */
    public void logEvent(String name, Bundle params) {
        String line = name + " " + params;
        logged.add(line);
        System.out.println("FirebaseAnalytics logEvent " + line);
    }
}
