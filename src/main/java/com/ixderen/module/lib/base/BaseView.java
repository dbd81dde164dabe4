package com.ixderen.module.lib.base;

/**
 * Marker type for the views that MVP presenters attach to. Presenters cast it to their own
 * contract view.
 */
public interface BaseView {
}
