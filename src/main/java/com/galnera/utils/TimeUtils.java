package com.galnera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date checks on formatted times.
 */
public class TimeUtils {

    /**
     * Whether the time, written in pattern, lies before the start of today; false when it cannot be parsed.
     */
    public static boolean isBeforeToday(String time, String pattern) {
        try {
            long millis = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return millis < today.getTimeInMillis();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
