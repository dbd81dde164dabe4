/*
 * Builds rounded-rectangle backgrounds from a colour string; both methods build the same shape.
 */
package com.zennolio.usee.module_work.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeBackGround {
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; the radius of
     * 39 is in pixels.
     */
    public static GradientDrawable setSelfImpressBackGround(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(39);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    public static GradientDrawable setEvaluaitonBackGround(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(39);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }
}
