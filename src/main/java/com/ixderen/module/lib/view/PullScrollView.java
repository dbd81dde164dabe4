/*
 * Stretches the header by rewriting its layout height while the content is at scroll position 0
 * and the finger moves down. Each move adds half the finger travel, clamped between the header's
 * natural height (captured on the first pull) and 1.5 times it. Moves that leave the header
 * stretched are consumed, so NestedScrollView does not scroll. Release or cancel starts a 200ms
 * ValueAnimator back to the natural height.
 */
package com.ixderen.module.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A NestedScrollView whose header (setView) stretches when the content is pulled down at the top,
 * up to half its height again, and springs back on release.
 */
public class PullScrollView extends NestedScrollView {

    private static final float DRAG_RATIO = 0.5f;
    private static final float MAX_STRETCH = 0.5f;

    private View headerView;
    private int headerHeight;
    private float lastY;
    private boolean pulling;
    private ValueAnimator restoreAnimator;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setView(View view) {
        headerView = view;
        // Zero makes the next pull read the natural height again from the new view.
        headerHeight = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                if (restoreAnimator != null && restoreAnimator.isRunning()) {
                    restoreAnimator.cancel();
                    // Catching the header mid spring-back keeps pulling set, so the next move
                    // continues from the current stretched height.
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                // While pulling, upward moves are handled here too and shrink the header before
                // the content can scroll.
                if (getScrollY() == 0 && (dy > 0 || pulling)) {
                    if (headerHeight == 0) {
                        headerHeight = headerView.getHeight();
                    }
                    if (headerHeight > 0) {
                        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                        // A MATCH_PARENT or WRAP_CONTENT layout height is negative, so the
                        // measured height is used until a pixel height has been set.
                        int current = lp.height > 0 ? lp.height : headerView.getHeight();
                        int target = (int) (current + dy * DRAG_RATIO);
                        int max = (int) (headerHeight * (1 + MAX_STRETCH));
                        // With a natural height of 200px the range is 200 to 300. A 40px move down
                        // from 250 gives 270; a 40px move up from 210 gives 190, clamped to 200.
                        target = Math.max(headerHeight, Math.min(max, target));
                        // Back at the natural height, pulling ends and the move falls through to
                        // super, so the content scrolls.
                        pulling = target > headerHeight;
                        setHeaderHeight(target);
                        if (pulling) {
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    restoreHeader();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            headerView.setLayoutParams(lp);
        }
    }

    private void restoreHeader() {
        if (restoreAnimator != null) {
            restoreAnimator.cancel();
        }
        // lp.height here is a pixel value, because setHeaderHeight ran on the pull that set
        // pulling.
        int from = headerView.getLayoutParams().height;
        restoreAnimator = ValueAnimator.ofInt(from, headerHeight);
        restoreAnimator.setDuration(200);
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        restoreAnimator.start();
    }
}
