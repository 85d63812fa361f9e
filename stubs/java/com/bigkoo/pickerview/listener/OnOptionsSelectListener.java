/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): written for this project; not the library's code. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen row index of each column when the options picker is confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
