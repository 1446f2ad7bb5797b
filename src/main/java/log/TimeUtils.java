/*
 * Reads the clock in whole seconds and turns seconds or portal text into display strings. Each
 * formatter builds a new SimpleDateFormat, so calls share no parser state. The text helpers return
 * their input unchanged when it does not parse.
 */
package log;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clock and formatting helpers. Timestamps are in seconds, the unit of the portals' EPG times,
 * whatever the name of the method that returns them.
 */
public final class TimeUtils {

    public static long now() {
        // Integer division drops the milliseconds, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000L;
    }

    public static long currentTime() { return now(); }
    public static long currentTimeSeconds() { return now(); }
    public static long nowSeconds() { return now(); }
    public static long nowMillis() { return now(); }
    public static long currentTimeMillis() { return now(); }

    /** Formats a time in seconds with the pattern, in the device's zone. */
    public static String format(long seconds, String pattern) {
        // Uses the default locale and time zone; the seconds are multiplied back to milliseconds
        // for Date.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    public static String formatTime(long seconds, String pattern) { return format(seconds, pattern); }
    public static String formatDate(long seconds, String pattern) { return format(seconds, pattern); }
    public static String formatDateTime(long seconds, String pattern) { return format(seconds, pattern); }
    public static String formatTimestamp(long seconds, String pattern) { return format(seconds, pattern); }

    /**
     * Month and weekday names follow the device's default locale.
     */
    public static String currentDate() { return format(now(), "MMM d, yyyy"); }
    public static String currentWeekday() { return format(now(), "EEEE"); }

    /** A number of seconds as "HH:mm:ss"; hours do not wrap, so 90000 gives "25:00:00". */
    public static String formatDuration(long seconds) {
        // For example, 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A duration as the portals give it: a number of minutes ("105" gives "01:45:00"); other text
     * is kept, and null gives "".
     */
    public static String formatDuration(String text) {
        if (text == null) return "";
        // Only all-digit text counts as minutes, so "105 min" is returned as it is. Digits too
        // long for a long make parseLong throw NumberFormatException.
        return text.matches("\\d+") ? formatDuration(Long.parseLong(text) * 60L) : text;
    }

    public static String formatRuntime(String text) { return formatDuration(text); }
    public static String formatInformation(String text) { return formatDuration(text); }

    /**
     * A date that starts "yyyy-MM-dd" (as in "2019-05-21 10:00:00") as "May 21, 2019"; other text
     * is kept, and null gives "".
     */
    public static String formatDate(String text) {
        if (text == null) return "";
        // Parsing with a ParsePosition returns null on failure instead of throwing, and anything
        // after the date is ignored. The default lenient parser rolls out-of-range values over, so
        // a month of 13 becomes January of the next year.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(text, new ParsePosition(0));
        return date == null ? text : new SimpleDateFormat("MMM d, yyyy").format(date);
    }

    public static String formatDateText(String text) { return formatDate(text); }

    /** Re-formats a "yyyy-MM-dd HH:mm:ss" text with the pattern; other text is kept. */
    public static String formatTimeString(String text, String pattern) {
        // The time part is required: a bare "yyyy-MM-dd" text fails to parse and is returned
        // unchanged.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text, new ParsePosition(0));
        return date == null ? text : new SimpleDateFormat(pattern).format(date);
    }
}
