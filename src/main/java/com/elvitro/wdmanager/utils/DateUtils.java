package com.elvitro.wdmanager.utils;

import android.text.Html;
import android.widget.TextView;

import com.elvitro.adtool.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Date helpers for the whole app, in local time. Stored dates use DATE_PATTERN ("yyyy-MM-dd",
 * zero-padded) and reminder times TIME_PATTERN ("HH:mm"); the names of each group below are
 * interchangeable because callers mix them on the same stored values.
 * Parsing is lenient, so "2024-5-3", "8:00" or "9:5" are read too; text that cannot be parsed
 * counts as time 0 (1970-01-01) instead of throwing. Timestamps are in seconds.
 */
public class DateUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = DATE_PATTERN;
    public static final String FORMAT_DATE = DATE_PATTERN;
    public static final String datePattern = DATE_PATTERN;

    public static final String TIME_PATTERN = "HH:mm";
    public static final String TIME_FORMAT = TIME_PATTERN;
    public static final String FORMAT_TIME = TIME_PATTERN;

    /** A duration or time of day with seconds, e.g. "00:25:00". */
    public static final String DEFAULT_PATTERN = "HH:mm:ss";

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT = DATE_TIME_PATTERN;

    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME = DATETIME_FORMAT;

    /** Index 0 is Sunday, as Calendar.DAY_OF_WEEK - 1. */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * What switchDisplay shows: 1 days, 2 weeks and days, 3 months and days, 4 years, months and
     * days.
     */
    public int displayMode = 1;
    /** Set by a tap; the next switchDisplay call then moves on to the next display mode. */
    public boolean userSwitched;

    /* ------------------------------ now ------------------------------ */

    /**
     * The current date/time in the given pattern.
     */
    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String formatDate(String pattern) {
        return formatNow(pattern);
    }

    public static String format(String pattern) {
        return formatNow(pattern);
    }

    /* ------------------------------ Date -> String ------------------------------ */

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /* ------------------------------ String -> time ------------------------------ */

    /**
     * Lenient parse; text that cannot be parsed gives a calendar at time 0. A time without a date
     * falls on 1970-01-01 local time.
     */
    private static Calendar toCalendar(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern).parse(text));
        } catch (Exception e) {
            calendar.setTimeInMillis(0);
        }
        return calendar;
    }

    /**
     * Seconds since 1970-01-01 UTC, 0 if the text cannot be parsed.
     */
    public static long toTimestamp(String text, String pattern) {
        return toCalendar(text, pattern).getTimeInMillis() / 1000;
    }

    public static long getTimestamp(String text, String pattern) {
        return toTimestamp(text, pattern);
    }

    public static long dateToTimestamp(String text, String pattern) {
        return toTimestamp(text, pattern);
    }

    /**
     * Milliseconds, as getDayOfYear takes them; 0 if the text cannot be parsed.
     */
    public static long parseDate(String text, String pattern) {
        return toCalendar(text, pattern).getTimeInMillis();
    }

    /* ------------------------------ arithmetic ------------------------------ */

    /**
     * Moves a date by n units ("天", "周", "月" or "年"; n may be negative) and returns it as
     * "yyyy-MM-dd". A month or year step keeps the day where the month has it, else takes the
     * month's last day.
     */
    public static String addDate(String date, int n, String unit) {
        Calendar calendar = toCalendar(date, DATE_PATTERN);
        if ("年".equals(unit)) {
            calendar.add(Calendar.YEAR, n);
        } else if ("月".equals(unit)) {
            calendar.add(Calendar.MONTH, n);
        } else if ("周".equals(unit)) {
            calendar.add(Calendar.DATE, n * 7);
        } else {
            calendar.add(Calendar.DATE, n);
        }
        return formatDate(calendar.getTime(), DATE_PATTERN);
    }

    public static String addTime(String date, int n, String unit) {
        return addDate(date, n, unit);
    }

    public static String offsetDate(String date, int n, String unit) {
        return addDate(date, n, unit);
    }

    /**
     * Days since 1970-01-01 of the calendar's local date, whatever its time of day.
     */
    private static long dayNumber(Calendar calendar) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / 86400000L;
    }

    /**
     * Calendar days from "from" to "to": negative when "to" is earlier, e.g. the 1st to the 10th
     * gives 9.
     */
    public static int daysBetween(String from, String to) {
        return (int) (dayNumber(toCalendar(to, DATE_PATTERN)) - dayNumber(toCalendar(from, DATE_PATTERN)));
    }

    public static int getDaysBetween(String from, String to) {
        return daysBetween(from, to);
    }

    /**
     * The last day of a month (1-12) as "yyyy-MM-dd", e.g. 2024, 2 gives "2024-02-29".
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime(), DATE_PATTERN);
    }

    /**
     * 1-based day of the year of a time in milliseconds (parseDate); Dec 31 gives 365 or 366.
     */
    public static int getDayOfYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the date is in the current week; weeks run Sunday to Saturday like the app's week
     * tables.
     */
    public static boolean isSameWeek(String date) {
        return weekStart(toCalendar(date, DATE_PATTERN)) == weekStart(Calendar.getInstance());
    }

    /**
     * Day number of the Sunday that starts the week of the given day.
     */
    private static long weekStart(Calendar calendar) {
        return dayNumber(calendar) - (calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * Whether the date is in the current month.
     */
    public static boolean isSameMonth(String date) {
        Calendar calendar = toCalendar(date, DATE_PATTERN);
        Calendar now = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /**
     * Length of an "HH:mm:ss" duration in seconds, e.g. "00:25:00" gives 1500.
     */
    public static int toSeconds(String time) {
        return DateFormatUtils.toInt(time);
    }

    /* ------------------------------ spans ------------------------------ */

    /**
     * The span between two dates (in either order) as {years, months, weeks, days, days after
     * the whole months}: days is the whole span, weeks the whole weeks in it, months the whole
     * calendar months and years the whole years.
     */
    private static int[] span(String start, String end) {
        Calendar from = toCalendar(start, DATE_PATTERN);
        Calendar to = toCalendar(end, DATE_PATTERN);
        if (dayNumber(from) > dayNumber(to)) {
            Calendar temp = from;
            from = to;
            to = temp;
        }
        int days = (int) (dayNumber(to) - dayNumber(from));
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        Calendar afterMonths = (Calendar) from.clone();
        afterMonths.add(Calendar.MONTH, months);
        if (dayNumber(afterMonths) > dayNumber(to)) {
            months--;
            afterMonths = (Calendar) from.clone();
            afterMonths.add(Calendar.MONTH, months);
        }
        int restDays = (int) (dayNumber(to) - dayNumber(afterMonths));
        return new int[]{months / 12, months, days / 7, days, restDays};
    }

    /**
     * The span in the unit of a display mode (1 days, 2 weeks, 3 months, 4 years) with the rest
     * in smaller units, as value, unit, value, unit...; zero parts are left out, but a zero span
     * still gives "0", "天".
     */
    private static String[] spanParts(String start, String end, int mode) {
        int[] span = span(start, end);
        int[] values;
        String[] units;
        if (mode == 2) {
            values = new int[]{span[2], span[3] % 7};
            units = new String[]{"周", "天"};
        } else if (mode == 3) {
            values = new int[]{span[1], span[4]};
            units = new String[]{"个月", "天"};
        } else if (mode == 4) {
            values = new int[]{span[0], span[1] % 12, span[4]};
            units = new String[]{"年", "个月", "天"};
        } else {
            values = new int[]{span[3]};
            units = new String[]{"天"};
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                parts.add(values[i] + "");
                parts.add(units[i]);
            }
        }
        if (parts.isEmpty()) {
            parts.add("0");
            parts.add("天");
        }
        return parts.toArray(new String[0]);
    }

    private static String plainText(String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Fills the four views with the span from start to end, e.g. 2024-01-01 to 2025-02-05:
     * "1年1个月4天", "13个月4天", "57周2天", "401天".
     */
    public static void showDateInterval(String start, String end, TextView tvYear, TextView tvMonth, TextView tvWeek, TextView tvDay) {
        tvYear.setText(plainText(spanParts(start, end, 4)));
        tvMonth.setText(plainText(spanParts(start, end, 3)));
        tvWeek.setText(plainText(spanParts(start, end, 2)));
        tvDay.setText(plainText(spanParts(start, end, 1)));
    }

    /**
     * Shows the span from start to end in the current display mode, numbers large and units
     * small as DayDetActivity draws its day count. When userSwitched is set it first moves to the
     * next mode, skipping modes whose leading unit would be 0 (a 10-day span goes days, weeks,
     * days).
     */
    public void switchDisplay(String start, String end, TextView tv) {
        if (userSwitched) {
            int[] span = span(start, end);
            do {
                displayMode = displayMode % 4 + 1;
            } while (displayMode != 1 && span[4 - displayMode] == 0);
            userSwitched = false;
        }
        String[] parts = spanParts(start, end, displayMode);
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < parts.length; i += 2) {
            html.append(parts[i]).append("<font><small>").append(parts[i + 1]).append("</small></font>");
        }
        tv.setText(Html.fromHtml(html.toString()));
    }

    /* ------------------------------ labels ------------------------------ */

    /**
     * Weekday of a date as "周日" to "周六".
     */
    public static String getWeekName(String date) {
        return WEEK_NAMES[toCalendar(date, DATE_PATTERN).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekOfDate(String date) {
        return getWeekName(date);
    }

    public static String getWeek(String date) {
        return getWeekName(date);
    }

    public static String getWeekText(String date) {
        return getWeekName(date);
    }

    public static String getWeekDay(String date) {
        return getWeekName(date);
    }

    public static String getWeekday(String date) {
        return getWeekName(date);
    }

    public static String getDateSuffix(String date) {
        return getWeekName(date);
    }

    public static String getDateTag(String date) {
        return getWeekName(date);
    }

    public static String getDayText(String date) {
        return getWeekName(date);
    }

    /**
     * Lunar text of a "y-m-d" date (padded or not), see CalendarConverter.
     */
    public static String getLunarDate(String date) {
        Calendar calendar = toCalendar(date, DATE_PATTERN);
        return new CalendarConverter(calendar).toString();
    }
}
