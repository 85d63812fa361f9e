/*
 * Wraps one SortBean reference, set by the constructor or setter; the bean itself is not copied.
 */
package com.elvitro.wdmanager.bean;

//倒计时更新bean
public class UpdateDayDetBean {

    public UpdateDayDetBean(SortBean sortBean) {
        this.sortBean = sortBean;
    }

    public SortBean getSortBean() {
        return sortBean;
    }

    public void setSortBean(SortBean sortBean) {
        this.sortBean = sortBean;
    }

    SortBean sortBean;
}
