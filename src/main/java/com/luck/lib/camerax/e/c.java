package com.luck.lib.camerax.e;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns raw touches into scale, double-tap and single-tap callbacks.
 */
public class c implements View.OnTouchListener {

    private final ScaleGestureDetector b;
    private final GestureDetector a;
    private c_2 e;

    public c(Context context) {
        a = new GestureDetector(context, d);
        b = new ScaleGestureDetector(context, c_3);

    }

    ScaleGestureDetector.OnScaleGestureListener c_3 = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            if (c.this.e != null) {
                c.this.e.a(scaleFactor);
            }
            // Returning true makes each scale factor relative to the previous event, not to the
            // gesture start.
            return true;
        }
    };

    GestureDetector.SimpleOnGestureListener d = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (c.this.e != null) {
                c.this.e.b(event.getX(), event.getY());
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (c.this.e != null) {
                c.this.e.c(event.getX(), event.getY());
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

    public void b(c_2 listener) {
        this.e = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees every event. Taps are suppressed while a pinch is in progress.
        b.onTouchEvent(event);
        if (!b.isInProgress()) {
            a.onTouchEvent(event);
        }
        // Always returning true consumes every touch, so the view gets no other touch handling.
        return true;
    }


    public interface c_2 {
        void a(float scaleFactor);

        void b(float x, float y);

        void c(float x, float y);
    }
}
