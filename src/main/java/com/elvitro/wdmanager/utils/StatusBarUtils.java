/*
 * Sets status and navigation bar styling through ImmersionBar and measures the status bar height.
 * Each styling method casts its Context to Activity, so callers must pass an Activity. Color
 * arguments go where R.color ids go, so they are color resource ids. Dark status bar text is only
 * requested from Android 6.0, and older versions get a fixed legacy color.
 */
package com.elvitro.wdmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.elvitro.wdmanager.R;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;

public class StatusBarUtils {

  /**
   * 原生方法获取状态栏高度，原生不存在返回默认40dp
   */
  public static int getStatusBarHeight(Context ctx) {
    int result = 0;
    try{
      // Reads the platform's internal dimen id for status_bar_height by reflection, then converts
      // it to pixels with this context's resources.
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      Object o = clazz.newInstance();
      Field fields = clazz.getField("status_bar_height");
      int id = Integer.parseInt((fields.get(o)).toString());
      result = ctx.getResources().getDimensionPixelSize(id);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      // Any failure, such as the internal class or field missing, gives 40dp via
      // DensityUtils.dp2px.
      return DensityUtils.dp2px(ctx,40f);
    }
    if(result == -1) {
      result = DensityUtils.dp2px(ctx,40f);
    }
    return result;
  }

  /**
   * 修改任意页面状态栏的颜色，6.0以上
   */
  public static void setStatusBarColor(Context ctx, int color, boolean isFontBlack){
    //过滤6.0以下
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      Activity act = (Activity)ctx;
      ImmersionBar.with(act)
        .statusBarColor(color)
        .navigationBarColor(R.color.white)
        .fitsSystemWindows(true)
        .statusBarDarkFont(isFontBlack,0)
        .init();
    }
  }

  /**
   * 修改任意页面状态栏的颜色，4.4以上
   */
  public static void setStatusBarColorLegacy(Context ctx, boolean isFontBlack, int toolBarColor) {
    int systemVersion = Build.VERSION.SDK_INT;
    if(systemVersion >= Build.VERSION_CODES.M) {
      Activity act = (Activity)ctx;
      ImmersionBar.with(act)
        .fitsSystemWindows(true)
        .navigationBarColor(R.color.white)
        .statusBarColor(toolBarColor)
        .statusBarDarkFont(isFontBlack)
        .init();
    }
    else if(systemVersion >= Build.VERSION_CODES.KITKAT){
      Activity act = (Activity)ctx;
      ImmersionBar.with(act)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.status_bar_legacy)
        .init();
    }
  }


  /**
   * 设置一个view等于statusbar高度，配合避开statusbar
   */
  public static void setViewHeightToStatusBar(Context ctx, View v){
    // Below 6.0 the view keeps its layout height.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      // The parent must accept LinearLayout parameters.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,StatusBarUtils.getStatusBarHeight(ctx));
      v.setLayoutParams(lp);
    }
  }


  public static void setTransparentStatusBar(Context ctx, View navColorView, int toolBarColor, boolean isFontBlack){
    int systemVersion = Build.VERSION.SDK_INT;
    // From 6.0 the status bar is transparent and fitsSystemWindows(false) lets content draw under
    // it; every older version, including below 4.4, gets the fitted legacy color instead.
    if(systemVersion >= Build.VERSION_CODES.M) {
      Activity act = (Activity)ctx;
      ImmersionBar.with(act)
        .navigationBarColor(R.color.white)
        .statusBarDarkFont(isFontBlack) //状态栏字体是否为深色
        .statusBarColor(toolBarColor) //背景色
        .transparentStatusBar()
        .fitsSystemWindows(false)
        .init();
    }
    else{
      Activity act = (Activity)ctx;
      ImmersionBar.with(act)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.status_bar_legacy)
        .init();
    }
  }

}
