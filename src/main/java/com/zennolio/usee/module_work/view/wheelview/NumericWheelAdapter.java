package com.zennolio.usee.module_work.view.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Items of a {@link WheelView}: the whole numbers from min to max, in order. The context given to
 * setContext sizes the text (20sp); without one the size is taken as 20px.
 */
public class NumericWheelAdapter {
    private static final float TEXT_SIZE_SP = 20;

    private final int minValue;
    private final int maxValue;
    private Context context;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * The label of the item at index, or null outside 0..count-1.
     */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(minValue + index);
    }

    public float getTextSize() {
        if (context == null) {
            return TEXT_SIZE_SP;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, context.getResources().getDisplayMetrics());
    }

    public int getTextColor() {
        return Color.parseColor("#FFD800");
    }
}
