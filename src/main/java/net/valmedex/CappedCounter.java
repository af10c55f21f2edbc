/*
 * Persists a timestamp under key and a same-day counter under countKey in SharedPreferences, so
 * callers can cap how often an event happens per calendar day. recordAt reads both stored values
 * before overwriting them. isUnderLimit treats a count from an earlier day as zero, so the count
 * needs no explicit daily reset.
 */
package net.valmedex;

import android.content.SharedPreferences;

/**
 * Preference object to track when something last occurred and how many
 * times it occurred on that day.
 */
public class CappedCounter {

    final long intervalMillis;
    final int maxCount;
    final SharedPreferences prefs;
    final String key, countKey;


    public CappedCounter(SharedPreferences prefs, String key, long intervalMillis, String counterKey, int maxCount, boolean initialize) {
        if (prefs == null || key == null) {
            throw new NullPointerException();
        }
        this.prefs = prefs;
        this.key = key;
        this.intervalMillis = intervalMillis;
        this.countKey = counterKey;
        this.maxCount = maxCount;

        // The timestamp is seeded only when absent, so an existing record survives
        // re-construction; the count is not seeded and reads 0.
        if (initialize && !this.prefs.contains(this.key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(this.key, System.currentTimeMillis());
            editor.apply();
        }
    }

    public void recordNow() {
        recordAt(System.currentTimeMillis());
    }

    public boolean isExpiredAt(long millis) {
        return millis - getLastTime() > intervalMillis;
    }

    public int getCount() {
        return prefs.getInt(countKey, 0);
    }

    public void recordAt(long millis) {

        long lastTime = getLastTime();
        int lastCount = getCount();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, millis);
        // The counter restarts at 1 on a new day and otherwise increments; a count of 3 stored
        // earlier today becomes 4.
        editor.putInt(countKey, DateUtils.isSameDay(millis, lastTime) ? lastCount + 1 : 1);
        editor.apply();

    }

    public long getLastTime() {
        return prefs.getLong(key, 0);
    }

    public boolean isUnderLimit(long millis) {
        int count = 0;
        if (DateUtils.isSameDay(millis, getLastTime())) {
            count = getCount();
        }
        // With maxCount 3, today's count 2 gives true and count 3 gives false; a count stored
        // yesterday is read as 0 and gives true.
        return count < maxCount;
    }

}
