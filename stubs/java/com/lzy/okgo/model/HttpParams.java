/* Stand-in for OkGo 3 (com.lzy.okgo) on OkHttp 3.12: written for this project; not the library's code. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Request parameters in insertion order: text values (sent in the query string of a GET) and
 * files (only a body can carry them, so a GET leaves them out).
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * Sets the key's value; with isReplace false the value is added to the key's earlier values.
     */
    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, File file) {
        List<File> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(file);
    }

    /**
     * Adds every value under the key (the key repeats in the query string).
     */
    public void putUrlParams(String key, List<String> values) {
        for (String value : values) {
            put(key, value, false);
        }
    }
}
