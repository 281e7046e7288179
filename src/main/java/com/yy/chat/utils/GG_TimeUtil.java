/*
 * Formats millis and Dates through a new SimpleDateFormat in Locale.CHINA on each call, and
 * derives ages and signs from Calendar fields in the default time zone. getChatListTime compares
 * the year and day of year of now and of the given time to pick a pattern.
 */
package com.yy.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the chat lists and profiles show them.
 */
public class GG_TimeUtil {

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which its second sign begins. */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", earlier this year "MM-dd HH:mm", else "yyyy-MM-dd".
     */
    public static String getChatListTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            // Any other calendar year gets the full date, even across New Year: 31 December seen
            // on 1 January shows yyyy-MM-dd, not the "yesterday" form.
            return longToString(timeMillis, "yyyy-MM-dd");
        }
        // A time later today or in the future gives a negative difference, so it falls through to
        // the MM-dd HH:mm pattern.
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return longToString(timeMillis, "HH:mm");
        }
        if (days == 1) {
            return "昨天 " + longToString(timeMillis, "HH:mm");
        }
        return longToString(timeMillis, "MM-dd HH:mm");
    }

    public static String longToString(long timeMillis, String format) {
        return dateToString(new Date(timeMillis), format);
    }

    public static String dateToString(Date date, String format) {
        // SimpleDateFormat is not thread-safe, so a new formatter per call avoids sharing one
        // between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatDateTime(Date date, String format) {
        return dateToString(date, format);
    }

    public static String formatDateTime(long timeMillis, String format) {
        return longToString(timeMillis, format);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Whole years from the birth time to now.
     */
    public static int getAgeFromBirthTime(long birthMillis) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthMillis);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year is subtracted while this year's birthday is still ahead. Born 2000-06-10 and
        // checked on 2024-03-01, the result is 24 − 1 = 23.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /**
     * The sign of a "yyyy-MM-dd" date, or "" when it does not parse.
     */
    public static String date2Constellation(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            int month = c.get(Calendar.MONTH);
            // Calendar.MONTH is 0-based. Before the month's start day the index is the month,
            // otherwise the month plus one. The last entry repeats the first so late December
            // fits: 1990-12-25 gives month 11, and 25 ≥ 22 gives index 12.
            return CONSTELLATIONS[c.get(Calendar.DAY_OF_MONTH) < SIGN_START_DAYS[month] ? month : month + 1];
        } catch (ParseException e) {
            // A string that does not parse gives an empty string rather than an exception.
            return "";
        }
    }
}
