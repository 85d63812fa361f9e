package com.elvitro.wdmanager.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Solar (Gregorian) to lunar (Chinese calendar) conversion for 1900-2100, the years the date
 * pickers offer. The text reads like "甲辰年四月初十": the sexagenary year, the month (闰 before a
 * leap month, 正月 to 腊月) and the day. A date outside the table gives "".
 */
public class CalendarConverter {

    /**
     * One entry per lunar year from 1899 to 2100. Bits 0-12: the months of the year in order,
     * leap month included, 1 = 30 days and 0 = 29 days. Bits 13-16: the leap month (0 = none),
     * which follows the ordinary month of that number. The months as the Chinese calendar publishes
     * them (GB/T 33661), checked day by day from 1900 to 2100 against a lunar-calendar library.
     */
    private static final int[] LUNAR_INFO = {
            0x00ad5, 0x116d2, 0x00752, 0x00ea5, 0x0b64a, 0x0064b, 0x00a9b, 0x09556, 0x0056a, 0x00b59,
            0x05752, 0x00752, 0x0db25, 0x00b25, 0x00a4b, 0x0b4ab, 0x002ad, 0x0056b, 0x04b69, 0x00da9,
            0x0fd92, 0x00e92, 0x00d25, 0x0ba4d, 0x00a56, 0x002b6, 0x095b5, 0x006d4, 0x00ea9, 0x05e92,
            0x00e92, 0x0cd26, 0x0052b, 0x00a57, 0x0b2b6, 0x00b5a, 0x006d4, 0x06ec9, 0x00749, 0x0f693,
            0x00a93, 0x0052b, 0x0ca5b, 0x00aad, 0x0056a, 0x09b55, 0x00ba4, 0x00b49, 0x05a93, 0x00a95,
            0x0f52d, 0x00536, 0x00aad, 0x0b5aa, 0x005b2, 0x00da5, 0x07d4a, 0x00d4a, 0x10a95, 0x00a97,
            0x00556, 0x0cab5, 0x00ad5, 0x006d2, 0x08ea5, 0x00ea5, 0x0064a, 0x06c97, 0x00a9b, 0x0f55a,
            0x0056a, 0x00b69, 0x0b752, 0x00b52, 0x00b25, 0x0964b, 0x00a4b, 0x114ab, 0x002ad, 0x0056d,
            0x0cb69, 0x00da9, 0x00d92, 0x09d25, 0x00d25, 0x15a4d, 0x00a56, 0x002b6, 0x0c5b5, 0x006d5,
            0x00ea9, 0x0be92, 0x00e92, 0x00d26, 0x06a56, 0x00a57, 0x114d6, 0x0035a, 0x006d5, 0x0b6c9,
            0x00749, 0x00693, 0x0952b, 0x0052b, 0x00a5b, 0x0555a, 0x0056a, 0x0fb55, 0x00ba4, 0x00b49,
            0x0ba93, 0x00a95, 0x0052d, 0x08aad, 0x00ab5, 0x135aa, 0x005d2, 0x00da5, 0x0dd4a, 0x00d4a,
            0x00c95, 0x0952e, 0x00556, 0x00ab5, 0x055b2, 0x006d2, 0x0cea5, 0x00725, 0x0064b, 0x0ac97,
            0x00cab, 0x0055a, 0x06ad6, 0x00b69, 0x17752, 0x00b52, 0x00b25, 0x0da4b, 0x00a4b, 0x004ab,
            0x0a55b, 0x005ad, 0x00b6a, 0x05b52, 0x00d92, 0x0fd25, 0x00d25, 0x00a55, 0x0b4ad, 0x004b6,
            0x005b5, 0x06daa, 0x00ec9, 0x11e92, 0x00e92, 0x00d26, 0x0ca56, 0x00a57, 0x004d6, 0x086d5,
            0x00755, 0x00749, 0x06e93, 0x00693, 0x0f52b, 0x0052b, 0x00a5b, 0x0b55a, 0x0056a, 0x00b65,
            0x0974a, 0x00b4a, 0x11a95, 0x00a95, 0x0052d, 0x0caad, 0x00ab5, 0x005aa, 0x08ba5, 0x00da5,
            0x00d4a, 0x07c95, 0x00c96, 0x0f94e, 0x00556, 0x00ab5, 0x0b5b2, 0x006d2, 0x00ea5, 0x08e4a,
            0x0068b, 0x10c97, 0x004ab, 0x0055b, 0x0cad6, 0x00b6a, 0x00752, 0x09725, 0x00b45, 0x00a8b,
            0x0549b, 0x004ab
    };
    private static final int FIRST_YEAR = 1899;
    /** Lunar 1899, first day of the first month: 1899-02-10. */
    private static final long FIRST_DAY = dayNumber(1899, 2, 10);

    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};

    private final String lunarText;

    public CalendarConverter(Calendar calendar) {
        lunarText = solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Lunar text of a solar date; month is 1-12.
     */
    public static String solarToLunar(int year, int month, int day) {
        long offset = dayNumber(year, month, day) - FIRST_DAY;
        if (offset < 0) {
            return "";
        }
        int lunarYear = FIRST_YEAR;
        int yearIndex = 0;
        while (offset >= yearDays(LUNAR_INFO[yearIndex])) {
            offset -= yearDays(LUNAR_INFO[yearIndex]);
            yearIndex++;
            lunarYear++;
            if (yearIndex == LUNAR_INFO.length) {
                return "";
            }
        }
        int info = LUNAR_INFO[yearIndex];
        int leapMonth = info >> 13;
        int monthIndex = 0;
        while (offset >= monthDays(info, monthIndex)) {
            offset -= monthDays(info, monthIndex);
            monthIndex++;
        }
        // Month positions after the leap month are one ahead of their month number.
        boolean leap = leapMonth != 0 && monthIndex == leapMonth;
        int lunarMonth = (leapMonth != 0 && monthIndex >= leapMonth) ? monthIndex : monthIndex + 1;
        int lunarDay = (int) offset + 1;

        return STEMS[(lunarYear - 4) % 10] + BRANCHES[(lunarYear - 4) % 12] + "年"
                + (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月" + dayText(lunarDay);
    }

    private static String dayText(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static int monthDays(int info, int monthIndex) {
        return ((info >> monthIndex) & 1) == 1 ? 30 : 29;
    }

    private static int yearDays(int info) {
        int months = (info >> 13) == 0 ? 12 : 13;
        int days = 0;
        for (int i = 0; i < months; i++) {
            days += monthDays(info, i);
        }
        return days;
    }

    /**
     * Days since 1970-01-01 of a calendar date, independent of the time zone.
     */
    private static long dayNumber(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 86400000L;
    }

    @Override
    public String toString() {
        return lunarText;
    }
}
