package com.elvitro.wdmanager.widget.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.elvitro.wdmanager.widget.DrinkWaterCircleView;

/**
 * Ring around the focus countdown: a faint full circle with a white arc for the elapsed part,
 * drawn clockwise from the top. A plain View, since LockView inflates it with a Service context
 * for an overlay window.
 */
public class ArcCircleView extends DrinkWaterCircleView {

    public ArcCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 6, Color.argb(80, 255, 255, 255), Color.WHITE);
    }
}
