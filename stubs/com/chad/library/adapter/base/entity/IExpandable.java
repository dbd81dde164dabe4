/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry here serves: an item whose sub items the adapter can expand into, or collapse out of,
 * its data list.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** 0 for a top-level item; a sub item's parent is the nearest item above it of a lower level. */
    int getLevel();
}
