/*
 * Logging helpers that write at Android's error level; logError uses a fixed tag.
 */
package com.elvitro.adtool;

import android.util.Log;

public class AdLog {

    public static void logWithTag(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String message) {
        Log.e("TQYT", message);
    }

}
