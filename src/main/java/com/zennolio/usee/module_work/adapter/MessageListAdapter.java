/*
 * Fills contact rows from ContactBean items with nickname, avatar, last message, a short-form time
 * and an unread badge, using a layout id chosen by the caller. The visibility of the date and the
 * badge is set on every bind after their text, so a recycled row never keeps a date or count that
 * belongs to another contact.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.ContactBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public MessageListAdapter(int layoutResId, @Nullable List<ContactBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        if (item == null) return;
        SimpleDraweeView head = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_name, item.getNickName());
        // lastMessageTime is a string holding epoch digits, parsed as a long. A value of "0" is
        // still formatted here but is then hidden by the check below.
        if (item.getLastMessageTime() != null)
            helper.setText(R.id.tv_date, TimeUtil.splitTimeShort(helper.itemView.getContext(), Long.parseLong(item.getLastMessageTime())));
        helper.setText(R.id.tv_signature, item.getLastMessage());
        setImageViewPic(head, item.getHeadImg());
        // The raw count is written first and only replaced for large values: 150 shows "99+", 99
        // shows "99", and 0 hides the badge.
        helper.setText(R.id.tv_message_count, "" + item.getUnReadMessageCount());
        if (item.getLastMessageTime() == null || item.getLastMessageTime().equals("0"))
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
        else helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
        if (item.getUnReadMessageCount() == 0)
            helper.getView(R.id.tv_message_count).setVisibility(View.GONE);
        else if (item.getUnReadMessageCount() >= 100) {
            helper.getView(R.id.tv_message_count).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_message_count, "99+");
        } else helper.getView(R.id.tv_message_count).setVisibility(View.VISIBLE);
    }

    private void setImageViewPic(SimpleDraweeView iv, String url) {
        if (!url.startsWith("http"))
            url = "http://" + url;
        FrescoUtil.loadUrl(url,iv);
    }
}
