/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package): a header: shown above the
 * content while pulling down and refreshing.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
