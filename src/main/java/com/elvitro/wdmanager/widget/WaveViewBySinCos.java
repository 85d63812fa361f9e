/*
 * Draws a filled sine wave that drifts sideways as the view redraws, configured through
 * RadarWaveView styled attributes. The constructor reads the attributes, sets centerY to the
 * amplitude, builds the paint and path, then creates a repeating animator whose only job is to
 * call invalidate each frame. Every onDraw dispatches through drawMode and fillMode to one of two
 * path builders. Each of those calls lowers phase by speed/100, so the wave's speed follows the
 * frame count rather than elapsed time. onSizeChanged fits exactly one wave period across the
 * width, while attach and detach start and cancel the animator.
 */
package com.elvitro.wdmanager.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.elvitro.wdmanager.R;

public class WaveViewBySinCos extends View
{
    private Paint paint;
    /**
     * 波的颜色
     */
    private int waveColor = 0xaaff7e37;
    /**
     * 角频率
     */
    private double frequency;
    /**
     * 控制波形
     */
    private int amplitude;
    /**
     * 控制波形变换速度
     */
    private float speed = 3f;
    /**
     * 初相
     */
    private float phase;
    /**
     * 波的封闭路径
     */
    private Path wavePath;
    /**
     * Y轴的位置
     */
    private int centerY;
    /**
     * 动画
     */
    private ValueAnimator animator;
    /**
     * 波的样式
     */
    private int drawMode;
    /**
     * 填充模式
     */
    private int fillMode;
    /**
     * 波的相位角偏移（正数向左偏，负数向右偏）（值为sin函数的倍数）参考sin函数
     */
    private double phaseOffset;
    /**
     * 是否在创建时启动波动动画
     */
    private boolean autoStart;
    private Context context;

    public WaveViewBySinCos(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        // With centerY equal to amplitude, sin values from -1 to 1 put the curve between 0 and
        // 2*amplitude pixels from its reference edge. This line must follow readAttributes, which
        // is where amplitude is set.
        centerY = amplitude;

        // initDrawing reads waveColor and setupAnimator reads autoStart, so both must run after
        // readAttributes.
        initDrawing();
        setupAnimator();
    }

    /**
     * 绘制波
     *
     * @param canvas
     */
    private void drawWaveByFill(Canvas canvas)
    {
        // fillMode values other than 0 and 1 draw nothing and leave phase unchanged.
        switch (fillMode)
        {
            case 1:
                //从顶向下填充
                drawWaveFromTop(canvas);
                break;
            case 0:
                //从底向上填充
                drawWaveFromBottom(canvas);
                break;
        }
    }

    /**
     * Dispatches exactly as drawWaveByFill does, so drawMode 0 and drawMode 1 render the same
     * wave.
     */
    private void drawWaveByFillFallback(Canvas canvas)
    {
        switch (fillMode)
        {
            case 1:
                //从顶向下填充
                drawWaveFromTop(canvas);
                break;
            case 0:
                //从底向上填充
                drawWaveFromBottom(canvas);
                break;
        }
    }

    /**
     * 从顶部开始绘制波浪
     *
     * @param canvas
     */
    private void drawWaveFromTop(Canvas canvas)
    {

        float rate = speed / 100f;
        // Lowering phase moves the crests toward larger x, since a crest keeps frequency*x + phase
        // fixed. With the default speed of 3, each frame steps phase by 0.03 radians.
        phase -= rate;

        wavePath.reset();
        wavePath.moveTo(0, 0);
        // Samples every 20 pixels. For a width of 110 the points are x = 0, 20, ..., 100, and the
        // path then runs straight to (110, height).
        for (float x = 0; x <= getWidth(); x += 20)
        {
            // phaseOffset is scaled by pi, so a value of 0.5 adds pi/2 and turns the sine into a
            // cosine at phase 0.
            float y = (float) (this.amplitude * Math.sin(this.frequency * x + phase + this.phaseOffset * Math.PI) + centerY);
            wavePath.lineTo(x, y);
        }
        // Closing through the bottom corners and the left edge fills everything below the curve,
        // and the curve itself lies in the top 2*amplitude pixels.
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();
        canvas.drawPath(this.wavePath, this.paint);
    }

