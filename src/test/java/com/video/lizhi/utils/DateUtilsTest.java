/*
 * Pins the date helpers' arithmetic: whole days and hours between stamp strings, elapsed-time text
 * from a timestamp in seconds, and a today-or-month label from milliseconds.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;

public class DateUtilsTest {
    @Test
    public void countsWholeDaysAndHoursBetweenCacheStamps() {
        assertEquals(30, DateUtils.getDays("2024-01-01", "2024-01-31"));
        assertEquals(0, DateUtils.getDays("2024-01-01", ""));
        assertEquals(2, DateUtils.getHours("2024-01-01 23", "2024-01-02 01"));
    }

    @Test
    public void describesElapsedAndImageTimes() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("永久", DateUtils.millToTime(0));
        // 125 s shows as 2分, dropping the leftover 5 seconds; 3725 = 3600 + 125 gives 1小时2分; 90000
        // = 86400 + 3600 gives 1天1小时.
        assertEquals("2分", DateUtils.millToTime(now - 125));
        assertEquals("1小时2分", DateUtils.millToTime(now - 3725));
        assertEquals("1天1小时", DateUtils.millToTime(now - 90000));

        assertEquals("今天", DateUtils.getImageTime(System.currentTimeMillis()));
        long old = new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-15").getTime();
        assertEquals("2020/05", DateUtils.getImageTime(old));
    }
}
