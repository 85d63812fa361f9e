/*
 * Holds one calendar entry: a date string and the yi and ji texts, each read and written through a
 * plain getter and setter with no checks.
 */
package com.elvitro.wdmanager.bean;

public class CalendarBean {
    private String date;
    private String yi;
    private String ji;

    public String getDate() {
        return date;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

}
