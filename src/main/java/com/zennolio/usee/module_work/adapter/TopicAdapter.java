/*
 * Binds topic rows made of a title and an image, where the last row shows its plain title and the
 * others wrap it in the text_topic_dec format string.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.TopicBean;

import java.util.List;

/**
 * 话题适配器类
 */
public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_topic);
        // With 4 items only the one at index 3 (4 - 1) gets the plain title; indexOf returns the
        // first equal element, so if the last item equals an earlier one, the last row is
        // formatted too.
        if (mData.indexOf(item) == getData().size() - 1) {
            helper.setText(R.id.tv_topic, item.getTitle());
        } else {
            helper.setText(R.id.tv_topic, helper.itemView.getContext().getString(R.string.text_topic_dec, item.getTitle()));
        }
        if (item.getUrl() == null || "".equals(item.getUrl())) {
            FrescoUtil.loadUrl("res:///" + R.drawable.ic_topic_more, simpleDraweeView);
        } else {
            FrescoUtil.loadUrl(item.getUrl(), simpleDraweeView);
        }
    }
}
