/*
 * Binds full-size short video rows that autoplay in an EmptyControlVideo with a preview picture on
 * top. Each bind works out the playable URL, decrypting it with AESUtil when it does not start
 * with "http". It then reconfigures one shared GSYVideoOptionBuilder for the row and fades the
 * preview out once the player reports it is prepared. Online status text and icon come from the
 * item's user status, and taps on the play, gift, call, player and preview views reach the
 * adapter's child click listener.
 */
package com.zennolio.usee.module_work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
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
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;

import java.util.List;

public class VideoPlayAdapter extends BaseQuickAdapter<AnchorInformationEntity.DataBean.UserVideosBean, BaseViewHolder> {

    private Context context;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags1;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags;
    /**
     * One builder is shared by all rows; every bind sets each option again before build applies
     * them to that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * A field reset on each bind, so a row whose item has an empty video URL gets an empty URL.
     */
    private String videoUrl = "";

    public VideoPlayAdapter(Context context, @Nullable List<AnchorInformationEntity.DataBean.UserVideosBean> data) {
        super(R.layout.video_play_item, data);
        this.context = context;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, AnchorInformationEntity.DataBean.UserVideosBean item) {

        final EmptyControlVideo videoView = helper.getView(R.id.item_short_video_player);
        final SimpleDraweeView iv_video_show_picture = helper.getView(R.id.item_short_video_preview);

        FrescoUtil.loadUrl("res:///" + R.drawable.iv_video_play_call, (SimpleDraweeView) helper.getView(R.id.iv_video_play_call));

        // 非 http 开头的地址是加密的，需要先解密
        videoUrl = "";
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            if (item.getVideoUrl().startsWith("http")) {
                // Plain http and https addresses are used unchanged; only other non-empty values
                // go through decryption.
                videoUrl = item.getVideoUrl();
            } else {
                videoUrl = AESUtil.decryptString(item.getVideoUrl(), "VIDEO_AES_KEY_16");
                Log.i(TAG, videoUrl);
            }
        }

        // Call and gift buttons are hidden on the viewer's own videos; the player is made visible
        // in both branches.
        if (item.getUserid() == AppStatus.ownUserInfo.getUserId()) {
            helper.getView(R.id.item_short_video_player).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_video_play_call).setVisibility(View.GONE);
            helper.getView(R.id.iv_video_play_gift).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_short_video_player).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_video_play_call).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_video_play_gift).setVisibility(View.VISIBLE);
        }

        // The play tag and the adapter position identify this row to the player, and looping keeps
        // the video repeating while the row is shown.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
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
                        // The preview fades from fully opaque to transparent over 100 ms, and
                        // fill-after keeps it transparent once the animation ends.
                        AlphaAnimation disappearAnimation = new AlphaAnimation(1, 0);
                        disappearAnimation.setDuration(100);
                        disappearAnimation.setFillAfter(true);
                        iv_video_show_picture.startAnimation(disappearAnimation);
                        GSYVideoType.setShowType(0);
                    }
                }).build(videoView);
        // A recycled row may still carry the finished fade, so the animation is cleared and the
        // preview made visible again until the new video is prepared.
        iv_video_show_picture.clearAnimation();
        iv_video_show_picture.setVisibility(View.VISIBLE);
        FrescoUtil.loadUrl(item.getVideoPhotoUrl(), iv_video_show_picture);


        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        tv_nick_name.setText(item.getName());

        ImageView iv_is_online_or_not = helper.getView(R.id.iv_is_online_or_not);
        // Any status other than 0, 1 or 2 leaves the text and icon from whatever item the recycled
        // row showed before.
        int userStatus = item.getUserStatus();
        //在线状态 0: 离线 1: 在线 2: 聊天中
        if (userStatus == 0) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_off_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (userStatus == 1) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_on_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (userStatus == 2) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_chatting));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_chatting);
        }

        // These ids are registered with BaseQuickAdapter, so taps on them go to its item child
        // click listener with the view and the row position.
        helper.addOnClickListener(R.id.iv_play).addOnClickListener(R.id.iv_video_play_gift)
                .addOnClickListener(R.id.iv_video_play_call).addOnClickListener(R.id.item_short_video_player)
                .addOnClickListener(R.id.item_short_video_preview);

    }

}
