/*
 * Sets the screen position of a dialog's window by a Gravity value.
 */
package com.elvitro.wdmanager.utils;

import android.app.Dialog;

public class DialogUtils {

    /**
     * 设置Dialog的位置
     */
    public static void setGravity(Dialog dialog, int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

}
