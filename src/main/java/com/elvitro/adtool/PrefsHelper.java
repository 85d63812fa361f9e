/*
 * Static helpers over one private SharedPreferences file named app_config, shared by all the ad
 * code.
 */
package com.elvitro.adtool;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static final String PREFS_NAME = "app_config";

    private static SharedPreferences getPrefs(Context context) {
        // Fetched on every call; MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key is absent; AdSwitchManager passes null to detect the first
     * run.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write succeeded; the callers here
        // ignore that result.
        return getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPrefs(context).edit().putInt(key, value).commit();
    }

}