    /**
     * 绘制从底部开始往上
     *
     * @param canvas
     */
    private void drawWaveFromBottom(Canvas canvas)
    {

        float rate = speed / 100f;
        phase -= rate;

        wavePath.reset();
        wavePath.moveTo(0, getHeight());
        for (float x = 0; x <= getWidth(); x += 20)
        {
            float y = (float) (this.amplitude * Math.sin(this.frequency * x + phase + this.phaseOffset * Math.PI) + centerY);
            // Mirroring y against the height puts the curve in the bottom 2*amplitude pixels.
            // Closing through the top corners fills the area above it.
            wavePath.lineTo(x, getHeight() - y);
        }
        wavePath.lineTo(getWidth(), 0);
        wavePath.lineTo(0, 0);
        wavePath.close();
        canvas.drawPath(this.wavePath, this.paint);
    }

    /**
     * 设置参数
     *
     * @param attrs
     */
    private void readAttributes(AttributeSet attrs)
    {
        //自定义属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RadarWaveView);
        //绘制模式
        drawMode = attributes.getInt(R.styleable.RadarWaveView_rwv_drawMode,0);
        //波的填充模式
        fillMode = attributes.getInt(R.styleable.RadarWaveView_rwv_fillMode,1);
        //波的幅度
        amplitude = attributes.getDimensionPixelOffset(R.styleable.RadarWaveView_rwv_amplitude,dipToPx(10));
        //波浪的颜色
        waveColor = attributes.getColor(R.styleable.RadarWaveView_rwv_waveColor,waveColor);
        //波浪移动的速度
        speed = attributes.getFloat(R.styleable.RadarWaveView_rwv_speed,speed);
        //波的相位角偏移（正数向左偏，负数向右偏）（值为sin函数的倍数）参考sin函数
        phaseOffset = attributes.getFloat(R.styleable.RadarWaveView_rwv_phaseOffset,0);
        //是否自动启动动画
        autoStart = attributes.getBoolean(R.styleable.RadarWaveView_rwv_autoStart,false);
        //回收
        attributes.recycle();
    }

    /**
     * 初始化动画
     */
    private void setupAnimator()
    {
        // getWidth() is still 0 in the constructor, and the animated value is never read. The
        // animator only serves as a per-frame redraw trigger, repeating forever in one-second
        // cycles.
        this.animator = ValueAnimator.ofInt(0, getWidth());
        this.animator.setDuration(1000L);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                //每次更新，都要重绘
                invalidate();
            }
        });
        // If autoStart is false, nothing in this class starts the animator, and the wave stays
        // still. A started wave is cancelled when the view is detached and started again when it
        // is attached.
        if (this.autoStart) {
            this.animator.start();
        }
    }

    /**
     * 初始化paint
     */
    private void initDrawing()
    {
        //绘制波形
        this.wavePath = new Path();
        //初始化画笔
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(waveColor);

    }

    /**
     * dp 转像素单位
     *
     * @param dip
     * @return
     */
    protected int dipToPx(int dip)
    {
        // The cast truncates toward zero. For example, 10 dp at a density of 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // drawMode values other than 0 and 1 leave the view blank.
        switch (drawMode)
        {
            case 1:
                drawWaveByFill(canvas);
                break;
            case 0:
                drawWaveByFillFallback(canvas);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting an animator that is still running. When autoStart
        // is false, the animator stays stopped.
        if (this.autoStart && !this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        this.animator.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // One full period spans the width. For a width of 400 the frequency is 2*pi/400, so sin
        // completes one cycle between x = 0 and x = 400. Before the first size change, frequency
        // is 0 and the wave draws as a flat line.
        this.frequency = (2 * Math.PI / getWidth());
    }
}
