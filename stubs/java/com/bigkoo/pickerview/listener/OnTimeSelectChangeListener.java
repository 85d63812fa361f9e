/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): written for this project; not the library's code. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Called each time a column of the time picker is scrolled, with the time the columns now show.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
