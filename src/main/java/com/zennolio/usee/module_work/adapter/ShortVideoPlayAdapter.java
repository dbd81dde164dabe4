/*
 * Binds each entry of a short-video feed. It resolves the video URL (plain or decrypted), sets up
 * the GSY player on a SimpleVideoView driven by the shared SimpleVideoManager, and keeps the
 * preview image over the video until playback starts. It also fills in the name, signature, follow
 * button, call bar, up to two tags and the online status. The helpers setFollow, setVoiceAndVideo
 * and setAnchorTags read fields that convert assigns just before calling them, so that order has
 * to be kept. Child-view taps are registered for the host's child-click listener.
 */
package com.zennolio.usee.module_work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.SimpleVideoManager;
import com.zennolio.usee.module_work.utils.Util;
import com.zennolio.usee.module_work.view.SimpleVideoView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPlayAdapter extends BaseQuickAdapter<RoomHotRankEntity.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private SimpleVideoManager videoManager;
    /**
     * Per-item values are held in fields, so they describe only the item most recently bound.
     */
    private String videoUrl = "";
    private int anchorId;
    private int chatPrice;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags1;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags;
    private boolean voiceChatOpen;
    private int voiceChatPrice;
    private Context context;
    /**
     * These view fields point at the views of the row bound last, not at any particular visible
     * row.
     */
    private ImageView iv_follow_or_not;
    private ImageView iv_send_message;
    private ImageView iv_send_gift;
    private RelativeLayout rl_voice_call;
    private LinearLayout ll_video_call;
    private LinearLayout rl_person_info_bottom;
    private TextView tv_call;
    private TextView tv_voice_price;
    private TextView tv_video_price;
    private TextView tv_video_or_voice;
    private LinearLayout ll_voice_call;
    private LinearLayout ll_call;
    private boolean follow;


    public ShortVideoPlayAdapter(Context context, @Nullable ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> data, SimpleVideoManager videoManager) {
        super(R.layout.item_short_video_player, data);
        this.videoManager = videoManager;
        this.context = context;
    }

    /**
     * A single builder is shared by all rows. Each call to convert overwrites its settings before
     * building them onto that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        final SimpleVideoView videoView = helper.getView(R.id.item_short_video_player);
        videoView.setVideoManager(videoManager);
        final SimpleDraweeView previewImageView = helper.getView(R.id.item_short_video_preview);
        anchorId = item.getAnchorId();
        // Cleared on every bind so that an item without a video URL does not inherit the previous
        // item's URL.
        videoUrl = "";
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            if (item.getVideoUrl().startsWith("http")) {
                videoUrl = item.getVideoUrl();
            } else {
                videoUrl = AESUtil.decryptString(item.getVideoUrl(), "YOUR_AES_KEY");
                // Logs the decrypted URL at info level under the adapter's TAG.
                Log.i(TAG, videoUrl);
            }
        }
        previewImageView.setVisibility(View.VISIBLE);
        FrescoUtil.loadUrl(item.getBigImage(), previewImageView);
        // Configures looping, caching while playing, a locked landscape mode and full-screen
        // animation. The play tag and the row's adapter position are passed so the player is tied
        // to this row.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(Util.getVideoUrl(videoUrl))
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setLooping(true)
                .setPlayPosition(helper.getAdapterPosition())
                .build(videoView);
        // This is a static setting, so it changes the display type for every player, not just this
        // row.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        // The preview is hidden only when playback reports onPlaying, so the big image covers the
        // player until video frames appear.
        videoView.setOnPlayListener(new SimpleVideoView.onPlayListener() {
            @Override
            public void onPlaying() {
                previewImageView.setVisibility(View.GONE);
            }
        });
        videoView.onPrepared();
        FrescoUtil.loadUrl(item.getBigImage(), helper.getView(R.id.iv_head_image));
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        tv_nick_name.setText(item.getNickName());
        TextView tv_sign = helper.getView(R.id.tv_sign);
        tv_sign.setSelected(true);
        tv_sign.setText(item.getAutograph());
        iv_follow_or_not = helper.getView(R.id.iv_follow_or_not);
        // follow and anchorId must be set before setFollow runs, because it reads both fields.
        follow = item.isFollow();
        setFollow();
        voiceChatOpen = item.isVoiceChatOpen();
        iv_send_message = helper.getView(R.id.iv_send_message);
        iv_send_gift = helper.getView(R.id.iv_send_gift);
        rl_voice_call = helper.getView(R.id.rl_voice_call);
        ll_video_call = helper.getView(R.id.ll_video_call);
        rl_person_info_bottom = helper.getView(R.id.rl_person_info_bottom);
        tv_call = helper.getView(R.id.tv_call);
        chatPrice = item.getChatPrice();
        voiceChatPrice = item.getVoiceChatPrice();
        // Relies on anchorId and voiceChatOpen, and on the view fields assigned just above for
        // this row.
        setVoiceAndVideo();

        anchorTags = item.getAnchorTags();
        setAnchorTags(helper);
        //model 0 离线 1在线 2通话中
        ImageView iv_is_online_or_not = helper.getView(R.id.iv_is_online_or_not);
        // 0 is offline, 1 is online and 2 is in a call. Any other value leaves the text and dot as
        // the recycled row had them.
        int userStatus = item.getUserStatus();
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
        // These taps reach the host through BaseQuickAdapter's child-click listener, which
        // identifies each one by its view id.
        helper.addOnClickListener(R.id.iv_head_image)
                .addOnClickListener(R.id.iv_follow_or_not)
                .addOnClickListener(R.id.ll_video_call)
                .addOnClickListener(R.id.rl_voice_call)
                .addOnClickListener(R.id.iv_send_message)
                .addOnClickListener(R.id.iv_send_gift)
                .addOnClickListener(R.id.tv_call);
    }

    /**
     * Posts a scale animation on tv_call with a 2000 ms delay, using a Handler bound to the
     * calling thread's looper. Because fillAfter is set, the view keeps the animation's end state.
     * tv_call refers to the last bound row.
     */
    private void setAnimation() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation a= AnimationUtils.loadAnimation(context, R.anim.scalebig);
                a.setFillAfter(true);
                if(tv_call!=null) {
                    tv_call.startAnimation(a);
                }
            }
        },2000);

    }

    private void setVoiceAndVideo() {
        // For the viewer's own video the whole bottom bar is hidden. For anyone else the bar is
        // shown, and the voice-call button appears only when voice chat is open.
        if (anchorId == AppStatus.ownUserInfo.getUserId()) {
            rl_person_info_bottom.setVisibility(View.GONE);
        } else {
            rl_person_info_bottom.setVisibility(View.VISIBLE);
            if (voiceChatOpen) {
                rl_voice_call.setVisibility(View.VISIBLE);
            } else {
                rl_voice_call.setVisibility(View.GONE);
            }
        }

    }


    private void setAnchorTags(BaseViewHolder helper) {
        TextView tv_assessment_left = helper.getView(R.id.tv_assessment_left);
        TextView tv_assessment_right = helper.getView(R.id.tv_assessment_right);
        // No tags hides the profile row, one tag fills only the left label, and two tags fill
        // both. With more than two tags none of the branches runs, so the row keeps its previous
        // state.
        if (anchorTags == null || anchorTags.size() == 0) {
            helper.getView(R.id.ll_profile).setVisibility(View.GONE);
        } else if (anchorTags.size() == 1) {
            helper.getView(R.id.ll_profile).setVisibility(View.VISIBLE);
            tv_assessment_right.setVisibility(View.GONE);
            RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean anchorTagsBean = anchorTags.get(0);
            String color1 = anchorTagsBean.getColor();
            // Tag colors go straight into Color.parseColor, which throws on a malformed string.
            // The corner radius of 39 is in pixels.
            int parseColor = Color.parseColor(color1);
            GradientDrawable drawable = new GradientDrawable();
            //边框半径
            drawable.setCornerRadius(39);
            //背景颜色
            drawable.setColor(parseColor);
            tv_assessment_left.setText(anchorTagsBean.getEnName());
            //文本颜色
            tv_assessment_left.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            //背景
            tv_assessment_left.setBackgroundDrawable(drawable);
        } else if (anchorTags.size() == 2) {
            helper.getView(R.id.ll_profile).setVisibility(View.VISIBLE);
            tv_assessment_right.setVisibility(View.VISIBLE);
            tv_assessment_left.setText(anchorTags.get(0).getEnName());
            tv_assessment_right.setText(anchorTags.get(1).getEnName());
            String color1 = anchorTags.get(0).getColor();
            String color2 = anchorTags.get(1).getColor();
            int parseColor1 = Color.parseColor(color1);
            int parseColor2 = Color.parseColor(color2);
            GradientDrawable drawable1 = new GradientDrawable();
            //边框半径
            drawable1.setCornerRadius(39);
            //背景颜色
            drawable1.setColor(parseColor1);
            //左边颜色

            GradientDrawable drawable2 = new GradientDrawable();
            //边框半径
            drawable2.setCornerRadius(39);
            //背景颜色
            drawable2.setColor(parseColor2);
            //left文本颜色
            tv_assessment_left.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            //left背景
            tv_assessment_left.setBackgroundDrawable(drawable1);
            //right文本颜色
            tv_assessment_right.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            //right背景
            tv_assessment_right.setBackgroundDrawable(drawable2);


        }
    }

    /**
     * The follow icon is hidden on the viewer's own videos and for anchors already followed.
     * Otherwise it shows the add-follow drawable.
     */
    private void setFollow() {
        if (anchorId == AppStatus.ownUserInfo.getUserId()) {
            iv_follow_or_not.setVisibility(View.GONE);
        } else {
            if (follow) {
                iv_follow_or_not.setVisibility(View.GONE);
            } else {
                iv_follow_or_not.setVisibility(View.VISIBLE);
                iv_follow_or_not.setBackgroundResource(R.drawable.video_cover_add_follow);
            }
        }
    }
}
