package com.braviza.haifit.utils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on local time. Weeks run Monday (1) to Sunday (7) everywhere: getWeek, the
 * week navigation, and the calendar rows and columns. Dates are parsed from the start of the
 * text, so trailing text after the pattern is ignored; text that does not parse gives 0 / today.
 */
public class DateUtils {

    private static SimpleDateFormat format(String format) {
        return new SimpleDateFormat(format, Locale.getDefault());
    }

    private static Calendar calendar(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        if (date != null) {
            calendar.setTimeInMillis(stringTimeToTimeStamp(date, format));
        }
        return calendar;
    }

    /**
     * Monday 1 ... Sunday 7.
     */
    private static int mondayWeekDay(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static String stampToString(long timeStamp, String format) {
        return format(format).format(new Date(timeStamp));
    }

    public static long stringTimeToTimeStamp(String time, String format) {
        try {
            return format(format).parse(time.trim()).getTime();
        } catch (ParseException | NullPointerException e) {
            Logger.e("日期解析失败：" + time + " " + format);
            return 0;
        }
    }

    public static String getCurrentDate(String format) {
        return stampToString(System.currentTimeMillis(), format);
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * The current time cut to the given format, e.g. today 00:00 for "yyyy-MM-dd".
     */
    public static long getCurrentTimeStamp(String format) {
        return stringTimeToTimeStamp(getCurrentDate(format), format);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getYear(String date, String format) {
        return calendar(date, format).get(Calendar.YEAR);
    }

    public static int getMonth(String date, String format) {
        return calendar(date, format).get(Calendar.MONTH) + 1;
    }

    public static int getDay(String date, String format) {
        return calendar(date, format).get(Calendar.DAY_OF_MONTH);
    }

    public static long getAfterDay(long timeStamp, int day) {
        Calendar calendar = calendar(null, null);
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    public static long getAfterMonth(long timeStamp, int month) {
        Calendar calendar = calendar(null, null);
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.MONTH, month);
        return calendar.getTimeInMillis();
    }

    private static String add(String date, String format, int field, int amount) {
        Calendar calendar = calendar(date, format);
        calendar.add(field, amount);
        return format(format).format(calendar.getTime());
    }

    public static String getAfterDay(String date, String format, int day) {
        return add(date, format, Calendar.DAY_OF_MONTH, day);
    }

    public static String getBeforeDay(String date, String format, int day) {
        return add(date, format, Calendar.DAY_OF_MONTH, -day);
    }

    public static String getAfterMonth(String date, String format, int month) {
        return add(date, format, Calendar.MONTH, month);
    }

    public static String getBeforeMonth(String date, String format, int month) {
        return add(date, format, Calendar.MONTH, -month);
    }

    /**
     * Day {@code weekDay} (Monday 1 ... Sunday 7) of the week that holds the date.
     */
    public static String getWeek(String date, String format, int weekDay) {
        Calendar calendar = calendar(date, format);
        calendar.add(Calendar.DAY_OF_MONTH, weekDay - mondayWeekDay(calendar));
        return format(format).format(calendar.getTime());
    }

    /**
     * Day {@code weekDay} of the week before the week that holds the date.
     */
    public static String getBeforeWeek(String date, String format, int weekDay) {
        return getWeek(add(date, format, Calendar.DAY_OF_MONTH, -7), format, weekDay);
    }

    /**
     * Day {@code weekDay} of the week after the week that holds the date.
     */
    public static String getAfterWeek(String date, String format, int weekDay) {
        return getWeek(add(date, format, Calendar.DAY_OF_MONTH, 7), format, weekDay);
    }

    /**
     * Weekday of the date, Monday 1 ... Sunday 7.
     */
    public static int getWeek(String date, String format) {
        return mondayWeekDay(calendar(date, format));
    }

    /**
     * Today's weekday, Monday 1 ... Sunday 7.
     */
    public static int getCurrentTimeWeek() {
        return mondayWeekDay(calendar(null, null));
    }

    public static int getDayNumber(int year, int month) {
        Calendar calendar = calendar(null, null);
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDayNumber(String date, String format) {
        return calendar(date, format).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Row (1-based) of the date in a Monday-first month calendar.
     */
    public static int getDateToMonthWeek(String date, String format) {
        Calendar calendar = calendar(date, format);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int firstColumn = getFirstDayToWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        return (firstColumn + day - 1) / 7 + 1;
    }

    /**
     * Column (0 = Monday ... 6 = Sunday) of the month's first day.
     */
    public static int getFirstDayToWeek(int year, int month) {
        Calendar calendar = calendar(null, null);
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return mondayWeekDay(calendar) - 1;
    }
}
