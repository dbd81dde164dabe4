/*
 * The wheel keeps two values: currentItem, the settled index, and position, the fractional row
 * drawn in the middle. Programmatic changes and touch releases both go through rollTo, which
 * animates position and, when the roll ends, sets both values to the wrapped target. Dragging
 * moves position directly. setAdapter copies the adapter's text size and colour into the paint,
 * and the paint's text height sets the row height used for measuring, drawing and dragging.
 */
package com.zennolio.usee.module_work.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A vertical wheel of the items of a {@link NumericWheelAdapter}, the current one in the middle
 * and visibleItems rows in all. A cyclic wheel wraps from its last item to its first. The current
 * item can be set at once or rolled to (see setCurrentItem(int, boolean, boolean)); while the
 * wheel is enabled it can also be dragged, and it settles on the nearest item.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Until an adapter is set, itemCount is 0, so drawing, touch and setCurrentItem do nothing.
     */
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 3;
    private Interpolator interpolator;
    /**
     * This holds only wrapped or clamped values, so it always lies in 0..count-1 once set.
     */
    private int currentItem;
    /**
     * Item shown in the middle, fractional while rolling; not wrapped into 0..count-1.
     */
    private float position;
    private ValueAnimator animator;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        paint.setTextSize(adapter.getTextSize());
        paint.setColor(adapter.getTextColor());
        // Each new adapter starts at its first item, and this also stops any roll in progress when
        // the adapter has items.
        setCurrentItem(0);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Shows the item at index at once.
     */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false, false);
    }

    /**
     * Makes index the current item, rolling there when animated. On a cyclic wheel forward rolls
     * only towards higher items, wrapping past the last, and a full turn when index is already
     * current (an odometer digit that carried); otherwise the wheel rolls straight to index.
     */
    public void setCurrentItem(int index, boolean animated, boolean forward) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // A cyclic wheel wraps the index and a non-cyclic one clamps it: with 10 items, index 12
        // becomes 2 or 9, and -1 becomes 9 or 0.
        final int target = wrap(index);
        if (!animated) {
            currentItem = target;
            position = target;
            invalidate();
            return;
        }
        float distance;
        if (cyclic && forward) {
            // Forward steps are counted modulo count. With current 8, target 2 and count 10, ((2 -
            // 8) % 10 + 10) % 10 = 4, so position rolls from 8 to 12 through 9, 0 and 1.
            int steps = ((target - currentItem) % count + count) % count;
            distance = steps == 0 ? count : steps;
        } else {
            // A straight roll may run backward, and on a cyclic wheel it does not take the shorter
            // way round: going from 8 to 2 passes 7 down to 3.
            distance = target - currentItem;
        }
        // position may end past count (12 in the example above). Drawing wraps it, and the end
        // listener sets it back to the wrapped target, which shows the same item.
        rollTo(currentItem, currentItem + distance, target);
    }

    private void rollTo(float from, float to, final int target) {
        animator = ValueAnimator.ofFloat(from, to);
        // The duration is 150ms plus 40ms per item, at most 500ms: 4 items take 310ms, and 9 or
        // more take 500ms.
        animator.setDuration((long) Math.min(500, 150 + 40 * Math.abs(to - from)));
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Cancelling an Animator also calls onAnimationEnd, so a roll cut short by a new call or a
        // touch first jumps to its target.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentItem = target;
                position = target;
                invalidate();
            }
        });
        animator.start();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int count = itemCount();
        if (cyclic) {
            // This is only reached with count above 0, since every caller checks the count first.
            // The double modulo maps negatives upward: -1 with 10 items gives 9.
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        // One row is the font's text height plus 20%: an ascent of -37 and a descent of 10 give 47
        // * 1.2 = 56.4px.
        return (paint.descent() - paint.ascent()) * 1.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            // The width fits the widest label; getItemText never returns null inside 0..count-1.
            textWidth = Math.max(textWidth, paint.measureText(adapter.getItemText(i)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // One extra row is drawn beyond half the visible count on each side, so rows partly
        // scrolled in at the edges still appear. With 3 visible at position 4.5, half is 2 and
        // rows 2 to 7 are drawn.
        int half = visibleItems / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (int i = first; i <= last; i++) {
            // Only a cyclic wheel draws rows before the first item or after the last.
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            String text = adapter.getItemText((i % count + count) % count);
            float y = centerY + (i - position) * itemHeight;
            // Lowering y by half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on the row.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent get the touches of a disabled or empty wheel.
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down brings earlier items into the middle.
                position -= (event.getY() - lastY) / itemHeight();
                lastY = event.getY();
                if (!cyclic) {
                    // position is clamped while dragging only when the wheel is not cyclic. A
                    // cyclic position may grow without bound; it is wrapped when drawn and on
                    // release.
                    position = Math.max(0, Math.min(itemCount() - 1, position));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The wheel settles on the nearest row: 3.6 rounds to 4 and rolls from 3.6. On a
                // cyclic wheel, -0.7 rounds to -1 and settles on item count-1. A drag changes
                // currentItem only through this roll.
                int nearest = Math.round(position);
                rollTo(position, nearest, wrap(nearest));
                return true;
            default:
                return true;
        }
    }
}
