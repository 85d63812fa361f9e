/*
 * Models one daily water reminder as a LitePal row: a time of day, an on/off switch, the weekdays
 * it fires on and the ids of the calendar events made for it. Weekdays are stored as two parallel
 * ", "-separated strings, week holding names and weekOpen holding 1 or 0 flags, and getWeekStr,
 * getWeekText and isAdd join them by position. Event ids are kept as one ", "-separated string
 * that addEventId appends to and getEventIdList parses back into numbers. DrinkWaterData uses
 * those ids to delete the old events before making new ones.
 */
package com.elvitro.wdmanager.bean;

import android.text.TextUtils;

import com.elvitro.wdmanager.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.LitePalSupport;

public class DrinkWaterWarnBean extends LitePalSupport implements Serializable {

    public static final int NO_OPEN = 0;
    public static final int OPEN = 1;
    /**
     * Separator for every list stored in this row: weekday names, weekday flags and event ids.
     */
    public static final String DIVIDE = ", ";

    private long id;
    private String eventIds;
    /**
     * Seven names from 周日 to 周六; position i here matches position i in weekOpen.
     */
    private String week = "周日, 周一, 周二, 周三, 周四, 周五, 周六";
    /**
     * One flag per weekday, where 1 (OPEN) turns the day on; the default turns on all seven.
     */
    private String weekOpen = "1, 1, 1, 1, 1, 1, 1";
    private String time;
    private boolean isOpen;
    private long timestamp;
    /**
     * Cached by isAdd; setWeekOpen clears it, so the next isAdd reads the changed weekdays.
     */
    private String weekStr;

    public DrinkWaterWarnBean() {
    }

    /**
     * Appends the id with DIVIDE before it unless the list is empty: "" plus 5 gives "5", and then
     * adding 9 gives "5, 9".
     */
    public void addEventId(String id) {
        // A new reminder's eventIds is still null; it is read as empty.
        StringBuilder stringBuilder = new StringBuilder(eventIds == null ? "" : eventIds);
        if (TextUtils.isEmpty(eventIds)) {
            stringBuilder.append(id);
        } else {
            stringBuilder.append(DIVIDE + id);
        }
        eventIds = stringBuilder.toString();
    }

    public ArrayList<Long> getEventIdList() {
        ArrayList<Long> longs = new ArrayList<>();
        if (!TextUtils.isEmpty(eventIds)) {
            // Splits on the same ", " that addEventId writes; any part that isn't a whole number
            // makes Long.valueOf throw NumberFormatException.
            String[] eventIdStr = eventIds.split(DIVIDE);
            if (eventIdStr != null && eventIdStr.length > 0) {
                for (int i = 0; i < eventIdStr.length; i++) {
                    longs.add(Long.valueOf(eventIdStr[i]));
                }
            }
        }
        return longs;
    }

    public String getEventIds() {
        return eventIds;
    }

    public long getId() {
        return id;
    }


    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Parses weekOpen into integers by position; "1, 0, 1" gives [1, 0, 1], and a part that isn't
     * a number throws NumberFormatException.
     */
    public ArrayList<Integer> getWeekList() {
        ArrayList<Integer> weeks = new ArrayList<>();
        String[] split = weekOpen.split(DIVIDE);
        if (split != null && split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                weeks.add(Integer.valueOf(split[i]));
            }
        }
        return weeks;
    }

    public String getWeekOpen() {
        return weekOpen;
    }

    /**
     * Joins the names of the turned-on days, each followed by a space; weekOpen must have no more
     * entries than week has names. For "0, 1, 1, 1, 1, 1, 0" the result is "周一 周二 周三 周四 周五 ".
     */
    public String getWeekStr() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<Integer> weekList = getWeekList();
        String[] weeks = this.week.split(DIVIDE);
        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i) == OPEN) {
                stringBuilder.append(weeks[i] + " ");
            }
        }
        return stringBuilder.toString();
    }

    public String getWeekText() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<Integer> weekList = getWeekList();
        String[] weeks = this.week.split(DIVIDE);
        int n = 0;
        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i) == OPEN) {
                n++;
                stringBuilder.append(weeks[i] + " ");
            }
        }
        // When all seven days are on, the result is "每天" in place of the list of names.
        if (n == 7) {
            return "每天";
        } else {
            return stringBuilder.toString();
        }

    }

    /**
     * Reads the date's weekday through DateUtils.getWeekOfDate and checks whether that name occurs
     * in the cached weekday string.
     */
    public boolean isAdd(String date) {
        if (weekStr == null) {
            weekStr = getWeekStr();
        }
        String weekName = DateUtils.getWeekOfDate(date);
        if (weekStr.contains(weekName)) {
            return true;
        }
        return false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setEventIds(String eventIds) {
        this.eventIds = eventIds;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setOpen(boolean open) {
        isOpen = open;
    }


    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Joins the flags with DIVIDE and no trailing separator, so [1, 0, 1] gives "1, 0, 1", and
     * passes the result through setWeekOpen.
     */
    public void setWeekList(ArrayList<Integer> list) {
        StringBuilder stringBuilder = new StringBuilder();
        //设置周
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                stringBuilder.append(list.get(i) + DIVIDE);
            } else {
                stringBuilder.append(list.get(i));
            }
        }
        setWeekOpen(stringBuilder.toString());
    }

    public void setWeekOpen(String weekOpen) {
        this.weekOpen = weekOpen;
        weekStr = null;
    }
}
