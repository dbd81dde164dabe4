/*
 * Binds and releases the three view fields of TopicDynamicActivity that are marked with @BindView.
 * The constructor looks up each view by id in the source view and assigns it to the target,
 * failing if a view is missing or has the wrong type. unbind nulls those fields and the held
 * target, and it throws if it is called a second time.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.tabview.TabLayout;

public class TopicDynamicActivity_ViewBinding<T extends TopicDynamicActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TopicDynamicActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.pickerImagePreviewPhotosSelect = Utils.findRequiredViewAsType(source, R.id.picker_image_preview_photos_select, "field 'pickerImagePreviewPhotosSelect'", ImageButton.class);
        target.tb_main_video = Utils.findRequiredViewAsType(source, R.id.tb_topic, "field 'tb_main_video'", TabLayout.class);
        target.myviewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'myviewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so this check rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pickerImagePreviewPhotosSelect = null;
        target.tb_main_video = null;
        target.myviewpager = null;

        this.target = null;
    }
}
