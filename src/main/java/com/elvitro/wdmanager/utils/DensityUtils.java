package com.elvitro.wdmanager.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel, e.g. 40 dp at density 2.75 gives 110.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
