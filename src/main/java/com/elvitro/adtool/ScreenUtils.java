package com.elvitro.adtool;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in dp, the unit the CSJ ad slot's accepted express view size takes.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density);
    }
}
