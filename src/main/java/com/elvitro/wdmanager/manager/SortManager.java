package com.elvitro.wdmanager.manager;

import com.elvitro.wdmanager.bean.SortBean;

import java.util.List;

/**
 * Entries for the home-screen widgets.
 */
public class SortManager {

    /**
     * Entries whose isPhoneHomeShow flag equals the argument; the widgets pass 1.
     */
    public static List<SortBean> getSortList(int isPhoneHomeShow) {
        return ZodiacData.findSortsByPhoneHomeShow(isPhoneHomeShow);
    }
}
