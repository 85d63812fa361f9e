package com.elvitro.wdmanager.bean;

/**
 * One row of the horoscope text list: a section title and its text.
 */
public class XingZuoListBean {

    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
