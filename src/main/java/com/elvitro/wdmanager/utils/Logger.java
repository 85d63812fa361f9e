/*
 * Sends error-level log lines only while the static debug flag is on.
 */
package com.elvitro.wdmanager.utils;

import android.util.Log;

/**
 * @Description: Debug开关
 */
public class Logger {

    private static boolean debugEnabled = true;

    public static void logError(String tag, String log) {
        if (debugEnabled) {
            Log.e(tag, log);
        }
    }

}
