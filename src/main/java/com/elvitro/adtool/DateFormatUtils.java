package com.elvitro.adtool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date strings for the ad gate and request parameters, in local time.
 */
public class DateFormatUtils {

    /** Day of the first run, compared with today by diffDates. */
    public static final String datePattern = "yyyy-MM-dd";
    /** Date and time; also the form of the "time" request parameter. */
    public static final String adTypePattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current date/time in the given pattern.
     */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String format(Date date) {
        return new SimpleDateFormat(adTypePattern).format(date);
    }

    /**
     * The span from earlier to later (datePattern dates, leniently parsed) as {years, months,
     * weeks, days}, each the whole span in that unit; negative when "later" is the earlier date.
     * An unparsable date counts as 1970-01-01.
     */
    public static int[] diffDates(String later, String earlier) {
        Calendar to = parse(later);
        Calendar from = parse(earlier);
        int sign = 1;
        if (dayNumber(from) > dayNumber(to)) {
            Calendar temp = from;
            from = to;
            to = temp;
            sign = -1;
        }
        int days = (int) (dayNumber(to) - dayNumber(from));
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        Calendar afterMonths = (Calendar) from.clone();
        afterMonths.add(Calendar.MONTH, months);
        if (dayNumber(afterMonths) > dayNumber(to)) {
            months--;
        }
        return new int[]{sign * (months / 12), sign * months, sign * (days / 7), sign * days};
    }

    /**
     * Seconds in an "HH:mm:ss" text, e.g. "00:25:00" gives 1500.
     */
    public static int toInt(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(datePattern).parse(date));
        } catch (Exception e) {
            calendar.setTimeInMillis(0);
        }
        return calendar;
    }

    /**
     * Days since 1970-01-01 of the calendar's local date.
     */
    private static long dayNumber(Calendar calendar) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / 86400000L;
    }
}
