/*
 * Stores one log entry as a LitePal row, holding a timestamp, a date, the log text and the owning
 * xiGUanId. Sorting a list of these with the natural order puts the smallest timestamp first.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class LogBean extends LitePalSupport implements Serializable, Comparable<LogBean> {

    private long id;
    /**
     * Stored as given; the shown code never reads it except through its getter.
     */
    private long xiGUanId;
    private long timestamp;
    private String logs;
    private String date;

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getLogs() {
        return logs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getXiGUanId() {
        return xiGUanId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogs(String logs) {
        this.logs = logs;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setXiGUanId(long xiGUanId) {
        this.xiGUanId = xiGUanId;
    }

    @Override
    public int compareTo(LogBean o) {
        // Compared as longs, so far-apart timestamps keep their order.
        return Long.compare(getTimestamp(), o.getTimestamp());
    }
}
