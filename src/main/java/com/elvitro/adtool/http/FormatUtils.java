/*
 * Small helpers for formatting numbers through DecimalFormat and for checking whether a map or
 * list is null or has size zero.
 */
package com.elvitro.adtool.http;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class FormatUtils {
    /**
     * 格式化整数值
     *
     * @param source 数值
     */
    public static String formatInteger(String source) {
        if (TextUtils.isEmpty(source)) {
            return "0";
        }
        // The pattern has no fraction digits, so values are rounded half-even: "2.5" gives "2" and
        // "3.5" gives "4". A non-numeric string throws NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("###");
        return decimalFormat.format(Double.valueOf(source));
    }

    /**
     * 格式化小数值
     *
     * @param source 数值
     */
    public static String formatDecimal(double source) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(source);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
