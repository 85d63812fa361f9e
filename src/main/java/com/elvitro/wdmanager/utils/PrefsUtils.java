/*
 * Reads and writes int and boolean settings in one private preferences file named "djq_config",
 * shared by every caller. The put methods use commit, which writes synchronously and returns
 * whether the write succeeded. The get methods return the given default when a key is absent.
 */
package com.elvitro.wdmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static SharedPreferences getPrefs(Context mContext) {
        return mContext.getSharedPreferences("djq_config", Context.MODE_PRIVATE);
    }

    public static boolean putInt(Context mContext, String key, int value) {
        SharedPreferences prefs = getPrefs(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context mContext, String key, int defValue) {
        SharedPreferences prefs = getPrefs(mContext);
        return prefs.getInt(key, defValue);
    }

    public static boolean putBoolean(Context mContext, String key, boolean value) {
        SharedPreferences prefs = getPrefs(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context mContext, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(mContext);
        return prefs.getBoolean(key, defValue);
    }
}
