/*
 * Draws 27 labels in equal cells down the view and turns touches into letter choices. onMeasure
 * asks for 18dp per label and 24dp of width, but onDraw and onTouchEvent both divide the actual
 * height evenly, so the cells follow whatever size the parent gives. onTouchEvent updates chosen
 * and touching, which onDraw reads for the highlight and background, and it calls the listener
 * only when chosen changes.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar: the letters A to Z and "#" in a column. Touching or sliding over it reports the
 * letter under the finger to the {@link OnTouchingLetterChangedListener}, once each time the
 * letter changes; the touched letter is highlighted and the bar gets a light grey background while
 * the finger is down.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int letterHeight;
    private final int barWidth;
    private final int normalColor = Color.parseColor("#666666");
    private final int chosenColor = Color.parseColor("#3399FF");
    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted letter; -1 while no finger is down.
     */
    private int chosen = -1;
    private boolean touching;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letterHeight = dp(18);
        barWidth = dp(24);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is 27 cells of 18dp plus padding; resolveSize lets the parent
        // shrink it or fix it.
        setMeasuredDimension(
                resolveSize(barWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(letterHeight * LETTERS.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#20000000"));
        }
        // Cell height comes from the laid-out height; for example, 540 px with no padding gives 20
        // px per letter.
        float cellHeight = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean isChosen = i == chosen;
            paint.setColor(isChosen ? chosenColor : normalColor);
            paint.setTypeface(isChosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            // The baseline is shifted so each letter's vertical centre sits on centerY.
            float baseline = centerY - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, baseline, paint);
        }
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // fall through: the letter under the finger is reported on the first touch too
            case MotionEvent.ACTION_MOVE:
                // Maps the finger's y to a cell: with 20 px cells, y 45 gives index 2, "C".
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                // Dragging above or below the bar clamps to "A" or "#" instead of going out of
                // range.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires only when the cell changes, so sliding within one cell sends
                // nothing more.
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Resetting chosen to -1 means the next touch reports its letter even if it is the
                // same as last time.
                chosen = -1;
                invalidate();
                return true;
            default:
                // Returning true for every event keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }
}
