package com.elvitro.wdmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing how much of the day's drinking goal is reached, as a percentage filled clockwise
 * from the top.
 */
public class DrinkWaterCircleView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;

    public DrinkWaterCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 8, Color.parseColor("#E3F0FF"), Color.parseColor("#3D8BFF"));
    }

    protected DrinkWaterCircleView(Context context, AttributeSet attrs, int strokeDp, int trackColor, int progressColor) {
        super(context, attrs);
        float strokeWidth = strokeDp * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
    }

    /**
     * Percentage of the goal (or of the elapsed countdown). Callers pass more than 100 when the
     * goal is exceeded, and Integer.MAX_VALUE for a goal of 0, so values are clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        ringRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        if (progress > 0) {
            canvas.drawArc(ringRect, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
