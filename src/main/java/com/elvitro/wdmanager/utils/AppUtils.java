package com.elvitro.wdmanager.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * App version and store page. The code names no official page URL or update server, so both
 * "official page" and "check update" open this app's page in the installed app store.
 */
public class AppUtils {

    /**
     * versionName of the installed package, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openOfficialPage(Activity activity) {
        openStorePage(activity);
    }

    public static void checkUpdate(Activity activity) {
        openStorePage(activity);
    }

    /**
     * Opens market://details?id=&lt;package&gt;; a short toast says so when no app can open it.
     */
    private static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }
}
