/*
 * Renders one interaction notification per MessageBean. The sender's avatar, name, sex icon and
 * short time are always set, then the content type chooses the status line and whether the gift
 * icon or the content text shows. Gift messages carry JSON in their content, which Gson parses
 * into DynamicGiftContentBean so the gift id can be resolved through GiftManager for its icon,
 * with the quantity shown. Comment, reply and secret-question messages show the dynamic content
 * text, while a secret answer shows the click_to_see prompt instead.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zennolio.usee.module_work.GsonEntity.DynamicGiftContentBean;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.manager.GiftManager;

import java.util.List;

public class InteractiveNotificationListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * The layout is supplied by the caller and must contain every view id convert looks up.
     */
    public InteractiveNotificationListAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        SimpleDraweeView sdv_head = (SimpleDraweeView) helper.getView(R.id.iv_head);
        int type = item.getContentType();
        int sex = item.getSex();
        // Only sex 0 gets the nv icon; any other value gets nan.
        if (sex == 0) {
            iv_sex.setBackgroundResource(R.drawable.ic_dynamic_nv);
        } else {
            iv_sex.setBackgroundResource(R.drawable.ic_dynamic_nan);
        }
        FrescoUtil.loadUrl(item.getFormPhoto(), sdv_head);
        helper.setText(R.id.tv_name, item.getFormNickName());
        helper.setText(R.id.tv_date, TimeUtil.splitTimeShort(helper.itemView.getContext(), item.getTime()));
        // Each branch sets the visibility of both the gift and tv_content, since recycled views
        // may carry the previous row's state; a type matching none of the branches leaves both as
        // they were.
        if (type == MessageBean.MESSAGE_TYPE_SYS_SBS_GIFT) {
            helper.getView(R.id.gift).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
            // Parses the gift payload from the content JSON; the resulting gift id is looked up in
            // GiftManager to get its icon.
            DynamicGiftContentBean giftContentBean = new Gson().fromJson(item.getContent(), DynamicGiftContentBean.class);
            Gift gift = GiftManager.getGiftManager(helper.itemView.getContext()).getGiftById(giftContentBean.getGiftId());
            SimpleDraweeView iv_gift = (SimpleDraweeView) helper.getView(R.id.gift);
            FrescoUtil.loadUrl(gift.getIcon(),iv_gift);
            // The status reads the send_to_you string, then two tab characters, then the quantity,
            // then the ge string; a quantity of 3 puts 3 between the tabs and ge.
            helper.setText(R.id.tv_staus, ApplicationUtils.getString(R.string.send_to_you) + "\t\t"+ giftContentBean.getQuantity() + ApplicationUtils.getString(R.string.ge));
        }else if (type == MessageBean.MESSAGE_TYPE_SYS_SBS_THUMBUP){
            helper.getView(R.id.gift).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
            helper.setText(R.id.tv_staus, ApplicationUtils.getString(R.string.praise_you));
        }else if (type == MessageBean.MESSAGE_TYPE_SYS_SBS_COMMENT){
            helper.getView(R.id.gift).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_staus, ApplicationUtils.getString(R.string.commented_on_you));
            helper.setText(R.id.tv_content, item.getDynamicContent());
        }else if (type == MessageBean.MESSAGE_TYPE_SYS_SBS_REPLY){
            helper.getView(R.id.gift).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_staus, ApplicationUtils.getString(R.string.reply_to_you));
            helper.setText(R.id.tv_content, item.getDynamicContent());
        }else if (type == MessageBean.MESSAGE_TYPE_SYS_SECRET_QUESTION){
            helper.getView(R.id.gift).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_staus, ApplicationUtils.getString(R.string.ask_you_secret));
            helper.setText(R.id.tv_content, item.getDynamicContent());
        }else if (type == MessageBean.MESSAGE_TYPE_SYS_SECRET_ANSWER){
            helper.getView(R.id.gift).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_staus, ApplicationUtils.getString(R.string.answer_your_question));
            // A secret answer shows the click_to_see prompt rather than the dynamic content.
            helper.setText(R.id.tv_content, ApplicationUtils.getString(R.string.click_to_see));
        }
    }
}
