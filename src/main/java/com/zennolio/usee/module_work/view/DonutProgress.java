/*
 * Draws a progress ring. The constructor reads the styled attributes, or their defaults, into
 * paints and fields, and onMeasure makes the view square. onDraw draws an optional filled inner
 * circle, then the unfinished arc, the finished arc and the centred text. progress passes through
 * clamp on every change, and max is at least 1, so the sweep and percent math never divide by
 * zero.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zennolio.usee.module_work.R;

/**
 * A donut-shaped progress ring: the finished part of the ring is drawn in one color from the
 * starting degree clockwise, the rest in another, and the progress in percent is written in the
 * middle (for example "45%").
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF finishedRect = new RectF();
    private final RectF unfinishedRect = new RectF();

    private int progress;
    private int max;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private boolean showText;
    private String suffixText;
    private int startingDegree;
    private final int defaultSize;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = dp(100);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyleAttr, 0);
        // A max of 0 or below is raised to 1, since onDraw divides by it.
        max = Math.max(1, a.getInt(R.styleable.DonutProgress_donut_max, 100));
        progress = a.getInt(R.styleable.DonutProgress_donut_progress, 0);
        finishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(66, 145, 241)));
        unfinishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(204, 204, 204)));
        innerPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_background_color, Color.TRANSPARENT));
        finishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, dp(10));
        unfinishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, dp(10));
        textPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_text_color, Color.rgb(66, 145, 241)));
        textPaint.setTextSize(a.getDimension(R.styleable.DonutProgress_donut_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
        showText = a.getBoolean(R.styleable.DonutProgress_donut_show_text, true);
        suffixText = a.getString(R.styleable.DonutProgress_donut_suffix_text);
        if (suffixText == null) {
            suffixText = "%";
        }
        // In Canvas angles, which run clockwise from the 3 o'clock position, 270 is the top of the
        // ring.
        startingDegree = a.getInt(R.styleable.DonutProgress_donut_circle_starting_degree, 270);
        a.recycle();

        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The XML value is clamped here too, so a progress of 150 with max 100 is stored as 100
        // and a negative one as 0.
        progress = clamp(progress);
    }

    /**
     * Values outside 0..max are clamped.
     */
    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(max, value));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize offers 100dp but yields to the parent's limits; for example, an exact 80dp
        // width with an unlimited height gives 80dp by 100dp before squaring.
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // A ring needs a square: the smaller side wins.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is removed first, so the ring sits centred inside the padded area even when the
        // padding is uneven.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        // A stroke is centred on its path, so the radius loses half the wider stroke to keep both
        // arcs inside the view. For example, a 300 px square with 30 px strokes gives radius 135.
        float radius = size / 2f - stroke / 2f;

        // The default transparent color skips the fill; any other color fills the hole up to the
        // inner edge of the ring.
        if (innerPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, radius - stroke / 2f, innerPaint);
        }
        finishedRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        unfinishedRect.set(finishedRect);
        // Fraction of a full turn: progress 45 of max 100 sweeps 162 degrees.
        float sweep = 360f * progress / max;
        // The unfinished arc begins where the finished one ends and covers the rest, so the two
        // never overlap.
        canvas.drawArc(unfinishedRect, startingDegree + sweep, 360f - sweep, false, unfinishedPaint);
        canvas.drawArc(finishedRect, startingDegree, sweep, false, finishedPaint);

        if (showText) {
            // Integer percent of max, rounded down: 1 of max 3 shows 33 followed by the suffix,
            // which can be any string set in XML.
            String text = progress * 100 / max + suffixText;
            // The baseline is moved so the glyphs' vertical centre lands on cy. ascent is
            // negative, so subtracting half of ascent plus descent shifts the text down.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
