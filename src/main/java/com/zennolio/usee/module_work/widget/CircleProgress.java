package com.zennolio.usee.module_work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Recording ring: a grey circle with an arc that grows clockwise from the top as the progress
 * rises, where the progress counts seconds up to {@link #MAX_PROGRESS} (a full ring). While it is
 * running (between start() and stop()) the arc is drawn in the active color, otherwise in the
 * idle one.
 */
public class CircleProgress extends View {
    /**
     * Seconds shown by a full ring: the longest recording.
     */
    public static final int MAX_PROGRESS = 20;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float strokeWidth;
    private final int defaultSize;
    private final int activeColor = Color.parseColor("#FF4A6E");
    private final int idleColor = Color.parseColor("#FF8FA3");

    private int progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(4);
        defaultSize = (int) dp(90);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(idleColor);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Starts a new run from 0.
     */
    public void start() {
        progress = 0;
        progressPaint.setColor(activeColor);
        invalidate();
    }

    /**
     * Ends the run; the progress reached stays on the ring.
     */
    public void stop() {
        progressPaint.setColor(idleColor);
        invalidate();
    }

    /**
     * Ends any run and empties the ring.
     */
    public void reset() {
        progress = 0;
        progressPaint.setColor(idleColor);
        invalidate();
    }

    /**
     * Seconds, clamped to 0..MAX_PROGRESS.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - strokeWidth / 2f;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
