/*
 * Binds each string item to a page that holds a video player and a preview image. convert turns
 * the item into a playable URL, loads a preview image from that URL, and configures the player
 * through one reused GSYVideoOptionBuilder. When the video is prepared the preview fades out.
 * Playback itself is started by the activity, not here.
 */
package com.zennolio.usee.module_work.activity.viewPic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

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
import com.zennolio.usee.module_work.utils.GlideEngine;

import java.util.List;

public class ViewVideoPlayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Carries over between binds: an empty item keeps the URL from the previous bind.
     */
    private String videoUrl = "";
    private EmptyControlVideo videoView;
    /**
     * One builder serves every row; each bind sets every option again, including a new callback,
     * before applying them to that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    private Context context;

    public ViewVideoPlayAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.chat_video_play_item, data);
        this.context = context;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        videoView = (EmptyControlVideo) helper.getView(R.id.item_short_video_player);
        SimpleDraweeView iv_video_show_picture = (SimpleDraweeView) helper.getView(R.id.item_short_video_preview);
        FrescoUtil.loadUrl("res:///" + R.drawable.iv_video_play_call, (SimpleDraweeView) helper.getView(R.id.iv_video_play_call));
        if (!TextUtils.isEmpty(item)) {
            // Items starting with "http" are used as they are; any other non-empty item is
            // decrypted with AESUtil using a fixed key string.
            if (item.startsWith("http")) {
                videoUrl = item;
            } else {
                videoUrl = AESUtil.decryptString(item, "VIDEO_AES_KEY_PLACEHOLDER");
                Log.i(TAG, videoUrl);
            }
        }
        // The preview is made visible on every bind because onPrepared leaves it faded out with
        // fillAfter, and recycled rows would otherwise start blank.
        iv_video_show_picture.setVisibility(View.VISIBLE);
        //Glide加入任务去加载图片(给视频设置背景)
        GlideEngine.getInstance().loadRoundCorner(context, iv_video_show_picture, videoUrl, 1, 3);
        // The player loops, caches while playing and ignores touch gestures. The play tag and this
        // row's adapter position are stored on the player.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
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
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        AlphaAnimation disappearAnimation = new AlphaAnimation(1.0F, 0.0F);
                        //设置动画的持续时间
                        disappearAnimation.setDuration(100);
                        //设置动画播放后的状态：结束后，控件停留在动画结束时的状态
                        disappearAnimation.setFillAfter(true);
                        //启动控件动画
                        iv_video_show_picture.startAnimation(disappearAnimation);
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    }

                }).build(videoView);
    }
}
