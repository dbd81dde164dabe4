/*
 * Arranges children in wrapped rows. onMeasure walks the visible children in order, measures each
 * with its margins, and starts a new line when the next child would pass the available width. It
 * stores each line's children, width and height in three parallel lists. onLayout reads those
 * lists to place every child and shifts each line by lineGravity, so it depends on onMeasure
 * having run first. The layout-params overrides give every child margin params, which both passes
 * cast to.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right like words in a paragraph: a child that no longer fits in
 * the current line starts a new one below. Child margins are honoured. Each line is aligned by
 * {@link #lineGravity} (left by default).
 */
public class FlowLayout extends ViewGroup {
    /**
     * Values for lineGravity; any other value lays lines out from the left.
     */
    public static final int GRAVITY_LEFT = -1;
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_RIGHT = 1;

    protected int lineGravity = GRAVITY_LEFT;

    /**
     * Lines found by the last onMeasure: the children of each line and its height.
     */
    private final List<List<View>> lines = new ArrayList<>();
    /**
     * Parallel to lines: index i in each list describes the same line.
     */
    private final List<Integer> lineHeights = new ArrayList<>();
    private final List<Integer> lineWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child fits on a single line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        // These are cleared on each pass because a view can be measured several times before it is
        // laid out.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing 0 as used space lets each child take up to a whole line;
            // measureChildWithMargins already subtracts this layout's padding and the child's
            // margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only when the line already holds something, so a child wider than the
            // line still gets a line of its own. For example, with 300 px available, children of
            // 120, 120 and 100 give lines of 240 and 100.
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                lines.add(line);
                lineHeights.add(lineHeight);
                lineWidths.add(lineWidth);
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop never closes the last line, so it is stored here. With no visible children
        // nothing is stored and the content height is 0.
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
            lineWidths.add(lineWidth);
            widest = Math.max(widest, lineWidth);
            totalHeight += lineHeight;
        }

        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // Height is the sum of the line heights plus padding, capped or fixed by its spec.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            // free is the space left over beside the line. It is negative when a single child is
            // wider than the content area.
            int free = contentWidth - lineWidths.get(i);
            if (lineGravity == GRAVITY_CENTER) {
                // For example, content width 300 and a 240 px line give free 60, so a centred line
                // starts 30 px in and a right-aligned one 60 px in.
                left += free / 2;
            } else if (lineGravity == GRAVITY_RIGHT) {
                left += free;
            }
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // Advances by the child's full width including margins, the same way lineWidth was
                // summed.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Children shorter than a line's tallest child stay at its top; nothing aligns them
            // vertically within the line.
            top += lineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Rejecting other params makes addView convert them through generateLayoutParams, so the
     * MarginLayoutParams casts in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
