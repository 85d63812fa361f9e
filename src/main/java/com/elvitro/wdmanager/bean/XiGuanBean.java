/*
 * Stores one recurring check-in item that LitePal persists, with a daily, weekly or monthly type,
 * a date range, target counts and a comma-separated list of checked-in dates. clocking adds or
 * removes a date in that list and moves the num and sunNum counters with it, and isClocking
 * searches the list. isClose and isShowClocking use the close flag, the end date, the timestamps
 * and the per-type target to decide whether check-in applies on DataBean.getCurrentDate().
 * compareTo orders items by start timestamp.
 */
package com.elvitro.wdmanager.bean;

import android.text.TextUtils;

import com.elvitro.wdmanager.utils.DateUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class XiGuanBean extends LitePalSupport implements Serializable, Comparable<XiGuanBean> {
    private long id;
    private String name;
    /**
     * One of DAY, WEEK or MONTH; isShowClocking picks its rule from this.
     */
    private int type;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    /**
     * For DAY items, isShowClocking checks that this contains the weekday name
     * DateUtils.getWeekName gives for the current date.
     */
    private String week;
    /**
     * Dates joined by commas, each followed by a comma; null or empty means none.
     */
    private String clockingDate;
    /**
     * weekNum and monthNum are targets: a WEEK or MONTH item stays shown while num is below its
     * target.
     */
    private int weekNum;
    private int monthNum;
    /**
     * Check-in count that clocking raises and lowers together with sunNum.
     */
    private int num;
    private int sunNum;
    private int close;
    private String timeId;
    private String curDate;
    private String encourage;//激励句子
    /**
     * isShowClocking uses these two timestamps, not startDate and endDate, as an inclusive range
     * for the current date.
     */
    private long startTimestamp;//开始时间戳
    private long endTimestamp;//结束时间戳
    private int imgPos;
    private int imgArrayPos;
    private String bagColor;
    private int showInputLogs;


    /**
     * With clock true, appends curDate and a comma to the list and raises num and sunNum. With
     * clock false and a non-empty list, rebuilds the list without any entry equal to curDate and
     * lowers both counters. Example: removing A from "A,B," splits into A and B, since
     * String.split drops the trailing empty part, and leaves "B,".
     */
    public void clocking(boolean clock, String curDate) {
        if (clock) {//增加
            StringBuilder stringBuilder = new StringBuilder();
            if (clockingDate != null) {
                stringBuilder.append(clockingDate + ",");
            }
            stringBuilder.append(curDate + ",");
            clockingDate = stringBuilder.toString();
            num++;
            sunNum++;
        } else {//删除
            if (!TextUtils.isEmpty(clockingDate)) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] split = clockingDate.split(",");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (!curDate.equals(split[i])) {
                            stringBuilder.append(split[i] + ",");
                        }
                    }
                }
                num--;
                sunNum--;
                clockingDate = stringBuilder.toString();
            }
        }
    }

    public String getBagColor() {
        return bagColor;
    }

    public String getClockingDate() {
        return clockingDate;
    }

    public int getClose() {
        return close;
    }

    public String getCurDate() {
        return curDate;
    }

    public String getEncourage() {
        return encourage;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getId() {
        return id;
    }

    public int getImgArrayPos() {
        return imgArrayPos;
    }

    public int getImgPos() {
        return imgPos;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getShowInputLogs() {
        return showInputLogs;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getSunNum() {
        return sunNum;
    }

    public String getTimeId() {
        return timeId;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public int getWeekNum() {
        return weekNum;
    }

    /**
     * Substring test on the whole list, so any entry containing date counts as a match; a null or
     * empty list gives false.
     */
    public boolean isClocking(String date) {
        if (TextUtils.isEmpty(clockingDate)) {
            return false;
        }
        return clockingDate.contains(date);
    }

    /**
     * Same test against DataBean.getCurrentDate().
     */
    public boolean isClocking() {
        if (TextUtils.isEmpty(clockingDate)) {
            return false;
        }
        return clockingDate.contains(DataBean.getCurrentDate());
    }


    /**
     * Both dates become timestamps through DateUtils.DATE_PATTERN, and the end test is strictly
     * later, so the end date itself is still open.
     */
    public boolean isClose() {
        //手动关闭 或者 当前日期晚于结束日期则关闭
        return close == YES || DateUtils.dateToTimestamp(DataBean.getCurrentDate(), DateUtils.DATE_PATTERN) > DateUtils.dateToTimestamp(endDate, DateUtils.DATE_PATTERN);
    }

    /**
     * Needs the item open, the current timestamp within startTimestamp to endTimestamp, and the
     * type rule to pass. Any other type gives false. Example: a WEEK item with weekNum 3 and num 3
     * is hidden unless today is already in the list; with num 2 it shows.
     */
    public boolean isShowClocking() {
        if (isClose()) {
            return false;
        }
        //如果在多选时间外
        String currentDate = DataBean.getCurrentDate();
        long currentTimestamp = DateUtils.dateToTimestamp(currentDate, DateUtils.DATE_PATTERN);
        boolean inSelectionTime = startTimestamp <= currentTimestamp && currentTimestamp <= endTimestamp;
        boolean isClocking = false;
        if (type == DAY) {
            String weekCn = DateUtils.getWeekName(currentDate);
            isClocking = this.getWeek().contains(weekCn);
        } else if (type == WEEK) {
            //一周或者当天有效
            if (num < weekNum || isClocking(currentDate)) {
                isClocking = true;
            }
        } else if (type == MONTH) {
            //一月或者当天有效
            if (num < monthNum || isClocking(currentDate)) {
                isClocking = true;
            }
        }
        if (inSelectionTime && isClocking) {
            return true;
        }
        return false;
    }

    public boolean isShowInputLogs() {
        return showInputLogs == YES;
    }

    public void setBagColor(String bagColor) {
        this.bagColor = bagColor;
    }

    public void setClockingDate(String clockingDate) {
        this.clockingDate = clockingDate;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgArrayPos(int imgArrayPos) {
        this.imgArrayPos = imgArrayPos;
    }

    public void setImgPos(int imgPos) {
        this.imgPos = imgPos;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShowInputLogs(int showInputLogs) {
        this.showInputLogs = showInputLogs;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setSunNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    /*0 每天  1 每周   2 每月*/
    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;

    /**
     * close and showInputLogs count as on only when equal to YES.
     */
    public static final int YES = 1;
    public static final int NO = 0;


    @Override
    public int compareTo(XiGuanBean other) {
        // Compared as longs, so starts far apart in time keep their order.
        return Long.compare(this.getStartTimestamp(), other.getStartTimestamp());
    }
}
