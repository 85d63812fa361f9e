/*
 * A plain View with the two constructors needed to create it in code or inflate it from XML, with
 * no behavior of its own.
 */
package com.elvitro.wdmanager.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
