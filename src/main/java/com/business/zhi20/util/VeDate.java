package com.business.zhi20.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Times from the server are Unix timestamps in seconds, as numbers or as numeric
 * text.
 */
public class VeDate {

    /**
     * Seconds text as "yyyy-MM-dd HH:mm:ss". Null, empty, "0" and non-numeric text give "", since
     * the server sends 0 for a time that has not happened yet.
     */
    public static String getStrTime(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (time == 0) {
            return "";
        }
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Seconds as a Chinese date, "yyyy年MM月dd日".
     */
    public static String getStrChainYear(long seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    /**
     * Seconds text as a Chinese date, "yyyy年MM月dd日". Throws NumberFormatException for text
     * that is not a whole number.
     */
    public static String getStrChainYear(String seconds) {
        return getStrChainYear(Long.parseLong(seconds.trim()));
    }

    /**
     * Seconds text as a Chinese date with the time of day, "yyyy年MM月dd日 HH:mm". Throws
     * NumberFormatException for text that is not a whole number.
     */
    public static String getStrChainYears(String seconds) {
        return format("yyyy年MM月dd日 HH:mm", Long.parseLong(seconds.trim()));
    }

    /**
     * Seconds as "yyyy年MM月dd日", the form the information-collection rows show.
     */
    public static String stampToDate2(long seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    /**
     * A picked date as "yyyy年MM月dd日", the same form as stampToDate2.
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    /**
     * Number of days in the month: ("2", "2020") gives 29. Month 1 to 12 and year as text.
     */
    public static int getDaysInMonth(String month, String year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(year.trim()));
        calendar.set(Calendar.MONTH, Integer.parseInt(month.trim()) - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
