package com.elvitro.wdmanager.bean;

/**
 * Horoscope response body and, with the same class, each period block in it (day, tomorrow,
 * week, month, year). Field names follow the JSON keys, so renaming them breaks parsing. The
 * period values are strings (star ratings too, parsed by the callers), and any of them may be
 * missing (null).
 */
public class XingzuoInfoBean {

    private String star;
    private XingzuoInfoBean day;
    private XingzuoInfoBean tomorrow;
    private XingzuoInfoBean week;
    private XingzuoInfoBean month;
    private XingzuoInfoBean year;
    private String lucky_num;
    private String lucky_color;
    private String grxz;
    private String lucky_direction;
    private String summary_star;
    private String love_star;
    private String work_star;
    private String money_star;
    private String general_txt;
    private String love_txt;
    private String health_txt;
    private String money_txt;
    private String work_txt;

    public XingzuoInfoBean getDay() {
        return day;
    }

    public String getGeneral_txt() {
        return general_txt;
    }

    public String getGrxz() {
        return grxz;
    }

    public String getHealth_txt() {
        return health_txt;
    }

    public String getLove_star() {
        return love_star;
    }

    public String getLove_txt() {
        return love_txt;
    }

    public String getLucky_color() {
        return lucky_color;
    }

    public String getLucky_direction() {
        return lucky_direction;
    }

    public String getLucky_num() {
        return lucky_num;
    }

    public String getMoney_star() {
        return money_star;
    }

    public String getMoney_txt() {
        return money_txt;
    }

    public XingzuoInfoBean getMonth() {
        return month;
    }

    public String getStar() {
        return star;
    }

    public String getSummary_star() {
        return summary_star;
    }

    public XingzuoInfoBean getTomorrow() {
        return tomorrow;
    }

    public XingzuoInfoBean getWeek() {
        return week;
    }

    public String getWork_star() {
        return work_star;
    }

    public String getWork_txt() {
        return work_txt;
    }

    public XingzuoInfoBean getYear() {
        return year;
    }
}
