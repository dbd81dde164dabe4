package com.ixderen.module.lib.view.photodraweeview;

import android.view.View;

/**
 * A single tap on the photo of a PhotoDraweeView.
 */
public interface OnPhotoTapListener {

    /**
     * @param view the PhotoDraweeView
     * @param x    where the tap landed, as a fraction (0 to 1) of the photo's width
     * @param y    where the tap landed, as a fraction (0 to 1) of the photo's height
     */
    void onPhotoTap(View view, float x, float y);
}
