/*
 * Holds the user's water-drinking settings as one database row through LitePal: the selected cup,
 * sex, wake and bed times, body and target weights, the daily water goal and flags that turn
 * calendar reminders on or off. DrinkWaterData.getDrinkWaterConfig reads the first stored row, or
 * saves a new one with default values when none exists. Callers change fields through the setters
 * and then write the row back with DrinkWaterData.updateDrinkWaterConfig, which matches on id.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Serializable, so a loaded config can also be passed around as a whole object.
 */
public class DrinkWaterConfig extends LitePalSupport implements Serializable {



    /**
     * Row key that updateDrinkWaterConfig uses in its "id = ?" match, so it must stay the value
     * that was loaded from the database.
     */
    private long id;
    /**
     * Compared with today's date by DrinkWaterData.setDrinkWaterRecord; while it is null or
     * differs, that method saves a goal record for today.
     */
    private String curDate;
    //上次选择的杯子
    private int selPos;
    /**
     * Name shown for the cup at selPos; the defaults pair position 0 with "矿泉水", the first entry
     * of DrinkWaterData.drink_waterTextArray.
     */
    private String selTitle;
    //用户设置
    private int sex;//性别 0 男 1女
    //目标
    private int goalDay;//目标天数
    /**
     * Kept as "HH:mm" text; the default is "07:30" and bedtime defaults to "22:00".
     */
    private String wakeUpTime;//起床时间
    private String bedtime;//睡觉时间

    private float curWeight;//当前体重
    private float targetWeight;//目标体重


    private int height;//身高
    private int weight;//体重

    //设置的饮水
    private float settingWaterYield;//设置饮水用量

    //是否是自定义目标
    private boolean isGoal;
    /**
     * Daily goal; the default is 1000, and setDrinkWaterRecord copies it into each day's record as
     * that record's water yield.
     */
    private int goalWaterYield;
    //是否打开提醒日历事件
    private boolean isOpenCalendarEvent;
    //是否设置默认杯子
    private boolean isSetDefaultCup;
    //是否设置
    private boolean isSetting;
    //体重有没有升降
    private float weightUpsAndDowns;

    public String getBedtime() {
        return bedtime;
    }

    public String getCurDate() {
        return curDate;
    }

    public float getCurWeight() {
        return curWeight;
    }

    public int getGoalDay() {
        return goalDay;
    }

    public int getGoalWaterYield() {
        return goalWaterYield;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getSelPos() {
        return selPos;
    }

    public String getSelTitle() {
        return selTitle;
    }

    public float getSettingWaterYield() {
        return settingWaterYield;
    }

    public int getSex() {
        return sex;
    }


    /**
     * Only 0 gives "男"; every other value, including numbers outside 0 and 1, gives "女".
     */
    public String getSexText() {
        if (sex == 0) {
            return "男";
        } else {
            return "女";
        }
    }

    public float getTargetWeight() {
        return targetWeight;
    }


    public String getWakeUpTime() {
        return wakeUpTime;
    }

    public int getWeight() {
        return weight;
    }

    public float getWeightUpsAndDowns() {
        return weightUpsAndDowns;
    }

    public boolean isGoal() {
        return isGoal;
    }

    public boolean isOpenCalendarEvent() {
        return isOpenCalendarEvent;
    }

    public boolean isSetDefaultCup() {
        return isSetDefaultCup;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setBedtime(String bedtime) {
        this.bedtime = bedtime;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setCurWeight(float curWeight) {
        this.curWeight = curWeight;
    }

    public void setGoal(boolean goal) {
        isGoal = goal;
    }

    public void setGoalDay(int goalDay) {
        this.goalDay = goalDay;
    }

    public void setGoalWaterYield(int goalWaterYield) {
        this.goalWaterYield = goalWaterYield;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpenCalendarEvent(boolean openCalendarEvent) {
        isOpenCalendarEvent = openCalendarEvent;
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }

    public void setSelTitle(String selTitle) {
        this.selTitle = selTitle;
    }

    public void setSetDefaultCup(boolean setDefaultCup) {
        isSetDefaultCup = setDefaultCup;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    public void setSettingWaterYield(float settingWaterYield) {
        this.settingWaterYield = settingWaterYield;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }


    public void setWakeUpTime(String wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightUpsAndDowns(float weightUpsAndDowns) {
        this.weightUpsAndDowns = weightUpsAndDowns;
    }
}
