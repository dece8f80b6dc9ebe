/*
 * Calendar and formatting helpers: the current year and month, today's text, the length of a
 * month, the weekday of a parsed date, and a relative "time ago" label.
 */
package com.dradenix.media.utils.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar months start at 0, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Today as "yyyy-M-d", e.g. "2020-3-5".
     */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(new Date());
    }

    public static int getMonthLastDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() wipes the current time, so only the set year, month and day 1 decide the result;
        // February in a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of week of a "yyyy-M-d" date, 1 = Sunday ... 7 = Saturday; 1 when the text doesn't parse.
     */
    public static int getDayOfWeek(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return 1;
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Relative time for the last 30 days ("刚刚", "5分钟前", "3小时前", "2天前"); empty text for older
     * or future dates.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // The unit sizes are long, so 30 days in milliseconds does not overflow int arithmetic.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < 0 || diff > 30 * day) {
            return "";
        }
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < hour) {
            // Integer division rounds down: 90 minutes falls past the hour check and gives "1小时前",
            // and 59 seconds gives "刚刚".
            return diff / minute + "分钟前";
        }
        if (diff < day) {
            return diff / hour + "小时前";
        }
        return diff / day + "天前";
    }
}
