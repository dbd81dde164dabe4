/*
 * Shows the photos picked for a new post, each with a close button. Tapping close removes that
 * photo from the adapter's list. When the last photo is removed, the onDelAllListener set through
 * setListener is told that the list is now empty.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;

import java.util.List;

/**
 * 发表动态选择图片的适配器
 */

public class DynamicSelectImageAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    /**
     * Optional callback; when null, emptying the list triggers nothing.
     */
    private onDelAllListener listener;

    public DynamicSelectImageAdapter(@Nullable List<PhotoInfo> data) {
        super(R.layout.item_dynamic_select_image, data);
    }

    /**
     * Allows another layout, but convert still expects views with ids image and img_close inside
     * it.
     */
    public DynamicSelectImageAdapter(int layoutResId, @Nullable List<PhotoInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PhotoInfo item) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.image);
        // Loads the picked photo from its local file path.
        FrescoUtil.loadUrl(item.getFilePath(), simpleDraweeView);
        helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, not bind time, because earlier removals shift the
                // rows below them.
                int position = helper.getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an item, so there is nothing
                // to remove.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                remove(position);
                // Checked after each removal so onDelAll fires exactly when the last photo goes.
                if (mData.size() == 0) {

                    if (listener != null) {
                        listener.onDelAll();
                    }
                }
            }
        });

        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setListener(onDelAllListener listener) {
        this.listener = listener;
    }

    public interface onDelAllListener {
        void onDelAll();
    }
}
