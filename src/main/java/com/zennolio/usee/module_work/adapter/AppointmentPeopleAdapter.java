/*
 * Loads a list of avatar URLs into small round images for the participant strip of an appointment
 * card, and never shows more than five of them.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;

import java.util.List;

public class AppointmentPeopleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppointmentPeopleAdapter(@Nullable List<String> data) {
        super(R.layout.item_appointment_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.img_people_head);
        FrescoUtil.loadUrl(item, simpleDraweeView);
    }

    @Override
    public int getItemCount() {
        // The reported count is capped at five, so with 8 URLs only the first 5 are bound, with 3
        // URLs all 3 are bound, and a null list shows none.
        if (mData != null && mData.size() <= 5) {
            return mData.size();
        }else if (mData != null && mData.size() > 5) {
            return 5;
        }else {
            return 0;
        }
    }

    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }
    public interface onListener {
        void onHeadClick();
    }
}
