package com.elvitro.wdmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard opened for an input view, and reads the screen width.
 */
public class KeyboardUtils {

    /**
     * Same as hideSoftInput; AddSortActivity uses this name.
     */
    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    /**
     * Hides the keyboard attached to the window that holds view.
     */
    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
