/*
 * Turns raw touches on a view into pinch-zoom, single-tap and double-tap callbacks on one
 * CustomTouchListener. onTouch feeds each event to the scale detector first, and to the gesture
 * detector only while no pinch is in progress, so events during a pinch are never read as taps.
 * While no listener is set, gestures are still consumed but nothing is called.
 */
package com.luck.lib.camerax.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CameraXPreviewViewTouchListener implements View.OnTouchListener {

    private final ScaleGestureDetector mScaleGestureDetector;
    private final GestureDetector mGestureDetector;
    private CustomTouchListener mCustomTouchListener;

    public CameraXPreviewViewTouchListener(Context context) {
        // Field initializers run before this body, so both gesture listener objects already exist
        // here.
        mGestureDetector = new GestureDetector(context, onGestureListener);
        mScaleGestureDetector = new ScaleGestureDetector(context, onScaleGestureListener);

    }

    ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The ratio from the previous scale event, e.g. 1.1 when the fingers spread by a
            // tenth, so zoom gets one step at a time, not a running total.
            float scaleFactor = detector.getScaleFactor();
            if (mCustomTouchListener != null) {
                mCustomTouchListener.zoom(scaleFactor);
            }
            return true;
        }
    };

    GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (mCustomTouchListener != null) {
                mCustomTouchListener.doubleClick(event.getX(), event.getY());
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Fires only after the double-tap timeout passes with no second tap, so a double tap
            // never also produces a click.
            if (mCustomTouchListener != null) {
                mCustomTouchListener.click(event.getX(), event.getY());
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }
    };

    public void setCustomTouchListener(CustomTouchListener listener) {
        this.mCustomTouchListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        if (!mScaleGestureDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the view's own touch handling from running.
        return true;
    }


    public interface CustomTouchListener {
        void zoom(float scaleFactor);

        void doubleClick(float x, float y);

        void click(float x, float y);
    }
}
