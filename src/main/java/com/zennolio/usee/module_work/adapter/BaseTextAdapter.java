/*
 * Binds strings into the rows of a BaseQuickAdapter list. convert prefers the tv_topic view and
 * falls back to a depth-first search of the row for any TextView, so the adapter works with any
 * row layout that contains text.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolio.usee.module_work.R;

import java.util.List;

/**
 * Plain list of strings: each row of the given layout shows its string in the view tv_topic, or,
 * when the layout has no such view, in its first TextView.
 */
public class BaseTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BaseTextAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A tv_topic view that exists but is not a TextView is passed over in favour of the
        // search.
        View text = helper.itemView.findViewById(R.id.tv_topic);
        if (!(text instanceof TextView)) {
            text = firstTextView(helper.itemView);
        }
        // A row with no TextView at all is left as inflated, without error.
        if (text != null) {
            ((TextView) text).setText(item);
        }
    }

    /**
     * Searches pre-order: the view itself first, then each child in index order with its whole
     * subtree before the next sibling. For example, a LinearLayout holding an ImageView and then a
     * TextView yields the TextView at index 1. Subclasses of TextView, such as Button or EditText,
     * also match.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
