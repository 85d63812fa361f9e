package com.elvitro.adtool.utils;

import java.util.List;

public class ListUtils {

    /**
     * True for a null list or one with no entries.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
