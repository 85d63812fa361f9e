/*
 * Stores one weight entry that LitePal persists: a float weight, a title and an image position.
 * Its moment is held four ways: separate date, time and dateTime strings plus a long timestamp.
 * Nothing here keeps those four in step, so whoever sets one must set the others.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WeightRecord extends LitePalSupport implements Serializable {
    private String date;
    private String time;
    private String dateTime;
    private String title;
    /**
     * Float weight with no unit or range check.
     */
    private float weight;
    private long id;
    private long timestamp;
    /**
     * Plain int index; nothing here checks its range.
     */
    private int imagePos;

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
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

    public float getWeight() {
        return weight;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
