/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): written for this project; not the library's code. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the chosen time when the time picker is confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
