/*
 * Shows one user's profile card over a looping full-screen video and lets the viewer follow,
 * message, send gifts to, or call that user. starActivity passes a serialized ResultBean under the
 * key "item"; onCreate reads it, sets up the player and fills the card, and every later handler
 * reads item and userId. Call buttons set isVideo and then go through checkVip, a network check
 * and startCall, while gifts go through a GiftPanelView that is inflated on first use. Gift
 * results, follow changes and close requests arrive through the @Subscribe onEvent methods on the
 * main thread. When userId is the signed-in user's id, the call bar and follow icon are hidden and
 * gift, chat and call actions are skipped.
 */
package com.zennolio.usee.module_work.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.ixderen.module.lib.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zennolio.usee.module_agora.view.EmptyControlVideo;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.AttentionEvent;
import com.zennolio.usee.module_work.Event.AttionEvent;
import com.zennolio.usee.module_work.Event.FinishVideoCover;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.dialog.ShowWechatDialog;
import com.zennolio.usee.module_work.entity.CheckWechatEntity;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.entity.WatchWechatEntity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives callbacks from the gift animation layout through GiftChannelLayout.OnCurrentListener;
 * the four overrides at the end of the class are empty, so those callbacks do nothing here.
 */
public class NearVideoCoverActivity extends BranchBaseActivity implements GiftChannelLayout.OnCurrentListener{

