/*
 * Makes an AppCompatEditText look like a boxed code field. The constructor removes the background
 * and cursor, forces a single line and caps the text at BLANK_COUNT characters. onMeasure derives
 * the height from the width each box gets. onDraw paints the rounded outlines and centres one
 * character of the current text in each. onSelectionChanged pins the caret to the end, so edits
 * only add or remove the last character.
 */
package com.ixderen.module.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A code entry field drawn as a row of blank boxes, one character per box (6 boxes, so at most 6
 * characters). Text, listeners and getText() are the EditText's own; only the drawing differs.
 */
public class FillBlankView extends AppCompatEditText {

    /**
     * Also the length filter's limit and the divisor of every width split in onMeasure and onDraw.
     */
    private static final int BLANK_COUNT = 6;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float spacing;
    private float corner;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        // Uses the framework editTextStyle defaults, whose text size and colour onDraw reuses.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        spacing = 8 * density;
        corner = 4 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1 * density);
        strokePaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        setSingleLine(true);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BLANK_COUNT)});
    }

    public void setBlankStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a non-exact height is replaced: one box width, capped at 56dp, plus the vertical
        // padding. At density 2 with a 360px width and no padding, spacing is 16px, each box is
        // (360 - 5 × 16) / 6 ≈ 46.7px, and the height becomes 46px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            float boxSize = (width - getPaddingLeft() - getPaddingRight() - spacing * (BLANK_COUNT - 1)) / BLANK_COUNT;
            int height = (int) Math.min(boxSize, 56 * getResources().getDisplayMetrics().density)
                    + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, Math.max(height, getSuggestedMinimumHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own text drawing is replaced by the
        // boxes and characters painted here.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float boxWidth = (width - spacing * (BLANK_COUNT - 1)) / BLANK_COUNT;
        // Insetting each outline by half the stroke width keeps the stroke inside its box rather
        // than clipped at the edges.
        float half = strokePaint.getStrokeWidth() / 2;

        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically in the box height.
        float baseline = top + height / 2 - (fm.ascent + fm.descent) / 2;

        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < BLANK_COUNT; i++) {
            float boxLeft = left + i * (boxWidth + spacing);
            box.set(boxLeft + half, top + half, boxLeft + boxWidth - half, top + height - half);
            canvas.drawRoundRect(box, corner, corner, strokePaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keep the caret at the end, so characters are always added to the next box.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
