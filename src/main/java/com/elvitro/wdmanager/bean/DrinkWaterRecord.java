/*
 * Stores one drink-water record as a LitePal row: date, time, drink title, image index, amount and
 * the goal that applied. Unsaved instances also serve as entries of the drink-type list, where
 * only title and imagePos are set. Queries in DrinkWaterData select rows by date or by
 * yearAndMonth and sort them on timestamp.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DrinkWaterRecord extends LitePalSupport implements Serializable {

    /**
     * Row key that DrinkWaterData.updateDrinkWaterRecord matches with "id = ?".
     */
    private long id;
    private String year;
    private String date;
    private String dateTime;
    private String time;
    private String title;
    /**
     * Sort key for findDayRecord and findYearAndMonthRecord, which list newest first.
     */
    private long timestamp;
    private String content;
    /**
     * Index into DrinkWaterData.drink_waterImgArray and drink_waterTextArray; it must lie between
     * 0 and 19.
     */
    private int imagePos;
    /**
     * Amount of this entry; in the daily record that setDrinkWaterRecord saves, it holds the
     * config's goal.
     */
    private int waterYield;

    //设置的目标
    private int goalWaterYield;


    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getGoalWaterYield() {
        return goalWaterYield;
    }

    public long getId() {
        return id;
    }

    public int getImagePos() {
        return imagePos;
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getWaterYield() {
        return waterYield;
    }

    public String getYear() {
        return year;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setGoalWaterYield(int goalWaterYield) {
        this.goalWaterYield = goalWaterYield;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePos(int imagePos) {
        this.imagePos = imagePos;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaterYield(int waterYield) {
        this.waterYield = waterYield;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    /**
     * The column that findYearAndMonthRecord filters on; rows that never had it set are not found
     * by that query.
     */
    private String yearAndMonth;
}
