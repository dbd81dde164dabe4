/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry here serves: an item that tells a multi-type adapter which layout it uses.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type; BaseMultiItemQuickAdapter maps it to the layout given by addItemType. */
    int getItemType();
}
