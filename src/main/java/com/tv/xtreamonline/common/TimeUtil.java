/*
 * Formatting helpers for durations in seconds, epoch-second timestamps, labels for today's date
 * and date or duration strings. getTime returns the current epoch seconds, which the live search
 * adapter compares with EPG start and stop times. The string-parsing helpers catch their parse
 * failures and hand back the input unchanged. The weekday and month labels are fixed English
 * abbreviations; only toTime formats with the app's language locale.
 */
package com.tv.xtreamonline.common;

import android.text.format.Time;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /*
     * time formatter
     */
    public static String durationTimeHourMinute(long time) {
        String durationStr;
        // Hours are not capped at 24, minutes are what remains, and leftover seconds are dropped.
        // For example, 3725 gives 1 hour and 125 % 3600 / 60 = 2 minutes, so "01:02".
        long hours = time /3600;
        long minutes = (time % 3600) / 60;

        String hourStr = hours < 10 ? "0" + hours : hours + "";
        String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";

        durationStr = hourStr + ":" + minuteStr;
        return durationStr;
    }

    public static String durationTimeHourMinuteSecond(long time) {
        String durationStr;
        long hours = time /3600;
        long minutes = (time % 3600) / 60;
        // For example, 3725 gives "01:02:05": the remainder 125 yields 2 minutes and 125 % 60 = 5
        // seconds.
        long seconds = (time % 3600) % 60;

        String hourStr = hours < 10 ? "0" + hours : hours + "";
        String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";
        String secondStr = seconds < 10 ? "0" + seconds : seconds + "";

        durationStr = hourStr + ":" + minuteStr + ":" + secondStr;
        return durationStr;
    }


    /**
     * time stamp convert to time format
     *
     * @param tenBitTimeStamp time stamp in seconds
     * @param format yyyy-MM-dd HH:mm:ss
     */
    public static String timeStampToTime(long tenBitTimeStamp, String format) {
        //format --- "yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The long multiplication turns seconds into milliseconds. The formatter uses the device's
        // default locale and time zone.
        Date date = new Date(tenBitTimeStamp * 1000L);// convert to milliseconds
        String time = sdf.format(date);
        return time;
    }

    public static String getCurrentTimeWeekMonthDay()
    {
        String date = null;
        int day = 0;
        int month = 0;


        // Time.month counts from 0 and Time.weekDay is 0 for Sunday, so week+1 maps 1..6 to
        // Sun..Fri and anything else to Sat. For example, weekDay 3, month 2 and monthDay 5 give
        // "Wed, Mar 5". A month of 12 gives "Und" and other unknown values give a blank.
        Time now = new Time();
        now.setToNow();
        month = now.month;
        day = now.monthDay;

        int week = 0;
        week = now.weekDay;

        String wk = null;
        String mn = null;



        switch (week+1) {
            case 1:
                wk = "Sun";
                break;

            case 2:
                wk = "Mon";
                break;
            case 3:
                wk = "Tue";
                break;
            case 4:
                wk = "Wed";
                break;
            case 5:
                wk = "Thu";
                break;
            case 6:
                wk = "Fri";
                break;

            default:
                wk = "Sat";
                break;
        }
        switch (month) {
            case 0:
                mn = "Jan";
                break;
            case 1:
                mn = "Feb";
                break;
            case 2:
                mn = "Mar";
                break;

            case 3:
                mn = "Apr";
                break;

            case 4:
                mn = "May";
                break;
            case 5:
                mn = "Jun";
                break;
            case 6:
                mn = "Jul";
                break;
            case 7:
                mn = "Aug";
                break;
            case 8:
                mn = "Sep";
                break;

            case 9:
                mn = "Oct";
                break;
            case 10:
                mn = "Nov";
                break;
            case 11:
                mn = "Dec";
                break;
            case 12:
                mn = "Und";
                break;
            default:
                mn = " ";
                break;

        }



        date = wk + ", "+ mn + " "+ day ;

        return date;
    }


    public static String getCurrentTimeWeekDay()
    {
        String date = null;
        int day = 0;


        Time now = new Time();
        now.setToNow();
        day = now.monthDay;

        int week = 0;
        week = now.weekDay;

        String wk = null;




        switch (week+1) {
            case 1:
                wk = "Sun";
                break;

            case 2:
                wk = "Mon";
                break;
            case 3:
                wk = "Tue";
                break;
            case 4:
                wk = "Wed";
                break;
            case 5:
                wk = "Thu";
                break;
            case 6:
                wk = "Fri";
                break;

            default:
                wk = "Sat";
                break;
        }
        // Produces text such as "Wed 5, " with a trailing comma and space, for the caller to
        // append more text.
        date = wk+ " "+day + ", ";

        return date;
    }

    /*
     * current time in seconds
     */
    public static long getTime() {
        // Integer division drops the milliseconds, giving whole epoch seconds.
        return System.currentTimeMillis() / 1000;
    }


    public static String toTime(String time) {

        // The locale comes from the app language through MenuMainActivity.xtv, which must already
        // be set when this runs.
        Locale locale = Xtv.getLocale(MenuMainActivity.xtv.getLanguage());
        try {
            // Expects "yyyy-MM-dd" and rewrites it as the full month name in the app locale, the
            // day without padding and the year. Input that does not parse is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            time = new SimpleDateFormat("MMMM d yyyy", locale).format(date);
        } catch (ParseException e) {
        }
        return time;
    }

    public static String toTime2(String time, String format) {

        try {
            // Expects "yyyy-MM-dd HH:mm:ss" and reformats it with the given pattern in the default
            // locale. Input that does not parse is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            time = new SimpleDateFormat(format).format(date);
        } catch (ParseException e) {
        }
        return time;
    }

    public static String dateToStamp(String time) {

        try {
            // Strings shorter than 4 characters are read as a count of minutes. 90 gives "1h 30m",
            // 45 gives "45m", 120 gives "2h" and 0 gives an empty string.
            if (time.length() < 4) {
                int h = Integer.parseInt(time);
                if (h/60==0 || h%60==0) {

                    if (h/60==0 && h%60==0) {
                        time = "";
                    } else if (h/60==0) {
                        time = (h%60)+"m";
                    } else {
                        time = (h/60)+"h";
                    }
                } else {
                    String a = h/60+"h";
                    a += " "+(h%60)+"m";
                    time = a;
                }
                return time;
            }

            else {
                    int h, m;

                    // Longer strings must be HH:mm:ss, and the seconds are dropped: "01:05:00"
                    // gives "1h05m", and all zeros gives an empty string.
                    if (time.equals("00:00:00")) {
                        return "";
                    }

                    String[] splitTime = time.split(":");
                    // Check if splitTime has exactly 3 parts
                    if (splitTime.length == 3) {
                        h = Integer.parseInt(splitTime[0]);
                        m = Integer.parseInt(splitTime[1]);
                        time = String.format("%dh%02dm", h, m);
                    } else {
                        throw new IllegalArgumentException("Invalid time format, expected HH:mm:ss");
                    }
                }
            }
           catch (Exception e){
        }
                // Any exception lands here with time unchanged, including a non-numeric short
                // string, a string without exactly three parts, or null. The caller then gets its
                // own input back.
                return time;
    }



}
