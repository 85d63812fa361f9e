/*
 * Turns off swiping with one flag: while it is set, both touch hooks return false, so the pager
 * neither takes drags from its children nor handles them itself.
 */
package com.elvitro.wdmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipes can be switched off; pages then change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so a new pager swipes like a plain ViewPager until setNoScroll(true) is
     * called.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false leaves each touch to the child views instead of the pager claiming
            // the drag.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
