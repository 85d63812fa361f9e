package com.elvitro.wdmanager.utils;

import android.widget.Toast;

import com.elvitro.wdmanager.LockApplication;

public class ToastUtils {
  /**
   * One shared Toast is reused so a new message replaces the one on screen.
   */
  private static Toast toast;

  public static void showLong(String msg) {
    if (toast == null) {
      // 1 is LENGTH_LONG.
      toast = Toast.makeText(LockApplication.getAppContext(), msg, 1);
    } else {
      toast.setText(msg);
      toast.setDuration(1);
    }

    toast.show();
  }

  public static void showShort(String msg) {
    if (toast == null) {
      // 0 is LENGTH_SHORT.
      toast = Toast.makeText(LockApplication.getAppContext(), msg, 0);
    } else {
      toast.setText(msg);
      toast.setDuration(0);
    }

    toast.show();
  }
}
