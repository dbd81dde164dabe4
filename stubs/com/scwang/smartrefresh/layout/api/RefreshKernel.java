/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package): what a header or footer may
 * call back on the layout (handed over in RefreshInternal.onInitialized).
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    /** Moves the content (and header / footer) to this offset: positive down, negative up. */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** Paints the layout's background behind this header or footer in this color. */
    RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, @ColorInt int backgroundColor);

    /** Measures the header or footer again and takes its new height as the trigger height. */
    RefreshKernel requestRemeasureHeightFor(@NonNull RefreshInternal internal);
}
