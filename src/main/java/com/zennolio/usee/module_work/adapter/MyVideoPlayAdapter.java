/*
 * Binds each short-video entity to a row holding an EmptyControlVideo player and a preview image.
 * The bind first resolves the play URL: a value starting with http is used as given, and anything
 * else is decrypted with AESUtil. It then configures the one shared GSYVideoOptionBuilder for
 * looping, cached playback tagged with TAG and the row's adapter position, and builds it onto that
 * row's player. The preview is made visible again on every bind and fades out over 100 ms once the
 * player reports onPrepared.
 */
package com.zennolio.usee.module_work.adapter;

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
import com.zennolio.usee.module_work.GsonEntity.MyVideoEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;

import java.util.List;

/****************************************************
 * 短视频播放的adapter
 ****************************************************/
public class MyVideoPlayAdapter extends BaseQuickAdapter<MyVideoEntity.DataBean, BaseViewHolder> {

    /**
     * This field is shared across binds and is reset on each bind, so an item with an empty URL
     * gets an empty URL.
     */
    private String videoUrl = "";
    /**
     * One builder serves every row. Each bind sets every option again, including URL, position and
     * callback, before build, so no option set in an earlier bind carries over to this row.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private Context context;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags1;

    public MyVideoPlayAdapter(Context context, @Nullable List<MyVideoEntity.DataBean> data) {
        super(R.layout.my_video_play_item, data);
        this.context = context;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, MyVideoEntity.DataBean item) {
        EmptyControlVideo videoView = helper.getView(R.id.item_short_video_player);
        final SimpleDraweeView iv_video_show_picture = helper.getView(R.id.item_short_video_preview);
        videoUrl = "";
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            if (item.getVideoUrl().startsWith("http")) {
                videoUrl = item.getVideoUrl();
            } else {
                // A non-empty value that does not start with "http" is treated as ciphertext and
                // decrypted with AESUtil; the result is logged under TAG.
                videoUrl = AESUtil.decryptString(item.getVideoUrl(), "AES_KEY_16_BYTES");
                Log.i(TAG, videoUrl);
            }
        }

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
                .setLooping(true)	//循环播放
                .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Alpha goes from 1 to 0 over 100 ms. fillAfter keeps the preview
                        // transparent after the animation even though it stays VISIBLE, so the
                        // playing video shows through. setShowType(0) sets GSY's global display
                        // type when playback is ready.
                        AlphaAnimation disappearAnimation = new AlphaAnimation(1f, 0f);
                        disappearAnimation.setDuration(100);
                        disappearAnimation.setFillAfter(true);
                        iv_video_show_picture.startAnimation(disappearAnimation);
                        GSYVideoType.setShowType(0);
                    }
                }).build(videoView);
        // Clearing the animation is needed because a fade kept by fillAfter from an earlier bind
        // would otherwise leave a recycled preview transparent, even after it is set VISIBLE.
        iv_video_show_picture.clearAnimation();
        iv_video_show_picture.setVisibility(View.VISIBLE);
        FrescoUtil.loadUrl(item.getVideoPhotoUrl(),iv_video_show_picture);
    }

}
