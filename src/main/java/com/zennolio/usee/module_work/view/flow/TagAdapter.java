package com.zennolio.usee.module_work.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}, one per list entry. The list is kept by
 * reference, so after changing it (or the state its entries carry) call notifyDataChanged() and
 * the layout builds every tag again.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The view for one tag. parent is the layout it goes into; the view is added to it by the
     * layout, so it must not be attached here.
     */
    public abstract View getView(TaoFlowLayout parent, int position, T t);

    /**
     * Rebuilds the tags of the layout this adapter is set on (nothing happens before that).
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
