package com.tl.calendar.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and day counting in the device's time zone.
 */
public class TimeTool {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Formats with a SimpleDateFormat pattern such as "yyyy", "MM" or "yyyy-MM-dd HH:mm". The digits
     * are always ASCII, whatever the app language, because callers parse the result as an int.
     */
    public static String formatLong(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * Whole calendar days from start to end, by their dates in the device's zone (the time of day
     * is ignored). Consecutive dates give consecutive counts, also across a daylight-saving change,
     * because the dates are compared at noon in UTC.
     */
    public static int getGapCount(Date start, Date end) {
        return (int) (dayNumber(end) - dayNumber(start));
    }

    private static long dayNumber(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(Calendar.ERA, local.get(Calendar.ERA));
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        // Noon UTC is exactly half a day past a multiple of DAY_MILLIS, so the division is exact,
        // also for negative values (dates before 1970).
        return (utc.getTimeInMillis() - DAY_MILLIS / 2) / DAY_MILLIS;
    }
}
