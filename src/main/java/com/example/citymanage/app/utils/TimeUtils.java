/*
 * Formats and parses dates with a new SimpleDateFormat for each call, using the China locale and
 * the device's default time zone.
 */
package com.example.citymanage.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** null when the text does not match the pattern. */
    public static Date string2Date(String time, String pattern) {
        try {
            // parse(String) needs only the start of the text to match, so trailing characters are
            // ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // The failure is printed and turned into null, so callers must check the result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * millis counts from the epoch and is formatted through date2String.
     */
    public static String timeStamp2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }
}
