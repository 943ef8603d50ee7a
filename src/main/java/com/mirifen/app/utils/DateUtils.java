package com.mirifen.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates and times of live announcements: the next seven days and their half-hour start slots,
 * conversion between "yyyy-MM-dd HH:mm" and Unix timestamps in seconds (as the server keeps
 * live_start_time), and the choosable durations in minutes (live_duration).
 */
public class DateUtils {

    private static final int SLOT_MINUTES = 30;
    private static final int DAYS = 7;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final int[] LIVE_MINUTES = {30, 60, 90, 120, 180, 240};
    private static final String[] LIVE_MINUTES_TEXT = {"30分钟", "1小时", "1.5小时", "2小时", "3小时", "4小时"};

    /**
     * Choosable live durations, in minutes.
     */
    public static ArrayList<Integer> getLiveTime() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int minutes : LIVE_MINUTES) {
            list.add(minutes);
        }
        return list;
    }

    /**
     * The labels of getLiveTime(), in the same order.
     */
    public static ArrayList<String> getLiveTimeStr() {
        ArrayList<String> list = new ArrayList<>();
        for (String text : LIVE_MINUTES_TEXT) {
            list.add(text);
        }
        return list;
    }

    /**
     * The days a live can start on, as "yyyy-MM-dd": today (while a slot is left) and the days
     * after it, seven in all.
     */
    public static List<String> getYearMonthDay() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (Calendar day : days()) {
            list.add(format.format(day.getTime()));
        }
        return list;
    }

    /**
     * The labels of getYearMonthDay(), in the same order: "今天", "明天", then "MM月dd日 周X".
     */
    public static List<String> getSevendate() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar today = Calendar.getInstance();
        for (Calendar day : days()) {
            int offset = dayOffset(today, day);
            if (offset == 0) {
                list.add("今天");
            } else if (offset == 1) {
                list.add("明天");
            } else {
                list.add(format.format(day.getTime()) + " " + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            }
        }
        return list;
    }

    /**
     * The start slots ("HH:mm", every half hour) of a day given as "yyyy-MM-dd"; for today only
     * those still ahead.
     */
    public static List<String> getTimeStr(String yearMonthDay) {
        List<String> list = new ArrayList<>();
        int firstMinute = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (TextUtils.equals(yearMonthDay, format.format(new Date()))) {
            firstMinute = firstSlotToday();
        }
        for (int minute = firstMinute; minute < 24 * 60; minute += SLOT_MINUTES) {
            list.add(String.format(Locale.CHINA, "%02d:%02d", minute / 60, minute % 60));
        }
        return list;
    }

    /**
     * The index in yearMonthDays ("yyyy-MM-dd") of the day of a timestamp (seconds); 0 when it
     * is not there.
     */
    public static int getIndex(String timeStamp, List<String> yearMonthDays) {
        if (TextUtils.isEmpty(timeStamp) || yearMonthDays == null) {
            return 0;
        }
        String day = timedate2(timeStamp);
        int index = yearMonthDays.indexOf(day);
        return index < 0 ? 0 : index;
    }

    /**
     * "yyyy-MM-dd HH:mm" to a Unix timestamp in seconds; "" when it cannot be read.
     */
    public static String date2TimeStamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
            return String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The shown start time of a day ("yyyy-MM-dd") and a time ("HH:mm"): "MM月dd日 HH:mm";
     * "" when they cannot be read.
     */
    public static String stampToDate(String yearMonthDay, String hourMinute) {
        if (TextUtils.isEmpty(yearMonthDay) || TextUtils.isEmpty(hourMinute)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(yearMonthDay + " " + hourMinute);
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The day of a timestamp (seconds) as "yyyy-MM-dd"; "" when it is not a number.
     */
    public static String timedate2(String timeStamp) {
        return format(timeStamp, "yyyy-MM-dd");
    }

    /**
     * The time of day of a timestamp (seconds) as "HH:mm"; "" when it is not a number.
     */
    public static String timedate3(String timeStamp) {
        return format(timeStamp, "HH:mm");
    }

    private static String format(String timeStamp, String pattern) {
        try {
            long seconds = Long.parseLong(timeStamp.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    private static List<Calendar> days() {
        List<Calendar> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        if (firstSlotToday() >= 24 * 60) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < DAYS; i++) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Minute of the day of the first whole slot after now.
     */
    private static int firstSlotToday() {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return (minute / SLOT_MINUTES + 1) * SLOT_MINUTES;
    }

    private static int dayOffset(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }
}
