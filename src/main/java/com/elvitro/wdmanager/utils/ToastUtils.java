/*
 * Shows messages through one shared Toast built on the application context. A new message replaces
 * the text and duration of that Toast rather than queuing another one. Calls need a thread with a
 * Looper, since Toast.makeText requires one.
 */
package com.elvitro.wdmanager.utils;

import android.widget.Toast;

import com.elvitro.wdmanager.LockApplication;

public class ToastUtils {
  private static Toast toast;

  public static void showLong(String msg) {
    if (toast == null) {
      toast = Toast.makeText(LockApplication.getAppContext(), msg, Toast.LENGTH_LONG);
    } else {
      toast.setText(msg);
      toast.setDuration(Toast.LENGTH_LONG);
    }

    toast.show();
  }

  public static void showShort(String msg) {
    if (toast == null) {
      toast = Toast.makeText(LockApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    } else {
      toast.setText(msg);
      toast.setDuration(Toast.LENGTH_SHORT);
    }

    toast.show();
  }
}
