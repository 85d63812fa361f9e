/*
 * Plain holder for water statistics of a date: amount drunk, check-in count, target and completed
 * day counts, whether the goal was reached, one day's amount and the goal amount. It does not
 * extend LitePalSupport, so LitePal does not store it, and whoever builds it fills its fields.
 */
package com.elvitro.wdmanager.bean;

public class DrinkWaterStatisticsBean {

    private String date;
    private String title;
    //喝水清空
    private int waterYield;
    //打卡次数
    private int clockNum;
    //目标天数
    private int aimDay;
    //完成目标天数
    private int sumDay;
    //是否达成目标
    private boolean isAim;
    //单天喝水量
    private  int dayWaterYield;
    //目标水量
    private int goalWaterYield;

    public int getAimDay() {
        return aimDay;
    }

    public int getClockNum() {
        return clockNum;
    }

    public String getDate() {
        return date;
    }

    public int getDayWaterYield() {
        return dayWaterYield;
    }

    public int getGoalWaterYield() {
        return goalWaterYield;
    }

    public int getSumDay() {
        return sumDay;
    }

    public String getTitle() {
        return title;
    }

    public int getWaterYield() {
        return waterYield;
    }

    public boolean isAim() {
        return isAim;
    }

    public void setAim(boolean aim) {
        isAim = aim;
    }

    public void setAimDay(int aimDay) {
        this.aimDay = aimDay;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayWaterYield(int dayWaterYield) {
        this.dayWaterYield = dayWaterYield;
    }

    public void setGoalWaterYield(int goalWaterYield) {
        this.goalWaterYield = goalWaterYield;
    }

    public void setSumDay(int sumDay) {
        this.sumDay = sumDay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaterYield(int waterYield) {
        this.waterYield = waterYield;
    }
}
