/*
 * Shows one user's profile page and lets the viewer act on that user. The "anchorId" extra selects
 * the user, and every onResume asks the presenter for that user's data. getUserInfSuccess then
 * fills the header, star list and banner, and on the first load it builds the tab pager; later
 * loads post a VideoRefreshEvent instead. Click handlers read the loaded profile and the chaType,
 * isanchor and attention fields to follow or unfollow, open chat, start calls after VIP and
 * network checks, or open a gift panel that is created lazily. Gift results, follow changes and
 * coin shortages arrive as EventBus events. The screen also records, uploads and submits audio
 * answers for the secret list tab, and runs the paid WeChat lookup flow against coin balances
 * fetched from the server.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.ixderen.module.lib.view.PullScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.ChatStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.AttentionEvent;
import com.zennolio.usee.module_work.Event.AttionEvent;
import com.zennolio.usee.module_work.Event.DynamicDeleteEvent;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.Event.RefreshEvent;
import com.zennolio.usee.module_work.Event.ShowSendGiftViewEvent;
import com.zennolio.usee.module_work.Event.VideoRefreshEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseMVPActivity;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.privateEavesdropping.AskSheTheSecretActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.secret.AppointmentFragment;
import com.zennolio.usee.module_work.activity.secret.PersonalSecretListFragment;
import com.zennolio.usee.module_work.activity.videoplay.VideoPlayActivity;
import com.zennolio.usee.module_work.adapter.MyFragmentLayoutPagerAdapter;
import com.zennolio.usee.module_work.adapter.SercerPhotoListAdapter;
import com.zennolio.usee.module_work.adapter.StartAdapter;
import com.zennolio.usee.module_work.adapter.VideoListAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.audio.IAudioRecordCallback;
import com.zennolio.usee.module_work.chat.audio.RecordType;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.dialog.ShowWechatDialog;
import com.zennolio.usee.module_work.entity.BannerPersonalInfoModule;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.CheckWechatEntity;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.entity.ListenSecretResult;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.entity.WatchWechatEntity;
import com.zennolio.usee.module_work.fragment.EvaluationFragment;
import com.zennolio.usee.module_work.fragment.PersonalDataFragment;
import com.zennolio.usee.module_work.fragment.PersonalDynamicFragment;
import com.zennolio.usee.module_work.fragment.PhotoFragment;
import com.zennolio.usee.module_work.fragment.VideoFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.tabview.TabLayout;
import com.zennolio.usee.module_work.utils.GoldUtil;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.LevelSetUtil;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.utils.audio.AudioRecorder;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;
import com.zennolio.usee.module_work.view.MyScrollViewpager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the banner delegate and the gift channel listener, and is also the
 * click listener that initListener attaches to the bottom bar and header views.
 */
