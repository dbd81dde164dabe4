/*
 * Converts dp, sp and a font value to whole pixels, using display metrics taken from
 * Resources.getSystem() once, when the enum class loads.
 */
package com.ixderen.module.lib.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
     * px 和 dp 和 sp 的计算
*/
public enum PixValue {

    dip {
        @Override
        public int valueOf(float num) {
           return Math.round(m.density * num);
        }
    },

    sp{
        @Override
        public int valueOf(float num){
            return Math.round(m.scaledDensity * num);
        }
    },
    font{
        @Override
        public int valueOf(float num){
            // The font value adds a density-specific correction: +1 at 1.5, none at 2.0, -12 at
            // 3.0 (with 12 used whenever the result falls below 10), and -5 otherwise. For
            // example, num 7 at density 3.0 gives 21 - 12 = 9, which is below 10, so the result is
            // 12.
            if (m.density == 1.5){
                return Math.round(m.density * num) + 1;
            }
            else if (m.density == 2.0f){
                return Math.round(m.density * num);
            }
            else if (m.density == 3.0f){
                return ((Math.round(m.density * num) -12) >= 10) ?
                        (Math.round(m.density * num) - 12) : 12;
            }

            else
                return  Math.round(m.density * num) - 5;
        }
    };
    /**
     * A public static field that all three constants read.
     */
    public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
    public abstract int valueOf(float num);
}