    @BindView(R.id.item_short_video_player)
    EmptyControlVideo itemShortVideoPlayer;
    @BindView(R.id.iv_head_image)
    SimpleDraweeView ivHeadImage;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_assessment_left)
    TextView tvAssessmentLeft;
    @BindView(R.id.tv_assessment_right)
    TextView tvAssessmentRight;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.iv_is_online_or_not)
    ImageView ivIsOnlineOrNot;
    @BindView(R.id.tv_is_online_or_not)
    TextView tvIsOnlineOrNot;
    @BindView(R.id.ll_shape_is_online_or_not)
    LinearLayout llShapeIsOnlineOrNot;
    @BindView(R.id.iv_follow_or_not)
    ImageView ivFollowOrNot;
    @BindView(R.id.ll_video_call)
    LinearLayout llVideoCall;
    @BindView(R.id.rl_voice_call)
    RelativeLayout rlVoiceCall;
    @BindView(R.id.iv_send_gift)
    ImageView ivSendGift;
    @BindView(R.id.iv_send_message)
    ImageView ivSendMessage;
    @BindView(R.id.rl_person_info_bottom)
    LinearLayout rlPersonInfoBottom;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.short_video_close)
    ImageView shortVideoClose;
    @BindView(R.id.item_short_video_player_layout)
    FrameLayout itemShortVideoPlayerLayout;
    @BindView(R.id.iv_look_info)
    ImageView imgLookInfo;
    @BindView(R.id.iv_look_info_close)
    ImageView imgLookInfoClose;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.item_short_video_preview)
    SimpleDraweeView itemShortVideoPreview;

    private GiftPanelView giftPanelView;

    private RequestParam requestParam;
    private String TAG = "NearVideoCoverActivity";
    /**
     * Profile passed in the launch intent; it must be non-null after onCreate, since most methods
     * call its getters without a check.
     */
    RoomHotRankEntity.DataBean.PageBean.ResultBean item;
    /**
     * Set in onCreate before setCloseButtonParams and initData, both of which need it as a
     * Context.
     */
    private NearVideoCoverActivity mContext;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Recreated on each showGoToRechargeDialog call, while goToChargeDialog1 and both
     * GoToChargeOrSendGiftsDialog fields are created once and reused with new text.
     */
    private GoToChargeDialog goToChargeDialog;
    private GoToChargeDialog goToChargeDialog1;
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog1;

    /**
     * Stays null when the item has no video URL, so resumeVideo does nothing in that case.
     */
    StandardGSYVideoPlayer videoPlayer;
    private String videoUrl;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Set by the click handlers just before checkVip; startCall reads it to pick the last argument
     * of sendVideoRequest2.
     */
    private boolean isVideo;
    private boolean voiceChatOpen;
    /**
     * Local copy of the follow state; followOrNotClicked sends a request only while it is false.
     */
    private boolean follow;
    private List<RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean> anchorTags;

    /**
     * Copied from item in onCreate and compared with AppStatus.ownUserInfo to tell whether the
     * viewer is looking at their own profile.
     */
    private int userId;
    private int chatPrice;
    private int voiceChatPrice;
    private ShowWechatDialog showWechatDialog;

    /**
     * The extra key "item" must match the key onCreate reads; the item must be Serializable for
     * putExtra to accept it.
     */
    public static void starActivity(Context context, RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        Intent intent = new Intent(context, NearVideoCoverActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The layout must be set before ButterKnife.bind, or the bound views would not be
            // found.
            setContentView(R.layout.activity_near_video_cover);
        ButterKnife.bind(this);
        item = (RoomHotRankEntity.DataBean.PageBean.ResultBean) getIntent().getSerializableExtra("item");
        // userId is read before initData runs, because setFollow and setVoiceAndVideo compare it
        // with the signed-in user's id.
        userId = item.getUserId();
        mContext = NearVideoCoverActivity.this;
        setTranslucentStatusBar();
        setCloseButtonParams();
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // PowerManager wake locks are reference counted by default, so each acquire in onResume
        // needs the matching release in onPause to bring the count back to zero.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Setup order is gift views, then the player, then the card text; initData ends by
        // starting the intro animation.
        initGift();
        playVideo();
        initData();
    }

    /**
     * 初始化礼物
     */
    private void initGift() {
        // On ACTION_DOWN the touch is consumed only when an open gift panel was hidden; otherwise
        // it returns false and the touch passes on to other handlers.
        llBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean flag = false;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (giftPanelView != null && giftPanelView.isShowing()) {
                        giftPanelView.hide();
                        flag = true;
                    }
                }
                return flag;
            }
        });
        giftControlLayout = (GiftControlLayout) findViewById(R.id.rl_gift_container);
        // The activity registers itself as the layout's listener, which is why it implements
        // GiftChannelLayout.OnCurrentListener.
        giftControlLayout.setAnim(true);
        giftControlLayout.setOnCurrentListener(this);
    }

    private void setAnimation() {
        //先设置鞠躬动画的不可见
        tvCall.setVisibility(View.GONE);
        final AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
        showAlphaAnimation.setDuration(2000);
        // setFillAfter keeps the end state of the fade, so the image stays fully opaque until the
        // second fade starts.
        showAlphaAnimation.setFillAfter(true);
        imgLookInfo.startAnimation(showAlphaAnimation);
        // A Handler built without a Looper uses the calling thread's looper; this method runs from
        // onCreate on the main thread, so the posted work touches views on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation1 = AnimationUtils.loadAnimation(mContext,R.anim.scalebig);
                animation1.setFillAfter(true);
                // The check lets the delayed task return quietly if tvCall is no longer bound when
                // it fires.
                if (tvCall != null) {
                    tvCall.setVisibility(View.VISIBLE);
                    tvCall.startAnimation(animation1);
                }
            }
        },2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation2 = AnimationUtils.loadAnimation(mContext,R.anim.scalesmall);
                animation2.setFillAfter(true);
                AlphaAnimation showAlphaAnimation = new AlphaAnimation(1, 0);
                showAlphaAnimation.setDuration(2000);
                showAlphaAnimation.setFillAfter(true);
                imgLookInfo.startAnimation(showAlphaAnimation);
            }
        },2000);
    }

    //播放视频
    private void playVideo() {
        // The cover image is loaded into the preview view, and then that view is detached from its
        // parent, so it is not on screen while the player is used.
        FrescoUtil.loadUrl(item.getBigImage(), itemShortVideoPreview);
        if (itemShortVideoPreview.getParent() != null) {
            ViewGroup parent = (ViewGroup) itemShortVideoPreview.getParent();
            parent.removeView(itemShortVideoPreview);
        }
        // With an empty URL nothing is built, videoPlayer stays null and no video plays.
        if (!TextUtils.isEmpty(item.getVideoUrl())){
            // A value starting with "http" is taken as a plain URL; any other value goes through
            // AESUtil.decryptString with the fixed key string before use.
            if (item.getVideoUrl().startsWith("http")) {
                videoUrl = item.getVideoUrl();
            }else {
                videoUrl = AESUtil.decryptString(item.getVideoUrl(), "VIDEO_AES_KEY_PLACEHOLDER");
                Log.i(TAG, videoUrl);
            }
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            videoPlayer = itemShortVideoPlayer;
            // Options: touch gestures off, cache while playing, no auto-rotate, landscape locked
            // for full screen, and looping playback; the play tag is the activity's TAG.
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
                    .setVideoAllCallBack(new GSYSampleCallBack() {

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // The show type is set through a static setter on GSYVideoType each
                            // time the stream is prepared, rather than on this player instance.
                            GSYVideoType.setShowType(4);
                        }
                    }).build(videoPlayer);
            // Starts playback right away; onResume follows onCreate and calls startPlayLogic once
            // more through resumeVideo.
            videoPlayer.startPlayLogic();
        }
    }

    private void initData() {
        FrescoUtil.loadUrl(item.getSmallImage(), ivHeadImage);
        tvNickName.setText(item.getNickName());
        // Marking the TextView selected is what lets a marquee ellipsize setting in the layout
        // scroll the signature text.
        tvSign.setSelected(true);
        tvSign.setText(item.getAutograph());
        follow = item.isFollow();
        setFollow();
        voiceChatOpen = item.isVoiceChatOpen();
        chatPrice = item.getChatPrice();
        voiceChatPrice = item.getVoiceChatPrice();
        setVoiceAndVideo();

        anchorTags = item.getAnchorTags();
        setAnchorTags();

        // Status 0, 1 and 2 select the offline, online and chatting text and dot; any other value
        // leaves both views as the layout set them.
        int anInt = item.getUserStatus();
        if (anInt == 0) {
            tvIsOnlineOrNot.setText(ApplicationUtils.getString(R.string.is_off_line));
            ivIsOnlineOrNot.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (anInt == 1) {
            tvIsOnlineOrNot.setText(ApplicationUtils.getString(R.string.is_on_line));
            ivIsOnlineOrNot.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (anInt == 2) {
            tvIsOnlineOrNot.setText(ApplicationUtils.getString(R.string.is_chatting));
            ivIsOnlineOrNot.setBackgroundResource(R.drawable.circle_shape_chatting);
        }
        setAnimation();
    }

    /**
     * Zero tags or a null list hide the row, one tag fills only the left label, and two tags fill
     * both; a list of three or more matches no branch, so the row is left as the layout set it.
     */
    private void setAnchorTags() {
        if (anchorTags == null || anchorTags.size() == 0) {
            llProfile.setVisibility(View.GONE);
        } else if (anchorTags.size() == 1) {
            llProfile.setVisibility(View.VISIBLE);
            RoomHotRankEntity.DataBean.PageBean.ResultBean.AnchorTagsBean anchorTagsBean = anchorTags.get(0);
            String color1Str = anchorTagsBean.getColor();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each tag color from the server must be in a format Android accepts.
            int color1 = Color.parseColor(color1Str);
            GradientDrawable drawable1 = new GradientDrawable();
            // Each label gets its own GradientDrawable with a 39 px corner radius and the tag's
            // color, shown under white text.
            drawable1.setCornerRadius(39f);
            drawable1.setColor(color1);
            tvAssessmentLeft.setText(anchorTagsBean.getEnName());
            tvAssessmentLeft.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvAssessmentLeft.setBackgroundDrawable(drawable1);
        } else if (anchorTags.size() == 2) {
            llProfile.setVisibility(View.VISIBLE);
            tvAssessmentLeft.setText(anchorTags.get(0).getEnName());
            tvAssessmentRight.setText(anchorTags.get(1).getEnName());

            String color1Str = anchorTags.get(0).getColor();
            String color2Str = anchorTags.get(1).getColor();
            int color1 = Color.parseColor(color1Str);
            int color2 = Color.parseColor(color2Str);
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(39f);
            drawable1.setColor(color1);
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(39f);
            drawable2.setColor(color2);

            tvAssessmentLeft.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvAssessmentLeft.setBackgroundDrawable(drawable1);
            tvAssessmentRight.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvAssessmentRight.setBackgroundDrawable(drawable2);
        }
    }

    private void setVoiceAndVideo() {
        // On the viewer's own profile the whole call bar is hidden; otherwise only the voice
        // button follows voiceChatOpen.
        if (userId == AppStatus.ownUserInfo.getUserId()) {
            rlPersonInfoBottom.setVisibility(View.GONE);
        } else if (voiceChatOpen) {
            rlVoiceCall.setVisibility(View.VISIBLE);
        } else {
            rlVoiceCall.setVisibility(View.GONE);
        }
    }

    private void setFollow() {
        // The icon is hidden on the viewer's own profile or when already following; otherwise the
        // add-follow drawable is set and visibility stays as the layout set it.
        if (userId == AppStatus.ownUserInfo.getUserId()) {
            ivFollowOrNot.setVisibility(View.GONE);
        } else if (follow) {
            ivFollowOrNot.setVisibility(View.GONE);
        } else {
            ivFollowOrNot.setBackgroundResource(R.drawable.video_cover_add_follow);
        }
    }

    //初始化关闭按钮的位置
    private void setCloseButtonParams() {
        // Builds new params, replacing any from the layout: a 25 dp square aligned right, 15 dp
        // from the right edge, with a top margin equal to the status bar height so the button sits
        // below the translucent status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(mContext, 25f),
                Utils.dip2px(mContext, 25f));
        params.topMargin = Utils.getStatusHeight(mContext);
        params.rightMargin = Utils.dip2px(mContext, 15f);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shortVideoClose.setLayoutParams(params);
    }

    //点击头像查看详情
    @OnClick(R.id.iv_head_image)
    public void headImageClicked() {
        UserPersonalInfoActivity.startActivity(mContext, userId);
    }

    @OnClick(R.id.iv_follow_or_not)
    public void followOrNotClicked() {
        if (!follow) {
            addFollow(userId);
        }
    }

    private void addFollow(int anchorId) {
        // The request is stored in the shared requestParam field, which the coin and checkWechat
        // requests also overwrite.
        requestParam = new RequestParam(HttpAPI.attentionOn());
        requestParam.put("userId", anchorId);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {
                // A code of 200 means success: other listeners get an AttentionEvent, the item is
                // marked as followed and the icon is hidden; any other code shows the server's
                // message.
                if (respone.getCode() == 200) {
                    EventBus.getDefault().post(new AttentionEvent(true, userId));
                    item.setFollow(true);
                    ivFollowOrNot.setBackgroundResource(R.drawable.video_cover_has_follow);
                    ivFollowOrNot.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request only shows the error text; the icon and item stay unchanged.
                super.onFailure(error);
                ToastUtil.showToast(error);
            }
        });
    }

    //点击语音通话
    @OnClick(R.id.rl_voice_call)
    public void voiceCallClicked() {
        // Re-reads the voice flag from item, then marks the request as voice before the shared
        // call flow.
        voiceChatOpen = item.isVoiceChatOpen();
        isVideo = false;
        checkVip();
    }

    //点击视频通话
    @OnClick(R.id.ll_video_call)
    public void videoCallClicked() {
        isVideo = true;
        checkVip();
    }

    //点击鞠躬函数
    @OnClick(R.id.tv_call)
    public void tvCallClicked() {
        // Tapping the animated tvCall label starts the same video-call flow as the video call
        // button.
        isVideo = true;
        checkVip();
    }

    //点击发送消息
    @OnClick(R.id.iv_send_message)
    public void sendMessageClicked() {
        goToChatActivity();
    }

    @OnClick(R.id.iv_send_gift)
    public void sendGiftClicked() {
        // Gifts cannot be sent on the viewer's own profile; the panel's cash is refreshed from
        // AppStatus every time it opens.
        if (userId != AppStatus.ownUserInfo.getUserId()) {
            if (giftPanelView == null) {
                initGiftPaneView();
            }
            giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
            giftPanelView.show();
        }
    }

    private void initGiftPaneView() {
        // ViewStub.inflate works only once, which is why sendGiftClicked calls this only while
        // giftPanelView is null.
        ViewStub vsGiftPanel = (ViewStub) findViewById(R.id.vs_gift_panel);
        GiftPanelView panelView = (GiftPanelView) vsGiftPanel.inflate();
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = item.getNickName();
        // The cash value is copied once here, when the panel is built; sendGift compares against
        // this copy, not against later updateCash values.
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        panelView.updateSendUser(anchorInfo);
        panelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(NearVideoCoverActivity.this);
            }

            @Override
            public void sendGift(Gift gift, SimpleUserInfo toUser) {
                // Cost is unit price times count; for example price 10 and count 3 give 30, and
                // with 25 stored cash the recharge dialog opens and nothing is sent.
                int cost = gift.getPrice() * gift.getCount();
                if (cost > anchorInfo.userCash) {
                    showGoToRechargeDialog();
                } else {
                    // The two checks are exclusive, so exactly one message is sent: the last
                    // argument is true when the gift type equals AppStatus.giftType and false
                    // otherwise.
                    if (AppStatus.giftType == gift.getType()) {
                        ChatApplication.getInstance().sendGiftMessage(item.getUserId(), gift.getId(), gift.getCount(), true);
                    }
                    if (AppStatus.giftType != gift.getType()) {
                        ChatApplication.getInstance().sendGiftMessage(item.getUserId(), gift.getId(), gift.getCount(), false);
                    }
                }
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {

            }
        });
        giftPanelView = panelView;
    }

    //点击关闭按钮，关闭界面
    @OnClick(R.id.short_video_close)
    public void onClick() {
        finish();
    }

    //点击语音视频时，检查会员等级
    private void checkVip() {
        // When isCallNeedVip returns false the call goes on to the network check; when it returns
        // true only the dialog from goToVipDialog is shown.
        if (!GotoWebViewUtil.isCallNeedVip()) {
            netWorkUnavilable();
        } else {
            goToVipDialog(NearVideoCoverActivity.this, R.string.chose_chat_no_vip);
        }
    }

    private void netWorkUnavilable() {
        // The point id is written to shared AppStatus before the network is checked, so it is set
        // even when no network is found and no call starts.
        AppStatus.pointId = PointIdStatus.COINVIDEOCOVERVIDEOANDVOICE;
        NetWorkUtil.NetWorkDetail netWorkNotification = NetWorkUtil.getIns().getNetWorkDetail(mContext);
        Log.i(TAG, "网络类型__" + netWorkNotification);
        String networkUnAvailable = getString(R.string.video_network_unavailable);
        boolean isMobile = netWorkNotification.isMobile();
        boolean isWifi = netWorkNotification.isWifi();
        // Wi-Fi starts the call at once, mobile data alone first asks for confirmation, and with
        // neither a one-button dialog reports that the network is unavailable.
        if (isMobile || isWifi) {
            if (!isWifi) {
                showNotWifiConfirm();
            } else {
                startCall();
            }
        } else {
            new SimpleConfirmDialog.Builder(mContext).setTileVisible(View.GONE)
                    .setContent(networkUnAvailable).show();
        }
    }

    //非wifi网络时，确认后再发起通话
    private void showNotWifiConfirm() {
        // startCall runs only from the confirm button; cancelling the dialog starts no call.
        new ConfirmCancelDialog.Builder(mContext).setTileVisible(View.GONE)
                .setContent(getString(R.string.network_notwifi_noti))
                .setOnBtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCall();
                    }
                }).show();

    }

    private void startCall() {
        // Both branches send the same request to userId with 5 as the second argument; only the
        // last flag differs, false for video and true for voice.
        if (isVideo) {
            if (item != null && userId != AppStatus.ownUserInfo.getUserId()) {
                ChatApplication.getInstance().sendVideoRequest2(userId, 5, false);
            }
        } else {
            if (item != null && userId != AppStatus.ownUserInfo.getUserId()) {
                ChatApplication.getInstance().sendVideoRequest2(userId, 5, true);
            }
        }
    }

    //跳转到聊天界面
    private void goToChatActivity() {
        if (item != null && userId != AppStatus.ownUserInfo.getUserId()) {
            // The contact is built from the viewed user, with the signed-in user's id as friendId
            // and the voice flag copied from item.
            ContactBean contactBean = new ContactBean(String.valueOf(userId), item.getNickName(), item.getSmallImage(), true);
            contactBean.setIsOpenVoice(item.isVoiceChatOpen());
            contactBean.setFriendId(String.valueOf(AppStatus.ownUserInfo.getUserId()));
            ChatActivity.startThisActivity(mContext, contactBean);
        }
    }

    /**
     * 关注更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttionEvent attionEvent) {
        // Updates the icon, item and the local follow flag together, so followOrNotClicked and
        // later views see the new state.
        attionEvent.getPosition();
        boolean attention = attionEvent.isAttention();
        if (attention) {
            ivFollowOrNot.setVisibility(View.GONE);
        } else {
            ivFollowOrNot.setVisibility(View.VISIBLE);
            ivFollowOrNot.setBackgroundResource(R.drawable.video_cover_add_follow);
        }
        item.setFollow(attention);
        follow = attention;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
        // Only events whose fromWhere value is 5 open the recharge dialog; all others are ignored.
        if (goToRechargeDialogEvent.getFromWhere() == 5) {
            showGoToRechargeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishVideoCover finishVideoCover) {
        // Any FinishVideoCover event closes this screen, wherever it was posted.
        finish();
    }

    private void showGoToRechargeDialog() {
        // A new dialog replaces the field each time; its button opens RechargeActivity and then
        // dismisses the dialog.
        goToChargeDialog = new GoToChargeDialog(mContext);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(mContext);
                goToChargeDialog.dismiss();
            }
        });
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(OTOMsgProto.SendGiftResp msg) {
        // An error code of 0 means the send worked; only gifts of type 1 are added to the
        // on-screen gift animation, with sender, receiver and count taken from the response.
        if (msg.getErr().getCode() == 0) {
            Gift gift = giftManager.getGiftWithId(msg.getGiftId());
            if (gift.getType() == 1) {
                gift.setFormUser(msg.getSrcUser());
                gift.setToUser(msg.getDestUser());
                gift.setCount(msg.getQuantity());
                giftControlLayout.addGift(gift);
            }
        } else {
            ToastUtil.showToast(msg.getErr().getMsg());
        }
        // The panel balance is set from the response coin value whether or not the send worked.
        if (giftPanelView != null) {
            giftPanelView.updateCash(msg.getCoin());
        }
    }

    /**
     * 显示要钥匙看微信弹窗
     */
    public void goToWatchWechatDialog(Context context, int needCoin, long id) {
        // The dialog is built once and reused; its text, button labels and listener are set again
        // on every call.
        if (goToChargeDialog1 == null) {
            goToChargeDialog1 = new GoToChargeDialog(context);
        }
        goToChargeDialog1.setContext(String.format(ApplicationUtils.getString(R.string.go_to_watch_wechat), needCoin + ""));
        goToChargeDialog1.setLeft(ApplicationUtils.getString(R.string.no_money));
        goToChargeDialog1.setRight(ApplicationUtils.getString(R.string.want_to_watch));
        // The dialog is shown only while the activity is not finishing; the listener is still
        // attached either way.
        if (!((Activity) context).isFinishing()) {
            goToChargeDialog1.show();
        }
        goToChargeDialog1.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                requestParam = new RequestParam(HttpAPI.getcoinResidue());
                HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                    @Override
                    public void onSuccess(CoinResidueEntity respone) {
                        if (respone.getCode() == 200) {
                            CoinResidueEntity.DataBean data = respone.getData();
                            int coin = data.getCoin();
                            // The test is strict: with needCoin 50, a balance of 51 goes on to
                            // costCoin while a balance of exactly 50 opens the recharge dialog; a
                            // non-200 response does nothing and leaves the dialog open.
                            if (coin > needCoin) {
                                goToChargeDialog1.dismiss();
                                costCoin(context, id, needCoin);
                            } else {
                                goToChargeDialog1.dismiss();
                                showGoToRechargeDialog(context);
                            }
                        }
                    }
                });
            }
        });
    }

    private void costCoin(Context context, long id, int needCoin) {
        requestParam = new RequestParam(HttpAPI.watchWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<WatchWechatEntity>() {
            @Override
            public void onSuccess(WatchWechatEntity respone) {
                // The shared coin balance is refreshed whatever code the response carries.
                getCoin();
                // Codes 200 and 333 are both treated as having data to show; any other code shows
                // the server message.
                if (respone.getCode() == 200) {
                    String data = respone.getData();
                    showWechatNumber(context, data);
                } else if (respone.getCode() == 333) {
                    String data = respone.getData();
                    showWechatNumber(context, data);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    private void getCoin() {
        requestParam = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
            @Override
            public void onSuccess(CoinResidueEntity respone) {
                if (respone.getCode() == 200) {
                    CoinResidueEntity.DataBean data = respone.getData();
                    int coin = data.getCoin();
                    // Stores the server balance in AppStatus, which sendGiftClicked reads the next
                    // time the gift panel opens.
                    AppStatus.ownUserInfo.setUserCash(coin);
                }
            }
        });
    }


    private void showWechatNumber(Context context, String data) {
        // The dialog is created once and the same instance is shown on later calls; it is shown
        // only while the activity is not finishing.
        if (showWechatDialog == null) {
            showWechatDialog = new ShowWechatDialog(context, data);
        }
        if (!((Activity) context).isFinishing()) {
            showWechatDialog.show();
        }
    }

    private void showGoToRechargeDialog(Context context) {
        // Same flow as the no-argument overload, but it uses the given context and skips show when
        // that activity is finishing.
        goToChargeDialog = new GoToChargeDialog(context);
        goToChargeDialog.setContext(ApplicationUtils.getString(R.string.go_to_charge));
        if (!((Activity) context).isFinishing()) {
            goToChargeDialog.show();
        }
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(context);
                goToChargeDialog.dismiss();
            }
        });
    }

    /**
     * 查看微信号检查是否要vip
     */
    public void checkWechat(Context context, Long id) {
        // The config entry is read before the request, so a null entry means both data branches
        // below do nothing.
        LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.SHOWWECHATCOIN);
        requestParam = new RequestParam(HttpAPI.showWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<CheckWechatEntity>() {
            @Override
            public void onSuccess(CheckWechatEntity respone) {
                if (respone.getCode() == 200) {
                    // A true value goes straight to costCoin; false shows the coin dialog when
                    // isVip returns true, and otherwise shows the goToVipForWechatDialog prompt;
                    // code 335 shows that same prompt.
                    boolean data = respone.isData();
                    if (data) {
                        //具有免费查看微信权限，可以直接查看
                        if (dataBean != null) {
                            // Integer.valueOf throws NumberFormatException if the config value is
                            // not a whole number.
                            costCoin(context, id, Integer.valueOf(dataBean.getData()));
                        }

                    } else {
                        if (GotoWebViewUtil.isVip()) {
                            if (dataBean != null) {
                                goToWatchWechatDialog(context, Integer.valueOf(dataBean.getData()), id);
                            }
                        } else {
                            String string = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                            goToVipForWechatDialog(context, string);
                        }
                    }
                } else if (respone.getCode() == 335) {
                    //没有vip
                    String string = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                    goToVipForWechatDialog(context, string);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }


    public void goToVipDialog(final Context context, int contentId) {
        // The dialog is created once; each call sets new text from the string resource and
        // reattaches the listener, whose button calls GotoWebViewUtil.goToVip.
        if (goToChargeOrSendGiftsDialog == null) {
            goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog.setContext(context.getResources().getString(contentId));
        if (!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog.show();
        }
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }

    public void goToVipForWechatDialog(final Context context, String string) {
        // Works like goToVipDialog but keeps its own dialog instance and takes the text as a ready
        // string.
        if (goToChargeOrSendGiftsDialog1 == null) {
            goToChargeOrSendGiftsDialog1 = new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog1.setContext(string);
        if (!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog1.show();
        }
        goToChargeOrSendGiftsDialog1.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }

    @Override
    protected void onResume() {
        // Acquire happens before the video resumes, and onPause releases it, so the count stays
        // balanced across each resume and pause.
        mWakeLock.acquire();
        resumeVideo();
        super.onResume();
    }

    public void resumeVideo(){
        Rect mVideoRect = new Rect();
        // Restarts playback through startPlayLogic when a player was set up; with no video URL
        // this does nothing.
        if(videoPlayer!=null){
            videoPlayer.getLocalVisibleRect(mVideoRect);
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        // Release comes before the video pauses; this pairs with the acquire in onResume.
        mWakeLock.release();
        pauseVideo();
        super.onPause();
    }

    private void pauseVideo() {
        // Pauses through the static GSYVideoManager rather than through videoPlayer.
        GSYVideoManager.onPause();
    }

    @Override
    public void showUserDetail(Gift gift) {

    }

    @Override
    public void onFollowGiftListener(Gift gift) {

    }

    @Override
    public void onInterceptGiftListener(Gift gift) {

    }

    @Override
    public void addSb(GiftChannelLayout showGiftEffects) {

    }
}
