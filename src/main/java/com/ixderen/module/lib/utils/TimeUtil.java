package com.ixderen.module.lib.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for lists and call records.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on; negative counts as 0.
     * For example 75 gives "01:15" and 3725 gives "01:02:05".
     */
    public static String secToTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Short form of a time in milliseconds: the time of day for today ("HH:mm", or "h:mm a" when
     * the device uses a 12-hour clock), "MM-dd" earlier this year, "yyyy-MM-dd" before that.
     */
    public static String splitTimeShort(Context context, long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = context != null && !DateFormat.is24HourFormat(context) ? "h:mm a" : "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
