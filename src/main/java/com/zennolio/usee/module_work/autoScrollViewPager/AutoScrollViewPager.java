package com.zennolio.usee.module_work.autoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager that turns its pages by itself every interval milliseconds once startAutoScroll() is
 * called, towards the next page (direction RIGHT) or the previous one (LEFT). At the last (first)
 * page it goes back to the first (last), with a slide when border animation is on, otherwise at
 * once. With cycle on, the user can also swipe past either end to the other one. With stop-on-touch
 * on, a touch pauses the turning until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private int direction = RIGHT;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean borderAnimation = true;

    private boolean autoScroll;
    private boolean pausedByTouch;
    private float downX;
    private int downItem;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * LEFT (0) or RIGHT (1).
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + (direction == LEFT ? -1 : 1);
        if (next < 0) {
            setCurrentItem(count - 1, borderAnimation);
        } else if (next >= count) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downItem = getCurrentItem();
            if (stopScrollWhenTouch && autoScroll) {
                pausedByTouch = true;
                stopAutoScroll();
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && cycle) {
                swipePastBorder(ev.getX() - downX);
            }
            if (pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return handled;
    }

    /**
     * A swipe that tried to go before the first page or after the last one wraps around.
     */
    private void swipePastBorder(float dx) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1 || getCurrentItem() != downItem) {
            return;
        }
        if (downItem == 0 && dx > touchSlop) {
            setCurrentItem(count - 1, borderAnimation);
        } else if (downItem == count - 1 && dx < -touchSlop) {
            setCurrentItem(0, borderAnimation);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
