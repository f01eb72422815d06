/*
 * Draws a circular skip button whose ring fills clockwise from the top as a countdown, then calls
 * a listener when the ring closes. start posts the view itself as a Runnable; each run adds 2
 * degrees to sweepAngle, then reposts and invalidates until the angle reaches 360, so a full
 * circle takes 180 ticks. onDraw paints the arc as a pie wedge, covers its center with a white
 * disc to leave a ring, and writes the label on top.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peltavan.pcg.R;
import com.peltavan.pcg.utils.DensityUtils;

public class CountDownView extends View implements Runnable {
    private Paint arcPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private int sweepAngle;
    /**
     * Ticks are spaced durationSeconds*1000/180 ms using integer division: 2 s gives 11 ms, so 180
     * ticks take about 1.98 s plus scheduling delay.
     */
    private int durationSeconds = 2;//换算倒计时时间  单位多少秒
    private boolean finished;
    private RectF bounds;
    protected float textBaseline;
    private OnCountDownFinishListener finishListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DensityUtils.dp2px(context, 3));
        arcPaint.setColor(context.getResources().getColor(R.color.theme_color));

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(context.getResources().getColor(R.color.theme_color));
        textPaint.setTextSize(DensityUtils.dp2px(context, 12));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.descent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are computed once, on the first draw, from the size and padding at that
        // moment; later size changes do not update them.
        if (bounds == null) {
            bounds = new RectF();
            bounds.left = getPaddingLeft();
            bounds.top = getPaddingTop();
            bounds.right = getWidth() - getPaddingRight();
            bounds.bottom = getHeight() - getPaddingBottom();
        }
        int width = getWidth();
        int height = getHeight();
        // The radius is half the width left after subtracting the left padding twice, minus 1 dp,
        // so the arc stroke shows around the disc.
        int radius = (width - getPaddingLeft() * 2) / 2-DensityUtils.dp2px(getContext(),1);
        canvas.drawArc(bounds, -90, sweepAngle, true, arcPaint);
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);
        canvas.drawText("跳过", (width / 2)-getTextX(), (height / 3) + textBaseline, textPaint);
    }

    @Override
    public void run() {
        // After stop, the next pending tick resets the angle and posts nothing more; finished is
        // never cleared, so the view does not count down again.
        if (finished) {
            sweepAngle = 0;
            return;
        }

        sweepAngle += 2;
        if (sweepAngle < 360) {
            postDelayed(this, durationSeconds * 1000 / 180);
            invalidate();
        } else if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    /**
     * Each call starts another chain of ticks, so calling start twice makes the ring fill twice as
     * fast.
     */
    public void start() {
        postDelayed(this, durationSeconds * 1000 / 180);
    }

    public void stop() {
        finished = true;
    }

    public void setListener(OnCountDownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    /**
     * 得到倒计时文字宽度的一半
     */
    private float getTextX() {
        Rect rect = new Rect();

        textPaint.getTextBounds("跳过", 0, "跳过".length(), rect);

        return rect.width() / 2;
    }
}
