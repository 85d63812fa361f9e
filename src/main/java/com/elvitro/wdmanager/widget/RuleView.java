package com.elvitro.wdmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal scale ruler dragged sideways; its value is the mark under the fixed centre line.
 * Values are in units of 100 ml with 0.1 (10 ml) steps, from 0 to 10.0 (1000 ml); the long marks
 * are labelled in ml. A drag reports each new step to the listener and snaps to the nearest mark
 * on release.
 */
public class RuleView extends View {

    /**
     * Marks per unit, so mark i stands for the value i / 10 (i * 10 ml).
     */
    private static final int MARKS_PER_UNIT = 10;
    private static final int MAX_MARK = 10 * MARKS_PER_UNIT;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float markSpacing;
    /**
     * Distance in px of the centre line from mark 0; follows the finger while dragging.
     */
    private float offset;
    private float lastX;
    private int currentMark;
    private OnValueChangedListener listener;

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        markSpacing = 10 * density;
        markPaint.setColor(Color.parseColor("#BBBBBB"));
        markPaint.setStrokeWidth(1 * density);
        centerPaint.setColor(Color.parseColor("#3D8BFF"));
        centerPaint.setStrokeWidth(3 * density);
        centerPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the ruler to the mark nearest value (e.g. 3.3 for 330 ml) without notifying the
     * listener; values outside 0..10 go to the nearest end.
     */
    public void setCurrentValue(float value) {
        currentMark = Math.max(0, Math.min(MAX_MARK, Math.round(value * MARKS_PER_UNIT)));
        offset = currentMark * markSpacing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (64 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps an enclosing scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves higher marks under the centre line.
                offset = Math.max(0, Math.min(MAX_MARK * markSpacing, offset + lastX - event.getX()));
                lastX = event.getX();
                updateMark();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateMark();
                offset = currentMark * markSpacing;
                invalidate();
                break;
        }
        return true;
    }

    private void updateMark() {
        int mark = Math.round(offset / markSpacing);
        if (mark != currentMark) {
            currentMark = mark;
            if (listener != null) {
                listener.onValueChanged((float) mark / MARKS_PER_UNIT);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float longMark = getHeight() * 0.45f;
        for (int i = 0; i <= MAX_MARK; i++) {
            float x = centerX + i * markSpacing - offset;
            if (x < -markSpacing || x > getWidth() + markSpacing) {
                continue;
            }
            float length;
            if (i % MARKS_PER_UNIT == 0) {
                length = longMark;
                // Labels are in ml: mark 10 is 100 ml.
                canvas.drawText(String.valueOf(i * 100 / MARKS_PER_UNIT), x,
                        longMark + 6 * density - textPaint.ascent(), textPaint);
            } else if (i % (MARKS_PER_UNIT / 2) == 0) {
                length = longMark * 0.7f;
            } else {
                length = longMark * 0.45f;
            }
            canvas.drawLine(x, 0, x, length, markPaint);
        }
        canvas.drawLine(centerX, 0, centerX, longMark + 2 * density, centerPaint);
    }

    public interface OnValueChangedListener {
        /**
         * value is in units of 100 ml, e.g. 2.5 for 250 ml.
         */
        void onValueChanged(float value);
    }
}
