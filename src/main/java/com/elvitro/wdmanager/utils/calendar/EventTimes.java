/*
 * Converts event times into forms the calendar provider takes: second timestamps to Calendars, a
 * millisecond span to a DURATION string, and a repeat type with an end time to a recurrence rule.
 * The rule's UNTIL is the start of the end day, found via toCalendar and toDayStartSeconds and
 * written in UTC by formatDateTime.
 */
package com.elvitro.wdmanager.utils.calendar;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class EventTimes {
    // The UNTIL form of a recurrence rule, in UTC.
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");

    static {
        // Without this, the literal Z suffix would label times in the default zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * 秒转时间  Calendar
     */
    public static Calendar toCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        // Input is seconds; e.g. 1700 becomes 1700000 ms.
        calendar.setTimeInMillis(time * 1000);
        return calendar;
    }

    /**
     * 持续时间 ,单位秒
     */
    public static String durationString(long timeStart, long timeEnd) {
        // Arguments are milliseconds; e.g. 0 and 5400000 give P5400S.
        return "P" + (int) ((timeEnd - timeStart) / 1000) + "S";
    }

    /**
     * 重复事件规则
     */
    public static String recurrenceRule(int type, long timEnd) {
        String result = null;
        String limit = null;
        // Only types 1 to 5 set a frequency; any other value leaves result null.
        switch (type) {
            case 1:  //每天
                result = "FREQ=DAILY;";
                break;
            case 2:  //每周
                result = "FREQ=WEEKLY;";
                break;
            case 3: //每2周
                result = "FREQ=WEEKLY;INTERVAL=2;";
                break;
            case 4:    //每月
                result = "FREQ=MONTHLY;";
                break;
            case 5:   //每年
                result = "FREQ=YEARLY;";
                break;
        }
        if (timEnd != 0) {
            // timEnd is in seconds here, and the day start also comes back in seconds, hence the
            // multiply by 1000 before formatting.
            limit = formatDateTime(toDayStartSeconds(toCalendar(timEnd)) * 1000);
        }
        if (!TextUtils.isEmpty(limit)) {
            result = result + "UNTIL=" + limit + ";";
        }
        return result;
    }

    public static String formatDateTime(long timeMill) {
        return dateFormat.format(new Date(timeMill));
    }

    public static long toDayStartSeconds(Calendar cal) {
        long milliseconds;
        long toSecond;
        long littleHour;
        milliseconds = cal.getTime().getTime();
        String timezoneId = cal.getTimeZone().getID();
        if (TextUtils.isEmpty(timezoneId)) {
            timezoneId = "GMT+8";
        }

        long DAYS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        // Only the raw offset counts, so daylight saving never shifts the day boundary.
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        //时区的原始偏移量（毫秒）
        int tmpTimeZone = timeZone.getRawOffset();

        // The time past local midnight is taken with the raw offset added; e.g. with GMT+8, 02:00
        // local gives two hours, so the start of that same local day is returned.
        littleHour = (milliseconds + tmpTimeZone) % DAYS;

        // E.g. 86400000 ms in GMT+8 leaves 28800000 ms past local midnight, giving 57600 s.
        toSecond = (milliseconds - littleHour) / 1000;
        return toSecond;
    }

}
