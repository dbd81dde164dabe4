package com.zennolio.usee.module_work.view.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zennolio.usee.module_work.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow of tags built by a {@link TagAdapter}. A tap on a tag goes to the
 * {@link OnTagClickListener}. With a positive max select count (setMaxSelectCount or the
 * max_select attribute) the layout also marks tapped tags selected (View.setSelected), at most
 * that many, a tap on a selected tag clearing it; with 0, the default, it marks nothing and the
 * adapter shows selection itself.
 */
public class TagFlowLayout extends TaoFlowLayout {

    public interface OnTagClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onTagClick(View view, int position, TaoFlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private boolean hadSelection;
    private final int tagMargin;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout, defStyleAttr, 0);
        maxSelectCount = a.getInt(R.styleable.TagFlowLayout_max_select, 0);
        a.recycle();
        tagMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        selected.clear();
        if (adapter != null) {
            adapter.attach(this);
        }
        onDataChanged();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * How many tags the layout marks selected at most; 0 or less turns the layout's own marking
     * off.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        while (selected.size() > Math.max(0, count)) {
            selected.remove(selected.iterator().next());
        }
        refreshSelection();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getLayoutParams() == null) {
                // A tag inflated without a root has no layout params: give it a small gap all round.
                MarginLayoutParams lp = (MarginLayoutParams) generateDefaultLayoutParams();
                lp.setMargins(tagMargin, tagMargin, tagMargin, tagMargin);
                tag.setLayoutParams(lp);
            }
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        selected.retainAll(validPositions());
        refreshSelection();
    }

    private Set<Integer> validPositions() {
        Set<Integer> valid = new LinkedHashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            valid.add(i);
        }
        return valid;
    }

    private void toggleSelection(int position) {
        if (maxSelectCount <= 0) {
            return;
        }
        if (!selected.remove(position)) {
            if (selected.size() >= maxSelectCount) {
                // The oldest selection gives way to the new one.
                selected.remove(selected.iterator().next());
            }
            selected.add(position);
        }
        refreshSelection();
    }

    /**
     * Shows the layout's own selection; with marking off (and nothing marked) the tags' selected
     * state is left to the adapter.
     */
    private void refreshSelection() {
        if (maxSelectCount <= 0 && selected.isEmpty() && !hadSelection) {
            return;
        }
        hadSelection = !selected.isEmpty();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }
}
