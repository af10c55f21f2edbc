/*
 * Holds shared date formats and a calendar-day comparison. isSameDay uses the device's default
 * time zone. The minute, hour and day formats are pinned to UTC, while the second and zoned
 * formats keep the default zone.
 */
package net.valmedex;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final SimpleDateFormat SECOND_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final SimpleDateFormat ZONED_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
    static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
    static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);   
    static {
        MINUTE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        DAY_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        HOUR_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }    

    /**
     * Uses a fresh Calendar on each call. Local 23:30 and 00:10 the next day count as different
     * days although they are 40 minutes apart. A time of 0, which unset preferences read as, falls
     * in 1970 and matches no current time.
     */
    public static boolean isSameDay(long day, long lastTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DATE);
        calendar.setTimeInMillis(lastTime);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DATE);
        return year1 == year2 && month1 == month2 && day1 == day2;
    }

}