public class UserPersonalInfoActivity extends BranchBaseMVPActivity<UserPersonalInfoPresenter> implements UserPersonalIfoConstract.View,
        BGABanner.Delegate, GiftChannelLayout.OnCurrentListener {
    private String TAG = UserPersonalInfoActivity.class.getSimpleName();


    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.pull_scrollview)
    PullScrollView pullScrollview;
    @BindView(R.id.banner_context)
    BGABanner bannerContext;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;
    @BindView(R.id.ll_video_call)
    LinearLayout llVideoCall;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.iv_is_online_or_not)
    ImageView ivIsOnlineOrNot;
    @BindView(R.id.tv_is_online_or_not)
    TextView tvIsOnlineOrNot;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.rl_signature_and_audio_call)
    RelativeLayout rlSignatureAndAudioCall;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_play_audio)
    TextView tvPlayAudio;
    @BindView(R.id.tv_chat_type)
    TextView tvChatType;
    @BindView(R.id.img_audio)
    SimpleDraweeView imgAudio;

    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.chatPrice)
    TextView chatPrice;
    @BindView(R.id.ll_audio_call_introduce)
    LinearLayout llAudioCallIntroduce;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_personal_info)
    MyScrollViewpager personalInfoViewpager;
    @BindView(R.id.rv_star)
    RecyclerView rvStar;
    @BindView(R.id.web_main_layout)
    RelativeLayout webMainLayout;

    @BindView(R.id.img_ask)
    TextView imgAsk;
    /**
     * Copied from the loaded profile. It picks the tab set, the view that shows the signature, and
     * which header rows are visible.
     */
    private boolean isanchor;
    /**
     * Set from the profile; when true, chaType becomes the voice chat type, otherwise it becomes
     * the other chat type.
     */
    private boolean fictitious;
    /**
     * Target user id from the "anchorId" extra, or 0 when the extra is absent. Compared with the
     * signed-in user's id to hide the follow button and bottom bar on one's own page.
     */
    private long uid;
    private PersonalDataFragment personalDataFragment;
    private PersonalDynamicFragment personalDynamicFragment;
    private VideoFragment videoFragment;
    private PhotoFragment photoFragment;
    private PersonalSecretListFragment personalSecretListFragment;
    private AppointmentFragment appointmentFragment;
    private EvaluationFragment evaluationFragment;

    private AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo;
    private VideoListAdapter videoListAdapter;
    /**
     * Current follow state. It is seeded by initHead, changed by the presenter callbacks and by
     * AttionEvent, and decides whether tapping follow calls attentionOff or attentionOn.
     */
    private boolean attention;
    /**
     * Local fan count that is raised or lowered by one after a follow change, so the label updates
     * without reloading the profile.
     */
    private int fansQuantity;
    private Drawable drawableLeft;
    private RequestParam requestParam;
    private BannerPersonalInfoModule bannerPersonalInfoModule;
    private SercerPhotoListAdapter sercerPhotoListAdapter;
    private List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret = new ArrayList<>();
    private List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos = new ArrayList<>();
    /**
     * URL of the intro voice clip; it is set only when the response carries a clip with a positive
     * length.
     */
    private String voiceUrl;
    /**
     * Intro clip length in seconds. It is used to restore the play label after playback finishes.
     */
    private int timeLength;
    @BindView(R.id.rl_audio_call_required)
    RelativeLayout rlAudioCallRequired;
    @BindView(R.id.rl_video_call_required)
    RelativeLayout rlVideoCallRequired;
    @BindView(R.id.rl_voice_call)
    RelativeLayout rlVoiceCall;
    @BindView(R.id.audioChatPrice)
    TextView audioChatPrice;
    private boolean isShow;
    /**
     * Set in onCreate and cleared by setAnimation. The delayed call-bubble pop therefore runs at
     * most once per activity instance, even though initView runs on every reload.
     */
    private boolean isShowBubble;
    private boolean isCreate;
    private GiftControlLayout giftControlLayout;
    private GiftPanelView giftPanelView;
    @BindView(R.id.rl_personInfo_bottom)
    LinearLayout rlPersonInfoBottom;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_bachground)
    LinearLayout llBackground;
    @BindView(R.id.rl_bottom_tianchong)
    RelativeLayout rlBottomTianchong;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Pager fragments. Their order must match listTitles index for index, because the adapter and
     * the tab views both read the two lists by position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<AnchorInformationEntity.DataBean.FansDevotesBean> fansDevotes;
    private List<AnchorInformationEntity.DataBean.UserPhotoCoversBean> userPhotoCovers;

    private List<String> titles = new ArrayList<>();
    private boolean isRefresh = true;
    /**
     * Tab titles built by initTitles. Their count also sets the pager's offscreen limit and
     * decides the secret-tab index in onPageSelected.
     */
    private ArrayList<String> listTitles = new ArrayList<>();
    /**
     * Opens the profile of the given user; position then defaults to 0.
     */
    public static void startActivity(Context context, long anchorId) {
        Intent intent = new Intent(context, UserPersonalInfoActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    /**
     * Also passes the list position of the cover. It is echoed back in AttionEvent so the opener
     * can update that item.
     */
    public static void startActivityFromVideoCover(Context context, long anchorId, int position) {
        Intent intent = new Intent(context, UserPersonalInfoActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    /**
     * Also puts chaType and mainUserId extras. initGetIntentData reads only anchorId and position;
     * the chaType and mainUserId fields are set from the profile response.
     */
    public static void startActivityFromVoiceChat(Context context, long anchorId,int chaType, int mainUserId) {
        Intent intent = new Intent(context, UserPersonalInfoActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("chaType", chaType);
        intent.putExtra("mainUserId", mainUserId);
        context.startActivity(intent);
    }
    /**
     * List position from the intent. It is sent with every AttionEvent posted here.
     */
    private int position;
    /**
     * Views are bound first, because the touch listener, initListener and initAudioWdiget all use
     * bound or looked-up views. The profile itself is requested in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal_info);
        ButterKnife.bind(this);
        isShowBubble = true;
        isCreate = true;
        // A touch down on the background closes an open gift panel and consumes the touch. Every
        // other touch returns false so it passes through.
        llBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (giftPanelView != null && giftPanelView.isShowing()) {
                        giftPanelView.hide();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        // Gift animations are enabled here and switched off again in onDestroy.
        giftControlLayout = (GiftControlLayout) findViewById(R.id.rl_gift_container);
        giftControlLayout.setAnim(true);
        giftControlLayout.setOnCurrentListener(this);
        initGetIntentData();
        initListener();
        // Does nothing until the first profile response has set userPersonalInfo. The long id is
        // narrowed to int for the secret question screen.
        imgAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userPersonalInfo != null)
                    AskSheTheSecretActivity.skSheTheSecretaActivity(UserPersonalInfoActivity.this,
                            userPersonalInfo.getSmallImage(),
                            userPersonalInfo.getNickName(),
                            (int) userPersonalInfo.getId(),userPersonalInfo.getSex());
            }
        });

        initAudioWdiget();
    }

    /**
     * Each of these clicks goes to this activity's onClick, which dispatches on the view id. The
     * views come from ButterKnife, so this must run after bind.
     */
    private void initListener() {
        rlClose.setOnClickListener(this);
        tvAddFollow.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        llVideoCall.setOnClickListener(this);
        ivSendGift.setOnClickListener(this);
        rlVoiceCall.setOnClickListener(this);
        llAudioCallIntroduce.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        pullScrollview.setView(rlHead);
        pullScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset reaches content height minus viewport height.
                // For example, content 3000 px in a 1800 px view fires at scrollY 1200, and a
                // RefreshEvent goes to any subscribers.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (isRefresh) {
                        EventBus.getDefault().post(new RefreshEvent(isRefresh));
                    }
                }
            }
        });
    }

    /**
     * Missing extras yield 0 for both values.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        uid = intent.getLongExtra("anchorId", 0);
        position = intent.getIntExtra("position", 0);
    }

    /**
     * Chooses header rows from two facts: whether the target is an anchor, and whether the page is
     * the viewer's own. Own pages hide the follow button and the bottom bar in both branches.
     */
    private void initView() {
            // Applied on every reload, before the visibility choices below.
            rlPersonInfoBottom.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        if (isanchor) {
            rlSignatureAndAudioCall.setVisibility(View.VISIBLE);
            // For voice-chat targets the video requirement row is hidden; the price row stays.
            if (chaType==ChatStatus.voiceChat){
                rlVideoCallRequired.setVisibility(View.GONE);
            }
            llVideoAndVoiceCallPrice.setVisibility(View.VISIBLE);
            if (uid == AppStatus.ownUserInfo.getUserId()) {
                tvAddFollow.setVisibility(View.GONE);
                rlPersonInfoBottom.setVisibility(View.GONE);
            } else {
                tvAddFollow.setVisibility(View.VISIBLE);
                setBubble();
            }
        } else {
            llLevel.setVisibility(View.VISIBLE);
            tvUserSignature.setVisibility(View.VISIBLE);
            if (uid == AppStatus.ownUserInfo.getUserId()) {
                tvAddFollow.setVisibility(View.GONE);
                rlPersonInfoBottom.setVisibility(View.GONE);
            } else {
                // For a non-anchor target, the bottom bar with call and gift actions appears only
                // when the viewer is an anchor.
                if (  !AppStatus.ownUserInfo.isAnchor()){
                        rlPersonInfoBottom.setVisibility(View.GONE);
                }else {
                    setBubble();
                }
                    tvAddFollow.setVisibility(View.VISIBLE);
            }

        }

    }
    private void setChatype(){
        if (chaType==ChatStatus.voiceChat){
        }
    }
    /**
     * Shows the bottom bar at once. The call bubble appears 2000 ms later, and only while
     * isShowBubble is still true.
     */
    private void setBubble() {
        rlPersonInfoBottom.setVisibility(View.VISIBLE);
        if (isShowBubble) {
            // The Handler is created on the UI thread, so the delayed runnable also runs there and
            // may touch tvCall.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvCall.setVisibility(View.VISIBLE);
                    setAnimation();
                }
            }, 2 * 1000);
        }
    }

    /**
     * fillAfter keeps the bubble at the animation's final scale. Clearing isShowBubble stops later
     * reloads from scheduling the pop again.
     */
    private void setAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scalebig);
        animation.setFillAfter(true);
        tvCall.startAnimation(animation);
        isShowBubble = false;
    }

    /**
     * Reloads on every return to the screen, so changes made in chat, recharge or other screens
     * appear. The second and later loads take the VideoRefreshEvent branch of initFrament.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserInfo(uid);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserPersonalInfoPresenter().attachView(this);

    }

    /**
     * Returns early if the activity is finishing, the code is not 200, or the profile is null. The
     * order matters: isanchor and chaType must be set before initView, and userPersonalInfo before
     * initHead, initTitles and initFrament read it.
     */
    @Override
    public void getUserInfSuccess(AnchorInformationEntity respone) {
        if (isFinishing()) {
            return;
        }
        if (respone.getCode() == 200) {
            AnchorInformationEntity.DataBean data = respone.getData();
            userPersonalInfo = data.getUserPersonalInfo();
            if (userPersonalInfo ==null){
                return;
            }
            updateContact();
            isanchor = userPersonalInfo.isAnchor();

            fictitious = userPersonalInfo.isFictitious();
            mainUserId = userPersonalInfo.getMainUserId();
            // Fictitious profiles are reached by voice chat and all others by the other chat type.
            // Only the other chat type resets AppStatus.virtualSrcId to 0.
            if (fictitious) {
                chaType = ChatStatus.voiceChat;
            } else {
                chaType = ChatStatus.otherChat;
            }
            if (chaType == ChatStatus.otherChat){
                AppStatus.virtualSrcId = 0;
            }
            // Stored before showStar, which builds its adapter from this value.
            star = userPersonalInfo.getStar();
            initView();
            fansDevotes = data.getFansDevotes();
            boolean voiceChatOpen = userPersonalInfo.getVoiceChatOpen();
            // Voice-chat targets hide the separate voice call row, because the main call action is
            // already voice, and get the voice label and icon.
            if (chaType==ChatStatus.voiceChat){
                rlVoiceCall.setVisibility(View.GONE);
                tvChatType.setText(getResources().getString(R.string.chat_by_voice));
                ivVideo.setBackgroundResource(R.drawable.voice_bottom_personal_info_new);
            }
            // The separate voice row returns only for the other chat type. The voice price row
            // shows for any target with voice chat open.
            if (voiceChatOpen) {
                if (chaType==ChatStatus.otherChat)
                    rlVoiceCall.setVisibility(View.VISIBLE);
                rlAudioCallRequired.setVisibility(View.VISIBLE);
                audioChatPrice.setText(String.valueOf(userPersonalInfo.getVoiceChatPrice()));
            } else {
                rlVoiceCall.setVisibility(View.GONE);
                rlAudioCallRequired.setVisibility(View.GONE);
            }
            AnchorInformationEntity.DataBean.UserVoiceResponseVO userVoiceResponseVO = data.getUserVoiceResponseVO();
            // The intro row needs a clip longer than zero seconds; a 15-second clip is labelled
            // "15''".
            if (userVoiceResponseVO != null && userVoiceResponseVO.getTimeLength() > 0) {
                llAudioCallIntroduce.setVisibility(View.VISIBLE);
                voiceUrl = userVoiceResponseVO.getVoiceUrl();
                timeLength = userVoiceResponseVO.getTimeLength();
                tvPlayAudio.setText(userVoiceResponseVO.getTimeLength() + "''");
            } else {
                llAudioCallIntroduce.setVisibility(View.GONE);
            }
            initHead();
            showStar();
            userPhotoCovers = data.getUserPhotoCovers();
            setBanner();
            initFrament(data);

        }
    }

    /**
     * A new horizontal adapter is built on every load, so the star count follows the latest
     * response.
     */
    private void showStar() {
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStar.setLayoutManager(linearLayoutManager);
         startAdapter=new StartAdapter(this,star);
        rvStar.setAdapter(startAdapter);
    }

    /**
     * A null personalDataFragment marks the first load. Titles are built before the fragments so
     * both lists come out in the same order and with the same count.
     */
    private void initFrament(AnchorInformationEntity.DataBean data) {
        if (personalDataFragment==null){
            initTitles();
            if (mFragmentList != null && mFragmentList.size() > 0) {
                mFragmentList.clear();
            }
            // Anchors get six tabs. Other users get profile, dynamic and secrets, plus
            // appointments when the viewer is an anchor or is looking at their own page;
            // initTitles applies the same rule.
            if (userPersonalInfo.isAnchor()) {
                personalDataFragment = personalDataFragment.newInstance(data);
                personalDynamicFragment = personalDynamicFragment.newInstance(data);
               videoFragment=videoFragment.newInstance(data);
                photoFragment = photoFragment.newInstance(data);
                personalSecretListFragment = personalSecretListFragment.newInstance(data);
                appointmentFragment = AppointmentFragment.newInstance(String.valueOf(data.getUserPersonalInfo().getId()));
                mFragmentList.add(personalDataFragment);
                mFragmentList.add(personalDynamicFragment);
                mFragmentList.add(videoFragment);
                mFragmentList.add(photoFragment);
                mFragmentList.add(personalSecretListFragment);
                mFragmentList.add(appointmentFragment);
            } else {
                personalDataFragment = personalDataFragment.newInstance(data);
                personalDynamicFragment = personalDynamicFragment.newInstance(data);
                personalSecretListFragment = personalSecretListFragment.newInstance(data);
                mFragmentList.add(personalDataFragment);
                mFragmentList.add(personalDynamicFragment);
                mFragmentList.add(personalSecretListFragment);
                if (AppStatus.ownUserInfo.isAnchor() ||AppStatus.ownUserInfo.getUserId() == userPersonalInfo.getId()) {
                    appointmentFragment = AppointmentFragment.newInstance(String.valueOf(data.getUserPersonalInfo().getId()));
                    mFragmentList.add(appointmentFragment);
                }
            }
            // The offscreen limit equals the tab count, so every fragment stays attached while the
            // user swipes between tabs.
            MyFragmentLayoutPagerAdapter adapter = new MyFragmentLayoutPagerAdapter(getSupportFragmentManager(), mFragmentList, listTitles);
            personalInfoViewpager.setAdapter(adapter);
            tabLayout.setTabsFromPagerAdapter(personalInfoViewpager.getAdapter());
            personalInfoViewpager.setOffscreenPageLimit(listTitles.size());
            personalInfoViewpager.setCurrentItem(0);
            tabLayout.setNeedSwitchAnimation(true);
            tabLayout.setSelectedTabIndicatorWidth(25);
            // Tabs are linked to the pager first; setTablayout then replaces each tab with a
            // custom view that shows the title from listTitles.
            tabLayout.setupWithViewPager(personalInfoViewpager);
            setTablayout();
            listenerTablayout();
            // Page changes also fire when a tab is tapped, because listenerTablayout sets the
            // current item.
            personalInfoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // resetHeight receives the new page index, both here and in the tab listener.
                    personalInfoViewpager.resetHeight(position);
                    // size becomes the secrets tab index. With three tabs [profile, dynamic,
                    // secrets] it is 3-1=2. With six anchor tabs it is 6-2=4, and with four tabs
                    // it is 4-2=2, because appointments follow secrets.
                    if ( !AppStatus.ownUserInfo.isAnchor() && !isanchor && AppStatus.ownUserInfo.getUserId() != userPersonalInfo.getId()){
                        size = listTitles.size()-1;
                    }else {
                        size = listTitles.size()-2;
                    }
                    if (position==size){
                        rlBottomTianchong.setBackgroundResource(R.color.backGround_F7F7F7);
                        // The ask button appears only on the secrets tab, and only when a
                        // non-anchor views an anchor.
                        if (!AppStatus.ownUserInfo.isAnchor() && data.getUserPersonalInfo().isAnchor()){
                            imgAsk.setVisibility(View.VISIBLE);
                        }else {
                            imgAsk.setVisibility(View.GONE);
                        }
                    }else {
                        imgAsk.setVisibility(View.GONE);
                    }
                    // The first tab switches the bottom filler back to white; other non-secret
                    // tabs keep their previous color.
                    if (position==0){
                        rlBottomTianchong.setBackgroundResource(R.color.color_FFFFFF);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Returns to the top once the pager has been built for the first time.
            pullScrollview.smoothScrollTo(0,0);
        }else {
            // Later loads keep the existing fragments and hand them the fresh data through an
            // event.
            EventBus.getDefault().post(new VideoRefreshEvent(data));
        }

    }

    /**
     * Selected tabs use 24 sp dark text and unselected tabs 18 sp lighter text. Selecting a tab
     * also moves the pager and resizes it for that page.
     */
    private void listenerTablayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                personalInfoViewpager.resetHeight(tab.getPosition());
                personalInfoViewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(24);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_333333));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(18);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.color_CC333333));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a custom view for each tab. The first tab starts selected at 24 sp and the others
     * at 18 sp. Titles are read from listTitles by index, so that list must hold at least as many
     * entries as there are tabs.
     */
    private void setTablayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tab_item_textview).setSelected(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(24);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextColor(getResources().getColor(R.color.text_333333));
                } else {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(18);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setText(listTitles.get(i));
            }
        }
    }

    /**
     * Returns a freshly inflated tab layout with no parent; setTablayout fills in its text.
     */
    private View getTabView(int currentPosition) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);
        view.findViewById(R.id.tab_item_textview);
        return view;
    }

    /**
     * The list is cleared first, so repeated calls rebuild the titles instead of adding to them.
     * The order must mirror the fragment order in initFrament.
     */
    private void initTitles() {
        if (listTitles != null) {
            listTitles.clear();
        }
        if (isanchor) {
            listTitles.add(getResources().getString(R.string.profile));
            listTitles.add(getResources().getString(R.string.dynamic));
            listTitles.add(getResources().getString(R.string.video));
            listTitles.add(getResources().getString(R.string.albums));
            listTitles.add(getResources().getString(R.string.little_secrets));
            listTitles.add(getResources().getString(R.string.title_appointment));

        } else {
            listTitles.add(getResources().getString(R.string.profile));
            listTitles.add(getResources().getString(R.string.dynamic));
            listTitles.add(getResources().getString(R.string.little_secrets));
            // Reads userPersonalInfo, so it needs a loaded profile.
            if (AppStatus.ownUserInfo.isAnchor() || AppStatus.ownUserInfo.getUserId() == userPersonalInfo.getId()) {
                listTitles.add(getResources().getString(R.string.title_appointment));
            }
        }
    }

    /**
     * Refreshes name, avatar, voice flag and anchor flag on a locally stored chat contact. No
     * contact is created when none exists for this id.
     */
    private void updateContact() {
        ContactBean contactById = ChatDBUtil.getContactById(String.valueOf(userPersonalInfo.getId()));
        if (contactById != null) {
            contactById.setHeadImg(userPersonalInfo.getSmallImage());
            contactById.setIsOpenVoice(userPersonalInfo.getVoiceChatOpen());
            contactById.setNickName(userPersonalInfo.getNickName());
            contactById.setIsAnchor(userPersonalInfo.isAnchor());
            ChatApplication.getDaoSession().getContactBeanDao().save(contactById);
        }
    }

    private void getPhotosAndVideos(AnchorInformationEntity.DataBean data) {
        if (userSecretPhotoSecret != null) {
            userSecretPhotoSecret.clear();
        }
        if (userVideos != null) {
            userVideos.clear();
        }
        userVideos = data.getUserVideos();
        userSecretPhotoSecret = data.getUserSecretPhotoSecret();
    }

    /**
     * On code 200, it posts the new state for the list position, for the user id narrowed to int,
     * and as a delete event for that id. It then lowers the local fan count and redraws the
     * button.
     */
    @Override
    public void attentionOffSuccess(AttentionEntity respone) {
        if (respone.getCode() == 200) {
            attention = false;
            EventBus.getDefault().post(new AttionEvent(attention, position));
            EventBus.getDefault().post(new AttentionEvent(attention, (int) uid));
            EventBus.getDefault().post(new DynamicDeleteEvent((int) uid));
            userPersonalInfo.setAttention(attention);
            fansQuantity--;
            tvFansCount.setText(GoldUtil.formatNum(String.valueOf(fansQuantity), false));
            setIsFollowing();
        }
    }

    /**
     * Skips work when finishing. On code 200 it posts both follow events, raises the fan count by
     * one and redraws the follow button.
     */
    @Override
    public void attentionOnSuccess(AttentionEntity respone) {

        if (isFinishing()) {
            return;
        }
        if (respone.getCode() == 200) {
            attention = true;
            EventBus.getDefault().post(new AttionEvent(attention, position));
            EventBus.getDefault().post(new AttentionEvent(attention, (int) uid));
            userPersonalInfo.setAttention(attention);
            fansQuantity++;
            tvFansCount.setText(GoldUtil.formatNum(String.valueOf(fansQuantity), false));
            setIsFollowing();
        }
    }

    /**
     * Seeds attention and fansQuantity from the server and refreshes the stored contact's avatar.
     * The follow button is redrawn last, after attention has been set.
     */
    private void initHead() {
        if (userPersonalInfo != null) {
            chatPrice.setText(String.valueOf(userPersonalInfo.getChatPrice()));
            ContactBean contact = ChatDBUtil.getContactById(String.valueOf(uid));
            if (contact!=null){
                contact.setHeadImg(userPersonalInfo.getSmallImage());
                ChatApplication.getDaoSession().getContactBeanDao().save(contact);
            }
            attention = userPersonalInfo.isAttention();
            setIsOnLineOrNot();
            tvNickName.setText(userPersonalInfo.getNickName());
            fansQuantity = userPersonalInfo.getFansQuantity();
            tvFansCount.setText(GoldUtil.formatNum(String.valueOf(fansQuantity), false));
            setSex();
            setLevel();
            setIsFollowing();

        }
    }

    /**
     * VIP status is computed from both the flag and the expiry time, and is passed with the level
     * to LevelSetUtil, which fills the level views.
     */
    private void setLevel() {
        boolean vip = GotoWebViewUtil.isVipForUser(userPersonalInfo.isVip(),userPersonalInfo.getVipExpirationTime());
        LevelSetUtil levelSetUtil = new LevelSetUtil(this, llLevel, tvLevel, userPersonalInfo.getLevel(), vip, ivVip);
        levelSetUtil.setLevel();
    }

    /**
     * Hidden on one's own page. Otherwise the background and text follow the attention field.
     */
    private void setIsFollowing() {
        if (uid == AppStatus.ownUserInfo.getUserId()) {
            tvAddFollow.setVisibility(View.GONE);
        } else {
            tvAddFollow.setVisibility(View.VISIBLE);
            if (attention) {
                tvAddFollow.setBackgroundResource(R.drawable.shape_following);
                tvAddFollow.setText(getResources().getString(R.string.following));
            } else {
                tvAddFollow.setBackgroundResource(R.drawable.shape_add_follow);
                tvAddFollow.setText(getResources().getString(R.string.addfollow));
            }
        }
    }

    /**
     * Sex 0 and 1 each pick an icon; any other value leaves the icon unchanged. The signature goes
     * to the anchor row or to the plain user row depending on isanchor.
     */
    private void setSex() {
        int sex = userPersonalInfo.getSex();
        if (sex == 0) {
           ivSex.setBackgroundResource(R.drawable.ic_dynamic_nv);
        } else if (sex == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_dynamic_nan);
        }
        if (isanchor) {
            setSignature(sex, tvSignature);
        } else {
            setSignature(sex, tvUserSignature);
        }
    }

    /**
     * An empty autograph falls back to a placeholder. The own-page text wins over the sex-based
     * ones; with sex other than 0 or 1 and no autograph, the text stays as it was.
     */
    private void setSignature(int sex, TextView tvSignature) {
        if (TextUtils.isEmpty(userPersonalInfo.getAutograph())) {
            if (uid == AppStatus.ownUserInfo.getUserId()) {
                tvSignature.setText(getResources().getString(R.string.no_signatures_me));
            } else if (sex == 0) {
                tvSignature.setText(getResources().getString(R.string.no_signatures_woman));
            } else if (sex == 1) {
                tvSignature.setText(getResources().getString(R.string.no_signatures_man));
            }
        } else {
            tvSignature.setText(userPersonalInfo.getAutograph());
        }
    }

    /**
     * Status 0 is offline. Statuses 1 and 2 both read online and differ only in the dot drawable.
     * Other values leave the previous text and dot in place.
     */
    private void setIsOnLineOrNot() {
        rlIsOnlineOrNot.setVisibility(View.VISIBLE);
        int userStatus = userPersonalInfo.getUserStatus();
        if (userStatus == 0) {
            tvIsOnlineOrNot.setText(getResources().getString(R.string.is_off_line));
            ivIsOnlineOrNot.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (userStatus == 1) {
            tvIsOnlineOrNot.setText(getResources().getString(R.string.is_on_line));
            ivIsOnlineOrNot.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (userStatus == 2) {
            tvIsOnlineOrNot.setText(getResources().getString(R.string.is_on_line));
            ivIsOnlineOrNot.setBackgroundResource(R.drawable.circle_shape_chatting);
        }
    }


    /**
     * With no covers the default image becomes the background, but the adapter and module are
     * still set up. Each banner item loads its URL string into the item's image view.
     */
    private void setBanner() {
        if (userPhotoCovers == null || userPhotoCovers.size() <= 0) {
            bannerContext.setBackgroundResource(R.drawable.photodefult);
        }

        bannerContext.setAdapter(new BGABanner.Adapter<View, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, String model, int position) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_personal_info);
                FrescoUtil.loadUrl(model, simpleDraweeView);
            }


        });
        // 设置Banner数据
        bannerPersonalInfoModule = new BannerPersonalInfoModule(this, R.layout.banner_personal_info_item, bannerContext, this);
        bannerPersonalInfoModule.getBannerInfo(userPhotoCovers);
    }

    private void VideoItemClickRecycleVfiew() {
        videoListAdapter.setLookClickListener(new VideoListAdapter.onLookClickListener() {
            @Override
            public void onLookClick(View view, AnchorInformationEntity.DataBean.UserVideosBean userVideosBean, int position) {
                VideoPlayActivity.startActivity(UserPersonalInfoActivity.this, position, userVideos, userPersonalInfo);
            }
        });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {

    }

    /**
     * The follow tap sends the opposite of the current attention state, and the screen updates
     * only when the presenter reports success.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_close) {
            finish();
        } else if (i == R.id.tv_add_follow) {
            if (attention) {
                mPresenter.attentionOff(userPersonalInfo.getId());
            } else {
                mPresenter.attentionOn(userPersonalInfo.getId());
            }

        } else if (i == R.id.iv_send_message) {
            // Chat needs a loaded profile that is not the viewer's own. The chat screen gets the
            // chaType and mainUserId from the latest response.
            if (userPersonalInfo != null && userPersonalInfo.getId() != AppStatus.ownUserInfo.getUserId()) {
                ContactBean contactBean = new ContactBean(String.valueOf(userPersonalInfo.getId()), userPersonalInfo.getNickName(), userPersonalInfo.getSmallImage(), isanchor);
                contactBean.setIsOpenVoice(userPersonalInfo.getVoiceChatOpen());
                contactBean.setFriendId(String.valueOf(AppStatus.ownUserInfo.getUserId()));
                ChatActivity.startThisActivityWithChaType(this, contactBean, chaType, mainUserId);
            }
        } else if (i == R.id.iv_send_gift) {
            // The panel is built on first use. The viewer's cash is refreshed each time it opens.
            if (userPersonalInfo != null && userPersonalInfo.getId() != AppStatus.ownUserInfo.getUserId()) {
                if (giftPanelView == null) {
                    initGiftPaneView();
                }
                giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
                giftPanelView.show();
            }
            if (userPersonalInfo != null && !AppStatus.ownUserInfo.isAnchor() && userPersonalInfo.isAnchor() ){
               int gradeDifference = (int) (userPersonalInfo.getId()-AppStatus.ownUserInfo.getUserId());
                if (userPersonalInfo.getId()<AppStatus.ownUserInfo.getUserId()){

                }else if (userPersonalInfo.getId()==AppStatus.ownUserInfo.getUserId()){
                }else {

                }
            }
        } else if (i == R.id.tv_call) {
            //聊天方式
            if (chaType==ChatStatus.voiceChat){
                // The call bubble follows the target's chat type: voice for voice-chat targets,
                // otherwise the non-voice call.
                isVoice = true;
            }else{
                isVoice = false;
            }
            checkVip();


        } else if (i == R.id.ll_video_call) {

            // The video row uses the same chat-type rule as the bubble.
            if (chaType==ChatStatus.voiceChat){
                isVoice = true;
            }else{
                isVoice = false;
            }
            checkVip();

        } else if (i == R.id.rl_voice_call) {
            // The separate voice row always asks for a voice call.
            isVoice = true;
            checkVip();

        } else if (i == R.id.ll_audio_call_introduce) {
            // Playback reports through callbacks. Start and finish swap the animated and static
            // icons, and finish restores the full length label.
            if (voiceUrl != null && !TextUtils.isEmpty(voiceUrl)) {
                AudioHelper.getInstance().playAudioformNet(this, voiceUrl, true);
                AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
                    @Override
                    public void onStart() {
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_audio_webp_personal_info, imgAudio);
                    }

                    @Override
                    public void onFinish(boolean stopSelf) {
                        FrescoUtil.loadUrl("res:///" + R.drawable.voice_personal_info, imgAudio);
                        tvPlayAudio.setText(timeLength + "″");
                    }

                    @Override
                    public void onPlayError(String toastString) {
                        ToastUtil.showToast(toastString);
                    }

                    @Override
                    public void onProgress(int curPosition, int totalPosition) {

                        // The label update is posted with runOnUiThread because progress may be
                        // reported off the main thread; 4500 ms shows as "4″".
                        UserPersonalInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvPlayAudio.setText(curPosition / 1000 + "″");
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * If calls need VIP, the viewer sees the VIP prompt. Otherwise the network check runs and may
     * lead to the call.
     */
    private void checkVip() {
        if ( !GotoWebViewUtil.isCallNeedVip()){
           netWorkUnavilable();
        }else {
            goToVipDialog(this,R.string.chose_chat_no_vip);
        }
    }

    /**
     * Records the coin point id, then branches on the connection. With no mobile or WiFi there is
     * only a notice. Mobile without WiFi needs confirmation. WiFi, with or without mobile, starts
     * the call directly.
     */
    private void netWorkUnavilable() {
        AppStatus.pointId = PointIdStatus.COINPERSONINFOVIDEOANDVOICE;
        NetWorkUtil.NetWorkDetail netWorkState = NetWorkUtil.getIns().getNetWorkDetail(this);
        Log.i(TAG, "网络类型__" + netWorkState);
        String notiStr = getString(R.string.video_network_unavailable);
        boolean connect = netWorkState.isMobile();
        boolean wifi = netWorkState.isWifi();
        if (!connect && !wifi) {
            new SimpleConfirmDialog.Builder(this)
                    .setTileVisible(View.GONE)
                    .setContent(notiStr)
                    .show();
        } else if (!wifi) {
            showNotWifiConfirm();
        } else {
            startCall();
        }
    }
    private void showNotWifiConfirm() {
        new ConfirmCancelDialog.Builder(this)
                .setTileVisible(View.GONE)
                .setContent(getString(R.string.network_notwifi_noti))
                .setOnBtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCall();
                    }
                })
                .show();
    }
    /**
     * Returns when no profile has been loaded yet, and never calls oneself. isVoice was set by the
     * click that started this flow.
     */
    private void startCall(){
        if (userPersonalInfo == null){
            return;
        }
        if (userPersonalInfo != null && userPersonalInfo.getId() != AppStatus.ownUserInfo.getUserId()) {
            ChatApplication.getInstance().sendVideoRequest2(userPersonalInfo.getId(), 1,isVoice);
        }
    }

    /**
     * Builds the profile gift panel. Its recipient info takes the viewer's cash when the panel is
     * created, and sendGift compares each cost against that value.
     */
    private void initGiftPaneView() {
        AppStatus.pointId = PointIdStatus.COINSENDGIFT;
        GiftPanelView giftPanelView = (GiftPanelView) findViewById(R.id.gift_panel);
        giftPanelView.setVisibility(View.VISIBLE);
        final SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = userPersonalInfo.getNickName();
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(UserPersonalInfoActivity.this);
            }

            @Override
            public void sendGift(Gift g, SimpleUserInfo toUser) {
                // Cost is price times count; for example, 10 coins times 3 is 30, and a cost above
                // the stored cash opens the recharge dialog.
                int cost = g.getPrice() * g.getCount();
                if (cost > anchorInfo.userCash) {
                    showGoToRechargeDialog();
                } else {
                    // The last flag is true only when the gift type equals AppStatus.giftType.
                    if (AppStatus.giftType==g.getType()){
                        ChatApplication.getInstance().sendGiftMessage(userPersonalInfo.getId(), g.getId(), g.getCount(),true);
                    }
                    if (AppStatus.giftType!=g.getType()){
                        ChatApplication.getInstance().sendGiftMessage(userPersonalInfo.getId(), g.getId(), g.getCount(),false);
                    }

                }
            }

            @Override
            public void onGiftPanelViewHide(Gift g) {
            }
        });
        this.giftPanelView = giftPanelView;
    }

    /**
     * Error code 0 means the gift was sent; the gift looked up by id is filled with sender,
     * receiver and quantity and queued for animation. The panel's cash is updated from
     * resp.getCoin() on success and on error.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp resp) {


        if (resp.getErr().getCode() == 0) {
            Gift g = giftManager.getGiftWithId(resp.getGiftId());
            g.setFormUser(resp.getSrcUser());
            g.setToUser(resp.getDestUser());
            g.setCount(resp.getQuantity());
            giftControlLayout.addGift(g);
        } else {
            ToastUtil.showToast(resp.getErr().getMsg());
        }
        if (giftPanelView != null) {
            giftPanelView.updateCash(resp.getCoin());
        }
    }

    /**
     * Keeps the follow button in step when another screen changes the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttionEvent attionEvent) {
        attention = attionEvent.isAttention();
        setIsFollowing();
    }

    /**
     * Opens the panel for a moment's author. The panel listener is installed only when no panel
     * exists yet, while the recipient, cash and moment id are replaced on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSendGiftViewEvent showSendGiftViewEvent) {
        AppStatus.pointId = PointIdStatus.COINSENDGIFT;
        DynamicBean dynamicBean = showSendGiftViewEvent.getDynamicBean();
        if (giftPanelView == null) {
            initGiftPaneViewForDynamic(dynamicBean);
        }
        final SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = dynamicBean.getUserName();
        anchorInfo.uid = dynamicBean.getUserId();
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        anchorInfo.momentId = dynamicBean.getId();
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.show();
    }

    /**
     * Builds the panel for moment gifts. Sends go to sendGiftMessage with the recipient that the
     * panel passes back.
     */
    private void initGiftPaneViewForDynamic(final DynamicBean dynamicBean) {
        GiftPanelView giftPanelView = (GiftPanelView) findViewById(R.id.gift_panel);
        giftPanelView.setVisibility(View.VISIBLE);
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(UserPersonalInfoActivity.this);
            }

            @Override
            public void sendGift(Gift g, SimpleUserInfo toUser) {

                sendGiftMessage(g, toUser);

            }

            @Override
            public void onGiftPanelViewHide(Gift g) {
            }
        });
        this.giftPanelView = giftPanelView;
    }

    /**
     * Checks cost against the viewer's current cash and sends with the moment id so the gift is
     * tied to that moment.
     */
    private void sendGiftMessage(Gift g, SimpleUserInfo toUser) {
        int cost = g.getPrice() * g.getCount();
        if (cost > AppStatus.ownUserInfo.userCash) {
            showGoToRechargeDialog();
        } else {
            ChatApplication.getInstance().sendGiftMessage(toUser.uid, g.getId(), g.getCount(), toUser.momentId);
        }
    }

    /**
     * Stops intro playback when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }

    /**
     * Stops gift animations and playback. Any exception from unregistering is caught and printed
     * so teardown still finishes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        giftControlLayout.setAnim(false);
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open gift panel and returns without passing the key to super; otherwise
     * the key is handled normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (giftPanelView != null && giftPanelView.isShowing()) {
                giftPanelView.hide();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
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
    public void addSb(GiftChannelLayout view) {

    }

    /**
     * Only events with fromWhere 1 open the recharge dialog here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent giftEvent) {
        if (giftEvent.getFromWhere() == 1)
            showGoToRechargeDialog();
    }

    /**
     * A coin-shortage message always opens the recharge dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.CoinLackMsg msg) {
        showGoToRechargeDialog();
    }

    /**
     * Builds a new dialog on each call and stores it in the shared field. The confirm button opens
     * recharge and dismisses this dialog.
     */
    private void showGoToRechargeDialog() {
        goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(UserPersonalInfoActivity.this);
                goToChargeDialog.dismiss();
            }
        });
    }

    /**
     * Shared by both showGoToRechargeDialog overloads; each call replaces it.
     */
    private GoToChargeDialog goToChargeDialog;

    @BindView(R.id.rl_is_online_or_not)
    RelativeLayout rlIsOnlineOrNot;
    /**
     * Written by the call click handlers before checkVip. It is read later by startCall, which may
     * run only after the user confirms a dialog.
     */
    boolean isVoice;
    /**
     * Taken from the profile and passed to the chat screen.
     */
    private int mainUserId;
    @BindView(R.id.ll_video_and_voice_call_price)
    LinearLayout llVideoAndVoiceCallPrice;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_send_message)
    ImageView ivSendMessage;
    @BindView(R.id.iv_send_gift)
    ImageView ivSendGift;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignature;
    /**
     * Either the voice chat or the other chat type, derived from the fictitious flag on every
     * load.
     */
    private int chaType;
    private int star;
    private StartAdapter startAdapter;

    /**
     * The question id is captured now, so a later change to curQuestionId does not affect this
     * upload. An empty path returns early; a successful upload is submitted with its URL.
     */
    public void uploadAudio(final String path, final long recordLen) {
        final int questionId = curQuestionId;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        QiNiuUploadUtil qiNiuUploadUtil = new QiNiuUploadUtil(this, false);
        qiNiuUploadUtil.uploadAudio(path);
        qiNiuUploadUtil.setOnUploadListener(new QiNiuUploadUtil.UploadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onUploadSuccess(String url) {
                submitAnswer(questionId, recordLen, url);
            }

            @Override
            public void onUploadFail(String error) {
                ToastUtil.showToast(R.string.tips_upload_audio_fail);
            }
        });
    }

    /**
     * Duration is sent in whole seconds by integer division, so 7400 ms becomes 7. A 200 response
     * refreshes the secret list tab; other codes show the server message.
     */
    private void submitAnswer(int questionId, long voiceLen, String url) {
        RequestParam requestParam = new RequestParam(HttpAPI.submitAnswer());
        requestParam.put("questionId", questionId);
        requestParam.put("questionType", "FROM_USER");
        requestParam.put("voiceDuration", voiceLen / 1000);
        requestParam.put("voiceUrl", url);
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
            @Override
            public void onSuccess(BaseResult<ListenSecretResult> resp) {
                if (resp.getCode() == 200) {
                    ToastUtil.showToast(R.string.tips_reply_success);
                    if (personalSecretListFragment != null) {
                        personalSecretListFragment.refresh();
                    }
                } else {
                    ToastUtil.showToast(resp.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Looks up the recording overlay views and creates the recorder once, wiring its callbacks to
     * this screen.
     */
    private void initAudioWdiget() {
        audioAnimLayout = findViewById(R.id.layoutPlayAudio);
        time = (Chronometer) findViewById(R.id.timer);
        // 语音
        timerTip = (TextView) findViewById(R.id.timer_tip);
        timerTipContainer = (LinearLayout) findViewById(R.id.timer_tip_container);
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(new IAudioRecordCallback() {
                @Override
                public void onRecordReady() {
                }

                // started is set even if the finger has already been lifted. In that case the
                // overlay is skipped, but cancelAudioRecord still treats the recording as active.
                @Override
                public void onRecordStart(String path) {
                    started = true;
                    if (personalSecretListFragment != null) {
                        if (!personalSecretListFragment.isTouched()) {
                            return;
                        }
                        //重置状态
                        updateTimerTip(false);
                        playAudioRecordAnim();
                    }
                }

                @Override
                public void onRecordSuccess(String path, long duration) {
                    // Recordings shorter than 5000 ms are rejected, so a 4800 ms clip only shows a
                    // toast and is never uploaded.
                    if (duration < 5 * 1000) {
                        ToastUtil.showToast(R.string.tips_secret_audio_len_not_enough);
                        return;
                    }
                    uploadAudio(path, duration);
                }

                @Override
                public void onRecordFail(String msg) {
                    if (msg == null) {
                        ToastUtil.showToast(R.string.recording_error);
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }

                @Override
                public void onRecordCancel() {
                    stopAudioRecordAnim();
                }

                @Override
                public void onRecordProgress(long currentTime) {
                    // At 60000 ms or more (60 whole seconds), recording ends as not cancelled on
                    // the UI thread, using the current question id.
                    if (currentTime / 1000 >= 60) {
                        UserPersonalInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onEndAudioRecord(curQuestionId, false);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The cancel state last shown, so cancelAudioRecord redraws the tip only when the state
     * changes.
     */
    private boolean cancelled = false;

    protected View audioAnimLayout;

    private Chronometer time;
    private TextView timerTip;
    private LinearLayout timerTipContainer;
    /**
     * True from recorder start until onEndAudioRecord; cancel updates are ignored outside that
     * window.
     */
    private boolean started = false;

    AudioRecorder audioMessageHelper;
    /**
     * Set by onEndAudioRecord and read by uploadAudio and by the 60-second auto stop.
     */
    public int curQuestionId;
    // Set while the record button is held, so a permission granted after release starts nothing.
    private boolean recordTouched;

    /**
     * Marks the button as held, then asks for microphone and storage access. Recording starts only
     * if the button is still held when access is granted; a denial lists the refused permissions
     * in a dialog.
     */
    public void getAudioPermession() {
        recordTouched = true;
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                DebugLog.d(TAG, "onGranted: 获取了权限");
                if (!recordTouched) return;
                onStartAudioRecord();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                DebugLog.d(TAG, "onGranted: 拒絕了權限");
                showTipsDialog(list2String(deniedPermission));
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // 麦克风状态
    public void onStartAudioRecord() {
        // The screen stays on while recording; onEndAudioRecord clears the flag. cancelled is
        // reset for the new recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord(this, RecordType.AAC);
        cancelled = false;
    }

    /**
     * Does nothing before the recorder has started or when the requested state matches the current
     * one, so repeated moves in one zone do not redraw the tip.
     */
    public void cancelAudioRecord(boolean cancel) {
        if (!started) {
            return;
        }
        if (cancelled == cancel) {
            return;
        }

        cancelled = cancel;
        updateTimerTip(cancel);
    }

    /**
     * The question id is stored before completeRecord, because the success callback then uploads
     * with it. Clearing recordTouched stops a late permission grant from starting a new recording.
     */
    public void onEndAudioRecord(int questionId, boolean cancel) {
        curQuestionId = questionId;
        started = false;
        recordTouched = false;
        // setFlags with value 0 and the keep-screen mask clears only that flag.
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.completeRecord(cancel);
        stopAudioRecordAnim();
    }

    /**
     * Cancel shows the cancel tip on a colored background. Otherwise the plain tip shows with the
     * background removed.
     */
    private void updateTimerTip(boolean cancel) {
        if (cancel) {
            timerTip.setText(R.string.recording_cancel_tip);
            timerTipContainer.setBackgroundColor(getResources().getColor(R.color.text_FF0444));
        } else {
            timerTip.setText(R.string.recording_cancel);
            timerTipContainer.setBackgroundResource(0);
        }
    }

    /**
     * Shows the overlay and restarts the chronometer from zero.
     */
    private void playAudioRecordAnim() {
        audioAnimLayout.setVisibility(View.VISIBLE);
        time.setBase(SystemClock.elapsedRealtime());
        time.start();
    }

    /**
     * Hides the overlay and resets the chronometer so the next recording starts at zero.
     */
    private void stopAudioRecordAnim() {
        audioAnimLayout.setVisibility(View.GONE);
        time.stop();
        time.setBase(SystemClock.elapsedRealtime());
    }
    /**
     * Dialog for the paid WeChat prompt. It is created once and reused, with its texts reset on
     * each call.
     */
    private GoToChargeDialog goToChargeDialog1;
    /**
     * Index of the secrets tab, computed in onPageSelected.
     */
    private  int size;
    private ShowWechatDialog showWechatDialog;

    /**
     * Confirming fetches a fresh balance before charging. The check is strict, so with a price of
     * 50 a balance of 51 proceeds to costCoin while a balance of 50 opens recharge.
     */
    public void goToWatchWechatDialog(final Context context, final int needCoin, final long id) {
        if (goToChargeDialog1 == null) {
            goToChargeDialog1 =  new GoToChargeDialog(context);
        }
        goToChargeDialog1.setContext(String.format(ApplicationUtils.getString(R.string.go_to_watch_wechat), needCoin + ""));
        goToChargeDialog1.setLeft(ApplicationUtils.getString(R.string.no_money));
        goToChargeDialog1.setRight(ApplicationUtils.getString(R.string.want_to_watch));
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
                            if (coin > needCoin) {
                                goToChargeDialog1.dismiss();
                                costCoin(context,id,needCoin);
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

    /**
     * Refreshes the stored balance whatever the result. Codes 200 and 333 both show the returned
     * data; other codes show the server message.
     */
    private void costCoin(final Context context, final long id, int needCoin) {
        requestParam = new RequestParam(HttpAPI.watchWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<WatchWechatEntity>() {
            @Override
            public void onSuccess(WatchWechatEntity respone) {
                getCoin();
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

    /**
     * Stores the server's coin balance in the shared user info when the code is 200.
     */
    private void getCoin() {
        requestParam = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
            @Override
            public void onSuccess(CoinResidueEntity respone) {
                if (respone.getCode() == 200) {
                    CoinResidueEntity.DataBean data = respone.getData();
                    int coin = data.getCoin();
                    AppStatus.ownUserInfo.setUserCash(coin);
                }
            }
        });
    }

    /**
     * Created on first use with the returned text and reused on later calls. It is shown only
     * while the host activity is not finishing.
     */
    private void showWechatNumber(Context context, String data) {
        if (showWechatDialog == null){
            showWechatDialog  = new ShowWechatDialog(context,data);
        }
        if (!((Activity) context).isFinishing()) {
            showWechatDialog.show();
        }
    }


    /**
     * Variant for a caller-supplied context. It also replaces the shared goToChargeDialog field,
     * and its button opens recharge from that context.
     */
    private void showGoToRechargeDialog(final Context context) {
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
     * The coin price comes from the SHOWWECHATCOIN config entry. Code 200 with true data charges
     * directly. Code 200 with false data shows the paid prompt to VIP users and the VIP prompt to
     * others. Code 335 shows the VIP prompt, and other codes show the message. Without the config
     * entry, the charge and the paid prompt are skipped.
     */
    public void checkWechat(final Context context, final Long id) {
        final LiveConfig.DataBean dataBean=AppStatus.configMap.get(LiveConfigStatus.SHOWWECHATCOIN);
        requestParam = new RequestParam(HttpAPI.showWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<CheckWechatEntity>() {
            @Override
            public void onSuccess(CheckWechatEntity respone) {
                if (respone.getCode() == 200) {
                    if (respone.isData()) {
                        if (dataBean!=null){
                            // The config value is parsed with Integer.valueOf, so a non-numeric
                            // value throws NumberFormatException.
                            costCoin(context,id,Integer.valueOf(dataBean.getData()));
                        }
                    } else {
                        if (GotoWebViewUtil.isVip()){
                            if (dataBean!=null){
                                goToWatchWechatDialog(context,Integer.valueOf(dataBean.getData()),id);
                            }
                        }else {
                            String vipTip = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                            goToVipForWechatDialog(context,vipTip);
                        }
                    }
                }else if(respone.getCode()==335){
                    String vipTip = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                    goToVipForWechatDialog(context, vipTip);
                }else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;
    /**
     * One dialog instance is reused, and its content is reset from the string resource on each
     * call. The button sends the user to the VIP page.
     */
    public void goToVipDialog(final Context context, int contentId) {
        if (goToChargeOrSendGiftsDialog==null){
            goToChargeOrSendGiftsDialog=new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog.setContext(context.getResources().getString(contentId));
        if ( !((Activity)context).isFinishing()){
            goToChargeOrSendGiftsDialog.show();
        }
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }
        private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog1;

        /**
         * Uses its own dialog instance, separate from goToVipDialog, so the two prompts keep
         * separate content.
         */
        public void goToVipForWechatDialog(final Context context, String content) {
        if (goToChargeOrSendGiftsDialog1==null){
            goToChargeOrSendGiftsDialog1=new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog1.setContext(content);
        if ( !((Activity)context).isFinishing()){
            goToChargeOrSendGiftsDialog1.show();
        }
        goToChargeOrSendGiftsDialog1.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }
}
