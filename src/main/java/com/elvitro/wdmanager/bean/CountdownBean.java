/*
 * Stores one countdown record. It is persisted through LitePal by extending LitePalSupport, and it
 * is Serializable so it can be put in an Intent or Bundle.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CountdownBean extends LitePalSupport implements Serializable {

    /**
     * LitePal treats a field named id as the table's id column.
     */
    private long id;
    /**
     * The background can be held as a file path or as an int id; nothing here decides which one
     * applies.
     */
    private String bagPath;
    private int bagId;
    private String title;
    /**
     * downTime and closeTime are kept as strings, with no parsing or format check in this class.
     */
    private String downTime;
    private String closeTime;

    public int getBagId() {
        return bagId;
    }

    public String getBagPath() {
        return bagPath;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getDownTime() {
        return downTime;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setBagId(int bagId) {
        this.bagId = bagId;
    }

    public void setBagPath(String bagPath) {
        this.bagPath = bagPath;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
