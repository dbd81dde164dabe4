/*
 * Binds anchor rows that start with a thumbnail. For rows with an id other than -1 and a video
 * address, it lazily starts a looping preview that replaces the thumbnail once prepared and mutes
 * all players. Rows with id -1 hide the notify button and price text, and the first row hides its
 * divider line.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zennolio.usee.module_work.GsonEntity.ChoseChatEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.CustomManager;
import com.zennolio.usee.module_work.view.MultiSampleVideo;

import java.util.List;

public class ChoseChatAdapter extends BaseQuickAdapter<ChoseChatEntity.DataBean.AnchorsBean, BaseViewHolder> {

    public ChoseChatAdapter(@Nullable List<ChoseChatEntity.DataBean.AnchorsBean> data) {
        super(R.layout.item_chose_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoseChatEntity.DataBean.AnchorsBean item) {
        SimpleDraweeView mThumbImageView = helper.getView(R.id.item_chose_chat_image);
        FrescoUtil.loadUrl(item.getVideoPhotoUrl(), mThumbImageView);
        MultiSampleVideo videoPlayer = helper.getView(R.id.item_chose_chat_video);
        // Each bind starts from the thumbnail, with the player hidden and reset, so a recycled row
        // does not carry over the previous anchor's video.
        mThumbImageView.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        videoPlayer.onVideoReset();

        // setGone shows a view when its flag is true and hides it otherwise. So notify and price
        // appear only when id is not -1, and the line appears only from position 1 on.
        helper.setText(R.id.item_chose_chat_money, item.getChatPrice() + mContext.getString(R.string.coins_min))
                .addOnClickListener(R.id.item_chose_chat_notify)
                .addOnClickListener(R.id.item_chose_chat_btn)
                .setGone(R.id.item_chose_chat_notify, item.getId() != -1)
                .setGone(R.id.item_chose_chat_money, item.getId() != -1)
                .setGone(R.id.item_chose_chat_line, helper.getAdapterPosition() != 0);

        //视频播放
        if (item.getId() != -1 && !TextUtils.isEmpty(item.getVideoUrl())) {
            // Free videos play from the address as given; others are first decrypted with AESUtil
            // using a fixed key string.
            videoPlayer.setUpLazy(item.isFree() ? item.getVideoUrl() : AESUtil.decryptString(item.getVideoUrl(),"YOUR_VIDEO_AES_KEY"), true, null, null, "");
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setRotateViewAuto(false);
            videoPlayer.setPlayTag(TAG);
            videoPlayer.setLooping(true);
            videoPlayer.setPlayPosition(helper.getAdapterPosition());
            // On prepare, the thumbnail is swapped for the player, show type 4 is set globally and
            // CustomManager mutes every player.
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    videoPlayer.setVisibility(View.VISIBLE);
                    mThumbImageView.setVisibility(View.GONE);
                    GSYVideoType.setShowType(4);
                    CustomManager.setAllNeedMute(true);
                }

            });
            videoPlayer.startPlayLogic();
        }
    }
}
