/*
 * Turns a RequestConfig's parameter map into an HttpParams instance for HttpRequestHelper,
 * stamping a time entry first and passing each value on according to its type.
 */
package com.elvitro.adtool.http;

import android.text.TextUtils;

import com.elvitro.adtool.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 请求数据转换工具
 */

public class ParamsConverter {

    public static HttpParams convertParams(RequestConfig requestConfig) {
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty("")) {
            params.put("token", "");
        }
        if (requestConfig.getParams() == null) return params;
        Map<String, Object> requestParams = requestConfig.getParams();
        // Writes into the caller's own map, so the map must be mutable, and each call replaces the
        // time entry left by the previous call.
        requestParams.put("time", DateFormatUtils.format(new Date()));
        if (!FormatUtils.isMapEmpty(requestParams)) {
            if (requestParams.keySet() instanceof File) {
                for (String key : requestParams.keySet()) {
                    params.put(key, (File) requestParams.get(key));
                }
            } else {
                for (String key : requestParams.keySet()) {
                    // File values go to put as files, List values go to putUrlParams as they are,
                    // other non-null values go to put as their toString text, and null values are
                    // dropped.
                    if (requestParams.get(key) instanceof File) {
                        params.put(key, (File) requestParams.get(key));
                    } else if (requestParams.get(key) instanceof List) {
                        params.putUrlParams(key, (List) requestParams.get(key));
                    } else {
                        if (requestParams.get(key) != null) {
                            params.put(key, requestParams.get(key).toString());
                        }
                    }
                }
            }
        }
        return params;
    }
}
