/*
 * Stores one timestamp in SharedPreferences and tells whether a given interval has passed since
 * it. touch and saveTime overwrite the timestamp; isExpired and isExpiredAt compare against it.
 */
package net.valmedex;

import android.content.SharedPreferences;

/**
 * Preference object to track when something last occurred.
 */
public class TimestampPref {

    final long intervalMillis;
    final SharedPreferences prefs;
    final String key;


    public TimestampPref(SharedPreferences prefs, String key, long intervalMillis) {
        this(prefs, key, intervalMillis, false);
    }

    public TimestampPref(SharedPreferences prefs, String key, long intervalMillis, boolean initialize) {
        if (prefs == null || key == null) {
            throw new NullPointerException();
        }
        this.prefs = prefs;
        this.key = key;
        this.intervalMillis = intervalMillis;


        // Seeding only when absent makes the first interval run from the first construction rather
        // than from time 0.
        if (initialize && !this.prefs.contains(this.key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(this.key, System.currentTimeMillis());
            editor.apply();
        }
    }

    public boolean isExpired() {
        return isExpiredAt(System.currentTimeMillis());
    }

    public boolean isExpiredAt(long millis) {
        // With interval 1000 and a stored 5000, time 6000 is not expired and 6001 is. With nothing
        // stored the time reads 0, so any current time is expired.
        return millis - getLastTime() > intervalMillis;
    }

    public long getLastTime() {
        return prefs.getLong(key, 0);
    }

    public void touch() {
        saveTime(System.currentTimeMillis());
    }

    public void saveTime(long millis) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, millis);
        editor.apply();
    }


}
