/*
 * Static helpers that convert between date strings, epoch timestamps and display text. The parsing
 * helpers catch their own exceptions and return a sentinel instead of throwing: -1 for dateToMill
 * and 0 for getDays and getHours. formatCommentTime, millToTime and formatDate take epoch seconds,
 * while getImageTime takes epoch milliseconds. getImageTime tests sameDay, then sameWeek, then
 * sameMonth, from narrowest to widest, to pick a label. Each call makes its own SimpleDateFormat,
 * so the methods share no formatter state.
 */
package com.video.lizhi.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Parses the string as local midnight in the default time zone and returns epoch milliseconds.
     * Any parse failure is caught and gives -1, which is also a real instant one millisecond
     * before the epoch.
     */
    public static long dateToMill(String val_dateTime) {
        long l_date = -1;
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dd = sfd.parse(val_dateTime);
            l_date = dd.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l_date;
    }

    /**
     * 格式化时间戳
     */
    public static String formatCommentTime(long timestamp) {
        // Takes epoch seconds and multiplies by 1000 in long arithmetic. The run of spaces in the
        // pattern is copied into the output literally, between the date and the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd     HH:mm");
        return sdf.format(new Date(timestamp * 1000));
    }

    /**
     * Today's date in the same "yyyy-MM-dd" format that getDays parses.
     */
    public static String formatCommentTime2(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * The current date and hour in the "yyyy-MM-dd HH" format that getHours parses, so the two can
     * be paired to count elapsed whole hours.
     */
    public static String formatCommentTime3(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Turns an epoch-seconds timestamp into elapsed time: the largest unit plus one remainder
     * unit. Example: 3725 seconds ago gives 62 minutes and 1 hour, so "1小时2分". 90000 seconds ago
     * gives 25 hours, so "1天1小时". A future timestamp gives a negative gap, which lands in the
     * seconds branch.
     */
    public static String millToTime(long timestamp) {
        if (timestamp == 0) {// 永久
            return "永久";
        }
        long currentSeconds = System.currentTimeMillis() / 1000;
        long timeGap = currentSeconds - timestamp;// 与现在时间相差秒数
        if (timeGap < 60) {
            return timeGap + "秒";
        } else {
            long minutes = timeGap / 60;
            if (minutes < 60) {
                return minutes + "分";
            } else {
                long hours = minutes / 60;
                if (hours < 24) {
                    return hours + "小时" + minutes % 60 + "分";
                } else {
                    long days = hours / 24;
                    return days + "天" + hours % 24 + "小时";
                }
            }
        }
    }

    public static String formatDate(long timestamp) {
        Date dateTime = new Date(timestamp * 1000); // getTimestamp时间戳乘以1000，固一定要是10位时间戳
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(dateTime);
    }

    /**
     * 获取时间差的天数
     */
    public static int getDays(String data1, String data2) {
        // Both strings must match "yyyy-MM-dd". If either fails to parse, days stays 0, which
        // looks the same as two equal dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int days = 0;
        try {
            Date date1 = df.parse(data1);
            Date date2 = df.parse(data2);
            long one = date1.getTime();
            long two = date2.getTime();
            long diff = two - one;
            // Integer division truncates toward zero, and the result is negative when data2 is
            // earlier than data1. A day that spans a daylight-saving change can be 23 hours long,
            // so the count can come out one short.
            days = (int) (diff / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Same as getDays, but for "yyyy-MM-dd HH" strings and in whole hours.
     */
    public static int getHours(String data1, String data2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");
        int hours = 0;
        try {
            Date date1 = df.parse(data1);
            Date date2 = df.parse(data2);
            long one = date1.getTime();
            long two = date2.getTime();
            long diff = two - one;
            // Example: a gap of 10800000 ms divided by 3600000 gives 3. Partial hours cannot
            // occur, because both strings only carry whole hours.
            hours = (int) (diff / (1000 * 60 * 60 ));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hours;
    }

    /**
     * The checks run narrowest first, so a time from today returns "今天" even though it is also in
     * the same week and month. Anything outside the current month falls back to a "yyyy/MM" label.
     */
    public static String getImageTime(long sqlTime) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        // Instantiate an image timestamp object to the image save time
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(sqlTime);
        if (sameDay(today, otherDay)) {
            return "今天";
        } else if (sameWeek(today, otherDay)) {
            return "本周";
        } else if (sameMonth(today, otherDay)) {
            return "本月";
        } else {
            Date date = new Date(sqlTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
            return format.format(date);
        }
    }


    /**
     * Compares year and month together, so the same month in different years does not match.
     */
    public static boolean sameMonth(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    /**
     * WEEK_OF_YEAR follows the default locale's first day of the week and minimal days rules. The
     * last days of December can be week 1, so the same number must also be under a week apart.
     */
    public static boolean sameWeek(Calendar cal1, Calendar cal2) {
        return Math.abs(cal1.getTimeInMillis() - cal2.getTimeInMillis()) < 7 * 24 * 60 * 60 * 1000L
                && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * DAY_OF_YEAR alone repeats every year, so YEAR is compared as well.
     */
    public static boolean sameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
