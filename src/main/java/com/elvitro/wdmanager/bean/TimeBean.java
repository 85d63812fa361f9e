/*
 * Holds one named slot of the day, with its start and end times stored as text. Extending
 * LitePalSupport lets LitePal save it as a table row, and Serializable lets the whole object be
 * passed between components.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A named time slot of the day for habits, e.g. 早餐 from "07:00" to "08:30" (times are "HH:mm").
 */
public class TimeBean extends LitePalSupport implements Serializable {

    /**
     * Row key that LitePal fills in on save; no setter here checks the time strings.
     */
    private long id;
    private String name;
    private String startTime;
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
