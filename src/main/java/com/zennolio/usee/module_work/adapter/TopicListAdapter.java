/*
 * Binds rows of the longer topic list: a cover image, the title run through the text_topic_dec
 * format string, and the topic's content as its description.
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
 * 话题列表适配器
 */
public class TopicListAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    public TopicListAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_topic_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_topic);

        // The URL goes to FrescoUtil unchanged, with no fallback image for a null or empty value.
        FrescoUtil.loadUrl(item.getUrl(), simpleDraweeView);

        // The title is the format argument, so the string resource decides where it appears in the
        // text.
        helper.setText(R.id.tv_topic_name, helper.itemView.getContext().getString(R.string.text_topic_dec, item.getTitle()));
        helper.setText(R.id.tv_topic_des, item.getContent());
    }
}
