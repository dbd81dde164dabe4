/*
 * Shows a non-negative integer as a horizontal row of one-digit wheels, one wheel per decimal
 * digit with the most significant on the left. setNum records the previous and new value, decides
 * whether the change should scroll, and calls smoothToNum, which adds or removes wheels at the
 * left to match the new digit count and turns the existing wheels to their digits. Wheels added at
 * the left are set later, by the layout-change listener, once they are laid out as children. Each
 * setNum ends in one OnAnimatorListener callback, if one is set: at once, after a 500 ms delay, or
 * after the zoom animation.
 */
package com.zennolio.usee.module_work.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.ixderen.module.lib.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class NumView extends LinearLayout {
    private Context mContext;
    private LinearLayout.LayoutParams params;
    /**
     * Change in digit count from the last length change in smoothToNum: positive means that many
     * wheels were inserted at the left, negative that wheels were removed; it is not reset
     * afterwards.
     */
    private int differ;
    private List<WheelView> wheelViews = new ArrayList<WheelView>();
    /**
     * newNum starts at -1, meaning no number shown yet; smoothToNum treats an old value of -1 as
     * having zero digits.
     */
    private int newNum = -1, oldNum;
    private boolean needScroll;

    public NumView(Context context) {
        this(context, null);
    }

    public NumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Every wheel shares this one 16dp-wide params object.
        params = new LayoutParams(DeviceUtil.dp2px(context, 16), LayoutParams.WRAP_CONTENT);

        setOrientation(HORIZONTAL);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int childCount = getChildCount();
                int digit = String.valueOf(newNum).length();
                // Sets the leading differ wheels, which smoothToNum inserted without a value, once
                // the child count matches the digit count; for 9 to 12, differ is 1 and wheel 0
                // becomes 1. needScroll goes where smoothToNum passes its anim argument.
                if (differ > 0 && differ <= digit) {
                    if (childCount == digit) {
                        for (int i = 0; i < differ; i++) {
                            if (i < digit) {
                                WheelView wheelView = (WheelView) getChildAt(i);
                                wheelView.setCurrentItem(Integer.valueOf(String.valueOf(newNum).substring(i, i + 1)), needScroll, false);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setNum(int num, boolean anim) {
        oldNum = newNum;
        newNum = num;
        if (anim) {
            if (getVisibility() == VISIBLE) {
                // A visible view scrolls only when the value rises by more than 9, so 5 to 20
                // scrolls but 5 to 12 does not; a hidden view had its wheels reset to 0, so num
                // alone is compared with 9.
                needScroll = num - oldNum > 9;
            } else {
                setVisibility(VISIBLE);
                needScroll = num > 9;
            }
            smoothToNum(num, oldNum, needScroll);
            // Scrolling ends the sequence after a fixed 500 ms delay; otherwise the zoom animation
            // reports the end when it finishes.
            if (needScroll) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onAnimatorEnd();
                    }
                }, 500);
            } else {
                showZoom();
            }

        } else {
            // Without animation the digits jump straight to the new value and the listener is told
            // at once.
            needScroll = false;
            setVisibility(VISIBLE);
            smoothToNum(num, oldNum, false);
            onAnimatorEnd();
        }
    }

    private void onAnimatorEnd() {
        if (onAnimatorListener != null) {
            onAnimatorListener.onAnimatorEnd();
        }
    }

    /**
     * Negative values are ignored. The last setCurrentItem argument is true only for the rightmost
     * scrollCount wheels: for 123 to 153, getScrollCount gives 2, so wheels 1 and 2 get true and
     * wheel 0 gets false.
     */
    private synchronized void smoothToNum(int newNum, int oldNum, boolean anim) {
        if (newNum < 0) {
            return;
        }
        String newNumStr = String.valueOf(newNum), oldNumStr = String.valueOf(oldNum);
        int newNumLength = newNumStr.length(), oldNumLength = oldNum == -1 ? 0 : oldNumStr.length();
        int scrollCount = getScrollCount(newNum, oldNum);
        if (newNumLength == oldNumLength) {//位数相同
            int wheelViewSize = wheelViews.size();
            for (int i = 0; i < wheelViewSize; i++) {
                if (i < newNumLength) {
                    WheelView wheelView = wheelViews.get(i);
                    int toNum = Integer.valueOf(newNumStr.substring(i, i + 1));
                    wheelView.setCurrentItem(toNum, anim, wheelViewSize - i <= scrollCount);
                }
            }
        } else if (newNumLength > oldNumLength) {//新数字长度更长
            differ = newNumLength - oldNumLength;
            for (int i = 0; i < differ; i++) {
                // Inserts wheels at the left so list order matches child order; the loop below
                // skips these new wheels and the layout listener fills them. The first value 5
                // after -1 gives differ 1 and one new wheel.
                if (wheelViews.size() <= newNumLength) {
                    wheelViews.add(i, newWheelView());
                    addView(wheelViews.get(i), i);
                }
            }
            int wheelViewSize = wheelViews.size();
            for (int i = 0; i < wheelViewSize; i++) {
                if (i >= differ && i < newNumLength) {
                    WheelView wheelView = wheelViews.get(i);
                    int toNum = Integer.valueOf(newNumStr.substring(i, i + 1));
                    wheelView.setCurrentItem(toNum, anim, wheelViewSize - i <= scrollCount);
                }
            }
        } else {//旧数字长度更长
            // differ is negative here, so the -differ leftmost wheels are removed from both the
            // layout and the list, and the layout listener skips them.
            differ = newNumLength - oldNumLength;
            for (int i = 0; i < -differ; i++) {
                removeViewAt(0);
                wheelViews.remove(0);
            }
            for (int i = 0; i < wheelViews.size(); i++) {
                if (i < newNumLength) {
                    WheelView wheelView = wheelViews.get(i);
                    // This branch passes the needScroll field rather than the anim argument, and
                    // true as the last argument for every wheel.
                    wheelView.setCurrentItem(Integer.valueOf(newNumStr.substring(i, i + 1)), needScroll, true);
                }
            }
        }
    }

    /**
     * Counts the rightmost digits that changed upward: -1 for a negative or smaller new value, the
     * full length when there was no old value or the number gained digits, and otherwise the
     * digits from the first position where the new digit is larger, so 123 to 153 gives 2 and 99
     * to 100 gives 3.
     */
    private int getScrollCount(int newNum, int oldNum) {
        if (newNum < 0 || newNum < oldNum) {
            return -1;
        } else {
            String newNumStr = String.valueOf(newNum), oldNumStr = String.valueOf(oldNum);
            int newNumLength = newNumStr.length(), oldNumLength = oldNumStr.length();
            if (oldNum < 0) {
                return newNumLength;
            }
            if (newNumLength == oldNumLength) {
                for (int i = 0; i < newNumLength; i++) {
                    if (Integer.valueOf(newNumStr.substring(i, i + 1)) > Integer.valueOf(oldNumStr.substring(i, i + 1))) {
                        return newNumLength - i;
                    }
                }
                return -1;
            } else if (newNumLength > oldNumLength) {
                return newNumLength;
            }
            return -1;
        }
    }

    private void showZoom() {
        // Pops the row from double size down past 0.8 and back to 1 on both axes over 200 ms, then
        // reports the end.
        ObjectAnimator ax = ObjectAnimator.ofFloat(this, "scaleX", 2, 0.8f, 1);
        ObjectAnimator ay = ObjectAnimator.ofFloat(this, "scaleY", 2, 0.8f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ax).with(ay);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimatorEnd();
            }
        });
        animatorSet.start();
    }

    /**
     * Each wheel is a disabled, cyclic 0 to 9 wheel showing one item, so one wheel holds exactly
     * one decimal digit.
     */
    private WheelView newWheelView() {
        WheelView wheelView = new WheelView(mContext);
        wheelView.setLayoutParams(params);
        NumericWheelAdapter adapter = new NumericWheelAdapter(0, 9);
        adapter.setContext(mContext);
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(true);
        wheelView.setVisibleItems(1);
        wheelView.setEnabled(false);
        wheelView.setInterpolator(new AccelerateDecelerateInterpolator());

        return wheelView;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding resets every wheel to 0, which matches setNum deciding the scroll from num alone
        // when the view is hidden.
        if (visibility != VISIBLE) {
            for (WheelView view : wheelViews) {
                view.setCurrentItem(0);
            }
        }
        super.setVisibility(visibility);
    }

    private OnAnimatorListener onAnimatorListener;

    public interface OnAnimatorListener {
        void onAnimatorEnd();
    }

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }
}
