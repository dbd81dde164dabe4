/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry here serves: a BaseQuickAdapter whose rows take their layout from the item's
 * MultiItemEntity.getItemType(), mapped with addItemType(type, layout).
 */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Chooses each data row's layout from its item's getItemType() via the addItemType map; remove
 * also drops an expanded item's shown sub items and unlinks the item from its parent.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? 0 : layouts.get(viewType, 0);
        // An unmapped view type throws here, unlike the library, which hands a not-found layout id
        // to inflation and fails there.
        if (layoutResId == 0) {
            throw new IllegalStateException("no layout added with addItemType for view type " + viewType);
        }
        return createBaseViewHolder(parent, layoutResId);
    }

    /**
     * Also drops the item's shown sub items when it is expandable, and takes the item out of its
     * parent's sub items when it has one.
     */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T item = mData.get(position);
        if (item instanceof IExpandable) {
            removeShownChildren((IExpandable) item, position);
        }
        int parentPosition = getParentPosition(item);
        if (parentPosition >= 0 && parentPosition != position) {
            Object parent = mData.get(parentPosition);
            List<?> siblings = ((IExpandable) parent).getSubItems();
            if (siblings != null) {
                siblings.remove(item);
            }
        }
        super.remove(position);
    }

    private void removeShownChildren(IExpandable parent, int parentPosition) {
        if (!parent.isExpanded()) {
            return;
        }
        List<?> children = parent.getSubItems();
        if (children == null) {
            return;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Object child = children.get(i);
            int index = mData.indexOf(child);
            if (index < 0) {
                continue;
            }
            if (child instanceof IExpandable) {
                removeShownChildren((IExpandable) child, index);
                index = mData.indexOf(child);
            }
            super.remove(index);
        }
    }
}
