package com.zennolio.usee.module_work.view.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.FlowLayout;

/**
 * The flow layout that tag adapters build their views for: a {@link FlowLayout} whose line
 * alignment comes from the tag_gravity attribute (left, center or right).
 */
public class TaoFlowLayout extends FlowLayout {

    public TaoFlowLayout(Context context) {
        this(context, null);
    }

    public TaoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaoFlowLayout, defStyleAttr, 0);
        lineGravity = a.getInt(R.styleable.TaoFlowLayout_tag_gravity, GRAVITY_LEFT);
        a.recycle();
    }
}
