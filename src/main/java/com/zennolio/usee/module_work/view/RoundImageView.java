/*
 * Each constructor lets the Drawee superclass build the view and its hierarchy first, then calls
 * applyRadius, which reads the corner radius and sets it on that hierarchy.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;

/**
 * Drawee image view with rounded corners (the roundraduis attribute, 6dp by default), for
 * banner pictures loaded through Fresco.
 */
public class RoundImageView extends SimpleDraweeView {

    public RoundImageView(Context context) {
        super(context);
        applyRadius(context, null, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRadius(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRadius(context, attrs, defStyle);
    }

    private void applyRadius(Context context, AttributeSet attrs, int defStyle) {
        // This is the fallback radius in pixels; at a density of 2, 6dp gives 12px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);
        // getDimension returns the attribute already converted to pixels, or the fallback when the
        // attribute is not set.
        radius = a.getDimension(R.styleable.RoundImageView_roundraduis, radius);
        a.recycle();
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // fromCornersRadius gives all four corners the same radius, and these rounding params
        // replace whatever rounding the hierarchy had before.
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(radius));
    }
}
