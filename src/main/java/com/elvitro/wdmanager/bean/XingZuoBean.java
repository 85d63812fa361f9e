/*
 * Stores one record that LitePal persists: name, icon and text values, the strings apiUrl, appCode
 * and param, two date strings and an int open flag. It only holds values; isOpenXingzuo is its
 * single derived read.
 */
package com.elvitro.wdmanager.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class XingZuoBean extends LitePalSupport implements Serializable {
    private long id;
    private String name;
    /**
     * Stored as a plain int, with no check here.
     */
    private int icon;
    private String contentData;

    private String character;
    private String param;
    private String appCode;
    private String apiUrl;

    /**
     * date and xingZuodate are independent strings; nothing here ties one to the other or fixes
     * their format.
     */
    private String date;
    private String xingZuodate;
    /**
     * Int flag; isOpenXingzuo treats only 1 as open, so 0 and any other value read as closed.
     */
    private int daysXingZuoOpen;

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCharacter() {
        return character;
    }

    public String getContentData() {
        return contentData;
    }

    public String getDate() {
        return date;
    }

    public int getDaysXingZuoOpen() {
        return daysXingZuoOpen;
    }

    public int getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getXingZuodate() {
        return xingZuodate;
    }

    public boolean isOpenXingzuo() {
        return daysXingZuoOpen == 1;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDaysXingZuoOpen(int daysXingZuoOpen) {
        this.daysXingZuoOpen = daysXingZuoOpen;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setXingZuodate(String xingZuodate) {
        this.xingZuodate = xingZuodate;
    }



}
