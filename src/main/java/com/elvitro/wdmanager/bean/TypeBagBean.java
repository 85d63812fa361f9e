/*
 * Plain in-memory holder with no persistence or logic. It keeps a name, image indices, a selection
 * flag, a time window, week and colour strings and a timeId. It also holds a list of further
 * instances of the same type, so entries can nest into groups.
 */
package com.elvitro.wdmanager.bean;

import java.util.ArrayList;

public class TypeBagBean {
    /**
     * Package-private and null until setTypeBagBeans is called.
     */
    ArrayList<TypeBagBean> typeBagBeans;
    private String name;
    /**
     * imgArrayPos and imgPos are plain ints; nothing here checks them against any array's bounds.
     */
    private int imgArrayPos;
    private int imgPos;
    private boolean isSelected;

    private String timeId;
    private String startTime;
    private String endTime;
    private String week;
    private String color;


    public String getColor() {
        return color;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getImgArrayPos() {
        return imgArrayPos;
    }

    public int getImgPos() {
        return imgPos;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeId() {
        return timeId;
    }

    public ArrayList<TypeBagBean> getTypeBagBeans() {
        return typeBagBeans;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgArrayPos(int imgArrayPos) {
        this.imgArrayPos = imgArrayPos;
    }

    public void setImgPos(int imgPos) {
        this.imgPos = imgPos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public void setTypeBagBeans(ArrayList<TypeBagBean> typeBagBeans) {
        this.typeBagBeans = typeBagBeans;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
