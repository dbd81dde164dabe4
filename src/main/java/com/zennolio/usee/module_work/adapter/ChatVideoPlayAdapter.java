/*
 * Binds each chat video message row: it picks the message's playable address, sets up the row's
 * player through a GSY option builder, and shows a rounded preview image over the player until
 * playback is prepared. It also sets the sender's nickname and registers the row's child views as
 * click targets. convert picks the address and passes it to setVideo. setVideo writes the row's
 * adapter position and a prepared callback into the builder and builds it into the player held in
 * videoView. The builder and videoView are fields shared by every row, so setVideo must run right
 * after convert stores the current row's player.
 */
package com.zennolio.usee.module_work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zennolio.usee.module_agora.view.EmptyControlVideo;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.utils.GlideEngine;

import java.util.List;

public class ChatVideoPlayAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    //视频的相关属性
    private String videoUrl = "";
    /**
     * Shared by all rows; setVideo sets each option it uses on every call before build, so the
     * previous row's url, position and callback are replaced.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    /**
     * Holds the player of the most recently bound row; setVideo builds into this view.
     */
    private EmptyControlVideo videoView;

    private Context context;

    public ChatVideoPlayAdapter(Context context, @Nullable List<MessageBean> data) {
        super(R.layout.chat_video_play_item, data);
        this.context = context;

    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        videoView = helper.getView(R.id.item_short_video_player);
        SimpleDraweeView iv_video_show_picture = helper.getView(R.id.item_short_video_preview);

        //设置视频通话按钮为静态图
        FrescoUtil.loadUrl("res:///" + R.drawable.iv_video_play_call,
                (SimpleDraweeView) helper.getView(R.id.iv_video_play_call));

        // Reset on each bind so a row without a url does not keep the previous row's address. An
        // address starting with http is used as is; anything else is decrypted with AESUtil using
        // a fixed key string.
        videoUrl = "";
        if (!TextUtils.isEmpty(item.getUrl())) {
            if (item.getUrl().startsWith("http")) {
                videoUrl = item.getUrl();
            } else {
                videoUrl = AESUtil.decryptString(item.getUrl(), "YOUR_VIDEO_AES_KEY");
                Log.i(TAG, videoUrl);
            }
        }
        // A local path, when present, takes precedence over the remote address for both playback
        // and the preview image.
        if (!TextUtils.isEmpty(item.getLocalUrl())) {
            setVideo(helper, item.getLocalUrl(), iv_video_show_picture);
        } else {
            setVideo(helper, videoUrl, iv_video_show_picture);
        }

        // The prepared callback fades this preview out and keeps it hidden, so a recycled row must
        // clear that animation and become visible again before the new preview loads.
        iv_video_show_picture.clearAnimation();
        iv_video_show_picture.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getLocalUrl())) {
            GlideEngine.getInstance().loadRoundCorner(context, iv_video_show_picture, item.getLocalUrl(), 1, 3);
        } else {
            GlideEngine.getInstance().loadRoundCorner(context, iv_video_show_picture, videoUrl, 1, 3);
        }


        //设置昵称
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        tv_nick_name.setText(item.getFormNickName());

        helper.addOnClickListener(R.id.iv_play).addOnClickListener(R.id.iv_video_play_gift)
                .addOnClickListener(R.id.iv_video_play_call).addOnClickListener(R.id.item_short_video_player)
                .addOnClickListener(R.id.item_short_video_preview);


    }

    //具体设置视频参数的方法
    private void setVideo(BaseViewHolder helper, String videoUrl, SimpleDraweeView iv_video_show_picture) {
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)//是否在触摸的时候使用包装设置或者播放改变进度
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setLooping(true)
                .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    // Once playback is ready, fades the preview from opaque to transparent over
                    // 100 ms and holds it there to reveal the player. Show type 0 is then set
                    // globally for GSY.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        AlphaAnimation disappearAnimation = new AlphaAnimation(1, 0);
                        disappearAnimation.setDuration(100);
                        disappearAnimation.setFillAfter(true);
                        iv_video_show_picture.startAnimation(disappearAnimation);
                        GSYVideoType.setShowType(0);
                    }
                })
                .build(videoView);
    }


}
