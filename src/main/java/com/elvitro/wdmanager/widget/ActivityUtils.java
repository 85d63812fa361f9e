/*
 * Reports whether a Context still belongs to a live Activity, looking through one level of
 * ContextWrapper. The crop image engine uses it to skip image loads for screens that are finishing
 * or destroyed.
 */
package com.elvitro.wdmanager.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {
    /**
     * 函数名: isContextAlive
     * 功能描述: 判断是Context否存活
     *
     * @param context
     * @return boolean true：存活，false：已经被回收
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityGone((Activity) context);
        }
        // Only one wrapper level is unwrapped, so a wrapper around another wrapper falls through
        // to true.
        if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityGone((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        // Contexts that are not activities, such as the application context, count as alive.
        return true;
    }

    /**
     * 函数名: isActivityGone
     * 功能描述: 判断是否销毁
     *
     * @param activity
     * @return boolean true：已经销毁or为null，false：存活
     */
    private static boolean isActivityGone(Activity activity) {
        // A null activity counts as gone.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
