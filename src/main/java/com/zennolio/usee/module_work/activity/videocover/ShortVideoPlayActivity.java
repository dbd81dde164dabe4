/*
 * Shows a vertical, one-page-at-a-time feed of anchor videos, starting from a list and position
 * passed in the launch intent. The page in view plays through a single shared SimpleVideoManager,
 * and more hot-rank pages are fetched as the user nears the end of the list. Taps on a page's
 * child views first store the tapped item and its holder in fields. The follow, chat, call and
 * gift flows then read those fields, so the tap must come first. EventBus handlers update follow
 * icons, open the recharge dialog, close the screen and show sent gifts. A second group of methods
 * runs coin and VIP checks through server calls and dialogs before showing the result of
 * watchWechat.
 */
package com.zennolio.usee.module_work.activity.videocover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.ixderen.module.lib.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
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
import com.zennolio.usee.module_work.adapter.ShortVideoPlayAdapter;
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
import com.zennolio.usee.module_work.utils.SimpleVideoManager;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;
import com.zennolio.usee.module_work.view.SimpleVideoView;
import com.zennolio.usee.module_work.view.layout_manager.OnViewPagerListener;
import com.zennolio.usee.module_work.view.layout_manager.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the RecyclerView child-click listener, the paging listener of ViewPagerLayoutManager and
 * the GiftChannelLayout callback target, so clicks, page changes and gift events all arrive on
 * this one activity.
 */
public class ShortVideoPlayActivity extends ShortVideoBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnViewPagerListener , GiftChannelLayout.OnCurrentListener {
    private static final String TAG = "ShortVideoPlayActivity";

    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.rl_video_cover)
    RelativeLayout rlVideoCover;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.short_video_close)
    ImageView short_video_close;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.short_video_loading_image)
    SimpleDraweeView short_video_loading_image;
    @BindView(R.id.short_video_loading)
    LinearLayout short_video_loading;
    /**
     * Page size sent as pageSize with every hot-rank request.
     */
    private int currentCount = 20;
    /**
     * Page number sent with each request, starting at 1. A pull-to-refresh resets it to 1,
     * onPageRelease raises it before each prefetch, and an empty response steps it back.
     */
    private int currentPage = 1;
    private boolean isFirstMove = true;
    /**
     * Cancelled in onDestroy when it has been set.
     */
    private Timer timer;

    /**
     * Backing list for the feed and the source that clicks, page selection and events index into.
     * initView replaces it with the list taken from the intent.
     */
    ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> mList = new ArrayList<>();
    private ShortVideoPlayAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_play;
    }


    /**
     * layoutManger
     */
    private ViewPagerLayoutManager mLayoutManager;
    private SimpleVideoView videoView;
    private SimpleVideoManager videoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // One manager for the whole screen: the adapter, resumeVideo, playVideoNew and the
        // lifecycle pause and release calls all go through this instance.
        videoManager  = new SimpleVideoManager();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Index of the page to open on, read from the intent and clamped to the list's last index in
     * setRecycleViewAdapter.
     */
    private int position;
    /**
     * When true, getAnchorHotRank builds its request against the hot-rank endpoint.
     */
    private boolean isHot;


    /**
     * Packs the start index, paging values, seed list and hot flag into extras. initView reads
     * back position, isHot and listAnchorData. The list travels as a Serializable extra, so each
     * ResultBean it holds must be serializable.
     */
    public static void startActivity(Context context, int position, int anchorPage,
                                     int anchorPageSize, ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData, boolean isHot) {
        Intent intent = new Intent(context, ShortVideoPlayActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("currentPage",anchorPage);
        intent.putExtra("currentCount",anchorPageSize);
        intent.putExtra("listAnchorData",listAnchorData);
        intent.putExtra("isHot",isHot);
        context.startActivity(intent);
    }

    /**
     * The intent list is read before setData, because setRecycleViewAdapter clamps position
     * against mList.size(). A pull-to-refresh asks for page 1 again with isRefresh set, so the
     * response replaces the list instead of appending to it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTranslucentStatusBar();
        setCloseButtonParams();
        // The caller must supply listAnchorData: setData reads mList.size() right after this.
        mList = (ArrayList) getIntent().getSerializableExtra("listAnchorData");
        isHot = getIntent().getExtras().getBoolean("isHot");
        initGift();
        position = getIntent().getExtras().getInt("position");
        FrescoUtil.loadUrl("res:///" + R.drawable.room_load, short_video_loading_image);
        setData();
        initVideoPlayminTime();
        // The refresh spinner is drawn between 100 and 200 px from the top instead of its default
        // offset.
        srlRefresh.setProgressViewOffset(false, 100, 200);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getAnchorHotRank(true);
            }
        });
    }

    /**
     * While the gift panel is showing, a touch-down on the background hides it and consumes the
     * event. Every other touch returns false, so it passes on to the views beneath.
     */
    private void initGift() {
        llBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && giftPanelView != null && giftPanelView.isShowing()) {
                    giftPanelView.hide();
                    return true;
                }
                return false;
            }
        });
        giftControlLayout = (GiftControlLayout) findViewById(R.id.rl_gift_container);
        giftControlLayout.setAnim(true);
        // giftControlLayout is the layout that onEvent(SendGiftResp) later feeds each confirmed
        // gift into.
        giftControlLayout.setOnCurrentListener(this);
    }

    private String data;

    /**
     * Stores the VIDEOPLAYMINTIME config value in data. If the config map has no such entry, data
     * stays null.
     */
    private void initVideoPlayminTime() {
        LiveConfig.DataBean videoPlayMinTime = AppStatus.configMap.get(LiveConfigStatus.VIDEOPLAYMINTIME);
        if (videoPlayMinTime != null) {
            data = videoPlayMinTime.getData();
        }
    }

    private void setData() {
        setRecycleViewAdapter();
    }

    /**
     * Shared by every request builder in this class, so each call overwrites what the previous one
     * left here.
     */
    private RequestParam requestParam;

    /**
     * Loads one page of the hot rank. isRefresh is true only from pull-to-refresh. On a 200
     * response with a non-empty page, items are normalised and then either build the adapter for
     * the first time or are appended to it. Every response and failure stops the refresh spinner.
     */
    private void getAnchorHotRank(final boolean isRefresh) {
        Log.e("isRefresh",""+isRefresh);
        if (isHot) {
            requestParam = new RequestParam(HttpAPI.getRoomHotRankHot());
        }
        requestParam.put("pageNum", currentPage);
        requestParam.put("pageSize", currentCount);
        HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {

            @Override
            public void onSuccess(RoomHotRankEntity respone) {
                // 200 is the success code. Any other code shows the server message as a toast.
                if (respone.getCode() == 200) {
                    stopRefreshLoading();
                    RoomHotRankEntity.DataBean data = respone.getData();
                    RoomHotRankEntity.DataBean.PageBean page = data.getPage();
                    if (page != null) {
                        List<RoomHotRankEntity.DataBean.PageBean.ResultBean> result = page.getResult();
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = result.get(i);
                                // An item without a video URL gets a fixed fallback URL, so each
                                // page in the feed has something to play.
                                if (TextUtils.isEmpty(resultBean.getVideoUrl())){
                                    resultBean.setVideoUrl("http://video.example/v0200ffe0000bgqscqjd82doiko671bg.MP4");
                                }
                            }
                            // A refresh clears the list before the new page goes in, so page 1
                            // replaces the old contents instead of being added after them.
                            if (isRefresh){
                                mList.clear();
                            }
                            // The adapter is still null only if setRecycleViewAdapter never ran.
                            // In that case the items go into mList and the adapter is built around
                            // it. Otherwise they are added through the adapter and the whole list
                            // is redrawn.
                            if (mAdapter == null) {
                                mList.addAll(result);
                                setRecycleViewAdapter();
                            } else {
                                mAdapter.addData(result);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // When a page comes back empty, currentPage steps back so a later
                            // prefetch asks for the same page again.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }
                    }
                } else {
                    stopRefreshLoading();
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                stopRefreshLoading();
                ToastUtil.showToast(error);
            }
        });
    }

    /**
     * Called from every response path, so the pull-to-refresh spinner stops whether the request
     * worked or not.
     */
    private void stopRefreshLoading() {
        if (srlRefresh!=null)
            srlRefresh.setRefreshing(false);
    }

    /**
     * Clamps the start index to the last item first. For example, with 5 items and position 7,
     * position becomes 4. With an empty list it becomes -1. It then attaches a vertical paging
     * layout manager and a new adapter over mList, registers this activity for child clicks and
     * page events, and scrolls straight to the start page.
     */
    private void setRecycleViewAdapter() {
        if(position> mList.size()-1){
            position=mList.size()-1;
        }
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ShortVideoPlayAdapter(ShortVideoPlayActivity.this, mList, videoManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mAdapter.setOnItemChildClickListener(this);
        mLayoutManager.setOnViewPagerListener(this);
        // Scrolling with offset 0 lines the start page up with the top edge, so that page fills
        // the screen on open.
        mLayoutManager.scrollToPositionWithOffset(position,0);
        mLayoutManager.setStackFromEnd(true);
    }

    /**
     * Makes the close button a 25 dp square at the right edge, 15 dp in from that edge. Its top
     * margin equals the status bar height, because the translucent status bar set in initView lets
     * content draw beneath it.
     */
    private void setCloseButtonParams() {
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                Utils.dip2px(mContext, 25),
                Utils.dip2px(mContext, 25)
        );
        closeLayoutParams.topMargin = Utils.getStatusHeight(mContext);
        closeLayoutParams.rightMargin = Utils.dip2px(mContext, 15);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        short_video_close.setLayoutParams(closeLayoutParams);
    }

    @Override
    protected void initDate() {

    }

    /**
     * These views belong to the page last selected in onPageSelected, and the delayed runnables
     * and animations below act on them. removeHandle cancels the animations and the runnables
     * still pending.
     */
    private TextView tv_call;
    private Animation tvCallAnimation;
    private ImageView img_look_info;
    private Animation lookInfo;
    private AlphaAnimation disappearAnimation;
    private Handler lookInfoHandler;
    private Handler tvcallHandler;
    private boolean isDoAnimation;

    /**
     * After a 2 second delay, scales tv_call in and makes it visible. fillAfter keeps the view at
     * the end state. tv_call is read when the runnable runs, so it acts on whichever page's view
     * the field holds at that moment. removeHandle drops the runnable if the page changes first.
     */
    private void setAnimation() {
        tvcallHandler = new Handler();
        tvcallHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCallAnimation = AnimationUtils.loadAnimation(ShortVideoPlayActivity.this, R.anim.scalebig);
                tvCallAnimation.setFillAfter(true);
                if (tv_call != null) {
                    tv_call.startAnimation(tvCallAnimation);
                    tv_call.setVisibility(View.VISIBLE);
                    isDoAnimation = false;
                }
            }
        }, 2000);

    }

    /**
     * Each time the screen comes back, playback restarts on the page in view. This matters after
     * onStop, which released the players.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    protected void onPause() {
        // Playback is paused before the superclass runs its own pause handling.
        pauseVideo();
        super.onPause();
    }

    /**
     * Releases everything the screen holds: the timer, the EventBus subscription, the players, and
     * any pending animation runnables.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        videoManager.releaseVideos();
        removeHandle();
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Players are released whenever the screen stops. resumeVideo restarts them once the
        // screen returns.
        videoManager.releaseVideos();
    }

    /**
     * Takes the first attached child of the RecyclerView as the page to play, the same choice
     * onPageSelected makes. It returns quietly when the view is unbound or no page is attached
     * yet, for example with an empty list. Otherwise it binds the shared manager to that page's
     * player and starts it.
     */
    public void resumeVideo() {
        Log.d(TAG, "resumeVideo: ============================");
        if (mRecyclerView == null) {
            return;
        }

        if (mRecyclerView.getChildCount() <= 0) {
            return;
        }

        View itemView = mRecyclerView.getChildAt(0);

        if (itemView == null) {
            return;
        }

        videoView = itemView.findViewById(R.id.item_short_video_player);
        videoView.setVideoManager(videoManager);
        videoView.startPlayLogic();
    }

    private void pauseVideo() {
        videoManager.onPause();
    }


    /**
     * Snapshot of the last tapped page: its item, its follow flag and its holder. addFollow,
     * startCall, goToChatActivity, the gift panel and the AttionEvent handler all read these
     * fields instead of taking a position.
     */
    private boolean follow;
    private RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean;
    private RecyclerView.ViewHolder viewHolder;

    /**
     * The snapshot fields are filled before the view id is checked, so each branch below works on
     * the item at the tapped position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        resultBean = mList.get(position);
        follow = resultBean.isFollow();
        viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (view.getId() == R.id.iv_head_image) {
            // The position is passed to the profile screen together with the anchor id.
            UserPersonalInfoActivity.startActivityFromVideoCover(ShortVideoPlayActivity.this, resultBean.getAnchorId(),position);
        } else if (view.getId() == R.id.iv_follow_or_not) {
            // Only sends a follow request when the item is not yet followed. Tapping an
            // already-followed icon does nothing.
            if (!follow) {
                addFollow(resultBean.getAnchorId());
            }
        }else if(view.getId() == R.id.rl_voice_call){
            // The voice-call view sets isVideo false. The two video-call views set it true.
            // checkVip may pass through dialogs before startCall reads it.
            isVideo = false;
            checkVip();
        }else if(view.getId() == R.id.ll_video_call){
            isVideo = true;
            checkVip();
        }else if(view.getId() == R.id.tv_call){
            isVideo = true;
            checkVip();
        }else if(view.getId() == R.id.iv_send_message){
            goToChatActivity();
        }else if(view.getId() == R.id.iv_send_gift){
            // AppStatus.pointId is a shared global. It is set to COINSENDGIFT here, and
            // netWorkUnavilable sets it to COINVIDEOCOVERVIDEOANDVOICE for calls.
            AppStatus.pointId = PointIdStatus.COINSENDGIFT;
            // The gift panel never opens for the user's own video.
            if (resultBean != null && resultBean.getAnchorId() != AppStatus.ownUserInfo.getUserId()) {
                // The panel is inflated from the ViewStub only once, since a stub can be inflated
                // a single time. Later opens reuse it and refresh the recipient and cash shown.
                if (giftPanelView == null) {
                    initGiftPaneView();
                }
                // The recipient and cash are pushed into the panel on every open, so a reused
                // panel shows the page just tapped.
                SimpleUserInfo sendUserInfo = new SimpleUserInfo();
                sendUserInfo.nickname = resultBean.getNickName();
                sendUserInfo.userCash = AppStatus.ownUserInfo.userCash;
                giftPanelView.updateSendUser(sendUserInfo);
                giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
                giftPanelView.show();
            }
        }
    }

    /**
     * When calls don't need VIP, the network check runs and may start the call. Otherwise a VIP
     * prompt shows with the chose_chat_no_vip text.
     */
    private void checkVip() {
        if (!GotoWebViewUtil.isCallNeedVip()) {
            netWorkUnavilable();
        } else {
            goToVipDialog(this, R.string.chose_chat_no_vip);
        }
    }

    /**
     * Null until the first gift tap inflates the panel.
     */
    private GiftPanelView giftPanelView;

    /**
     * Inflates the gift panel stub. The result is kept in a local variable while it is set up and
     * stored in the field at the end. anchorInfo.userCash holds the cash read from ownUserInfo at
     * this moment, and sendGift compares against it. The recipient in sendGift is the resultBean
     * field, meaning the page tapped most recently.
     */
    private void initGiftPaneView() {
        ViewStub vsGiftPanel = findViewById(R.id.vs_gift_panel);
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = resultBean.getNickName();
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(ShortVideoPlayActivity.this);
            }

            @Override
            public void sendGift(Gift gift, SimpleUserInfo toUser) {
                // The cost is unit price times count. For example, price 10 × count 3 gives 30.
                // With 20 cash held, the recharge dialog opens and no message is sent.
                int needCash = gift.getPrice() * gift.getCount();
                //判断余额
                if (needCash > anchorInfo.userCash) {
                    showGoToRechargeDialog();
                } else {
                    // These two checks cover every case, so exactly one message is sent. The last
                    // argument is true only when the gift's type equals AppStatus.giftType.
                    if (AppStatus.giftType == gift.getType()){
                        ChatApplication.getInstance().sendGiftMessage(resultBean.getAnchorId(), gift.getId(),gift.getCount(),true);
                    }
                    if (AppStatus.giftType != gift.getType()){
                        ChatApplication.getInstance().sendGiftMessage(resultBean.getAnchorId(), gift.getId(),gift.getCount(),false);
                    }
                }
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {
            }
        });
        this.giftPanelView = giftPanelView;
    }

    /**
     * Opens a chat with the tapped anchor, building a ContactBean from the item's id, nickname,
     * small image and voice-chat flag. Nothing happens for the user's own video or before any tap.
     */
    private void goToChatActivity() {
        if (resultBean!=null&& resultBean.getAnchorId() !=AppStatus.ownUserInfo.getUserId()){
            ContactBean contactBean = new ContactBean(String.valueOf(resultBean.getAnchorId()),resultBean.getNickName(),resultBean.getSmallImage(),true);
            contactBean.setIsOpenVoice(resultBean.isVoiceChatOpen());
            contactBean.setFriendId(String.valueOf(AppStatus.ownUserInfo.getUserId()));
            ChatActivity.startThisActivity(ShortVideoPlayActivity.this,contactBean);
        }
    }

    private boolean isVoice;
    /**
     * Set by the call taps in onItemChildClick and read in startCall. For voice calls it is false.
     */
    private boolean isVideo;

    /**
     * Sorts the connection into three cases. With neither mobile nor Wi-Fi, an info dialog with no
     * title says the network is unavailable. With mobile but no Wi-Fi, a confirm dialog must be
     * accepted first. With Wi-Fi, the call starts at once. For example, isMobile true and isWifi
     * false leads to showNotWifiConfirm.
     */
    private void netWorkUnavilable() {
        AppStatus.pointId = PointIdStatus.COINVIDEOCOVERVIDEOANDVOICE;
        NetWorkUtil.NetWorkDetail netWorkDetail = NetWorkUtil.getIns().getNetWorkDetail(this);
        Log.i(TAG, "网络类型__" + netWorkDetail);
        String noti = getString(R.string.video_network_unavailable);
        boolean isMobile = netWorkDetail.isMobile();
        boolean isWifi = netWorkDetail.isWifi();
        if (!isMobile && !isWifi) {
            //网络不可用
            new SimpleConfirmDialog.Builder(this).setTileVisible(View.GONE).setContent(noti).show();
        } else if (!isWifi) {
            //提示不是WiFi
            showNotWifiConfirm();
        } else {
            //开始呼叫
            startCall();
        }
    }

    /**
     * Only the confirm button starts the call. Closing the dialog any other way starts nothing.
     */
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
     * Both branches send the same request to the tapped anchor with the value 5. The last argument
     * is false for a video call and true for a voice call. No request is sent for the user's own
     * video or before any tap.
     */
    private void startCall() {
        if (isVideo){
            if (resultBean!=null&& resultBean.getAnchorId() !=AppStatus.ownUserInfo.getUserId()){
                ChatApplication.getInstance().sendVideoRequest2(resultBean.getAnchorId(),5 , false);
            }
        }else {
            if (resultBean!=null&& resultBean.getAnchorId() !=AppStatus.ownUserInfo.getUserId()){
                ChatApplication.getInstance().sendVideoRequest2(resultBean.getAnchorId(),5, true);
            }
        }
    }

    /**
     * The item and holder are copied into finals when the request is sent. A tap on another page
     * before the response arrives can't redirect the result, even though the fields change.
     */
    private void addFollow(int anchorId) {
        final RoomHotRankEntity.DataBean.PageBean.ResultBean followBean = resultBean;
        final RecyclerView.ViewHolder followHolder = viewHolder;
        requestParam = new RequestParam(HttpAPI.attentionOn());
        requestParam.put("userId", anchorId);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {
                // The success path uses the item and holder captured when the request was sent.
                // The follow icon on that holder is hidden.
                if (respone.getCode() == 200) {
                    // AttentionEvent carries the followed anchor's id to any subscriber. The
                    // item's follow flag is then set, so the next tap on its icon sends no
                    // request.
                    EventBus.getDefault().post(new AttentionEvent(true, followBean.getAnchorId()));
                    followBean.setFollow(true);
                    if (followHolder != null && followHolder instanceof BaseViewHolder) {
                        final BaseViewHolder itemHolder = (BaseViewHolder) followHolder;
                        itemHolder.setBackgroundRes(R.id.iv_follow_or_not, R.drawable.video_cover_has_follow);
                        itemHolder.getView(R.id.iv_follow_or_not).setVisibility(View.GONE);
                        setDisappear(itemHolder);
                    }

                } else {
                    // On a non-200 code the follow state is left as it was and the server message
                    // is shown.
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                ToastUtil.showToast(error);
            }
        });
    }

    /**
     * Builds a 500 ms fade-in and a 500 ms fade-out. The fade-out's listener hides the follow icon
     * of the given holder when the fade-out ends.
     */
    private void setDisappear(final BaseViewHolder itemHolder) {
        //消失的动画
        AlphaAnimation appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(500);
        AlphaAnimation disappearAnimation = new AlphaAnimation(1, 0);
        disappearAnimation.setDuration(500);
        disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                itemHolder.getView(R.id.iv_follow_or_not).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Paging callback for the first laid-out page. It only logs the position.
     */
    @Override
    public void onInitComplete(int position) {
        Log.e("ShortVideoPlayActivity", "onInitComplete" + position);
    }

    /**
     * Runs as a page leaves the screen. It hides that page's call and info views, cancels their
     * pending animations, brings back the preview image last found in onPageSelected, and pauses
     * playback. Then it may prefetch the next page.
     */
    @Override
    public void onPageRelease(boolean isNext, int position) {
        Log.e("ShortVideoPlayActivity", "释放位置:" + position + " 下一页:" + isNext);
        setInvisible();
        if (previewImageView != null) {
            previewImageView.setVisibility(View.VISIBLE);
        }

        pauseVideo();

        // Prefetch happens when the released page is the second-to-last, or the only one when the
        // list holds a single item. For example, with 20 items, releasing position 18 raises
        // currentPage to 2 and loads that page.
        if(mList != null){
            if(mList.size() == 1){
                if (position == mList.size()-1) {
                    currentPage++;
                    getAnchorHotRank(false);
                }
            }else{
                if (position == mList.size()-2) {
                    currentPage++;
                    getAnchorHotRank(false);
                }
            }
        }
    }

    /**
     * Hides the per-page overlays and drops their pending animations, so a delayed runnable can't
     * show them on the wrong page.
     */
    private void setInvisible() {
        if (tv_call != null) {
            tv_call.setVisibility(View.GONE);
        }

        if (img_look_info != null) {
            img_look_info.setVisibility(View.GONE);
        }
        removeHandle();
    }

    /**
     * Cancels the three animations and clears every queued runnable on both handlers. Passing null
     * to removeCallbacksAndMessages removes all of them. This is safe to call before any of them
     * exist.
     */
    private void removeHandle() {
        if (tvCallAnimation != null) {
            tvCallAnimation.cancel();
        }
        if (lookInfo != null) {
            lookInfo.cancel();
        }
        if (disappearAnimation != null) {
            disappearAnimation.cancel();
        }
        if (lookInfoHandler != null) {
            lookInfoHandler.removeCallbacksAndMessages(null);
        }
        if (tvcallHandler != null) {
            tvcallHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Starts true, so the look-info hint runs on selected pages until its scale animation ends. It
     * then becomes false, and later selections skip the hint.
     */
    private boolean isLookInfo = true;

    /**
     * Runs when a page settles. Any countdown is finished and dropped, and the overlays are reset.
     * If isPlayNext is false, it is set back to true and this selection is skipped. Selecting the
     * page already playing resumes it. A different page is recorded in curPosition, its views are
     * looked up from the first attached child, playback starts when it has a URL, and the delayed
     * overlays are scheduled.
     */
    @Override
    public void onPageSelected(int position, boolean isNext, boolean isBottom) {
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
            mCountDownTimer = null;
        }
        setInvisible();
        final RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = mList.get(position);
        Log.e("ShortVideoPlayActivity", "选中位置:" + position + "  是否是滑动到底部:" + isBottom + "下一页:" + isNext);
        // isPlayNext lets a single selection pass without playing. It re-arms itself on the same
        // call.
        if (!isPlayNext) {
            isPlayNext = true;
            return;
        }
        // curPosition starts at -1, so the first selection always takes the new-page path.
        if (curPosition == position) {
            videoManager.onResume();
        }else {
            curPosition = position;
            Log.d(TAG, "onPageSelected: ============================");
            final RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean1 = mList.get(position);
            String videoUrl = resultBean1.getVideoUrl();
            if (mRecyclerView == null) {
                return;
            }

            if (mRecyclerView.getChildCount() <= 0) {
                return;
            }

            View itemView = mRecyclerView.getChildAt(0);

            if (itemView == null) {
                return;
            }

            videoView = itemView.findViewById(R.id.item_short_video_player);
            // The preview stays visible over the player. onPageRelease shows it again on the page
            // that leaves.
            previewImageView = itemView.findViewById(R.id.item_short_video_preview);
            previewImageView.setVisibility(View.VISIBLE);
            tv_call = itemView.findViewById(R.id.tv_call);
            img_look_info = itemView.findViewById(R.id.img_look_info);
            if (!TextUtils.isEmpty(videoUrl)) {
                // A URL that does not start with http is decrypted with AESUtil. Here the result
                // is only logged, and playVideoNew is not given it.
                videoUrl = videoUrl.startsWith("http") ? videoUrl : AESUtil.decryptString(videoUrl, "AES_KEY_PLACEHOLDER");
                DebugLog.e("videoUrl" + videoUrl);
                playVideoNew(position);
            }
            // The flag is set just before the check, so the call button animation is scheduled on
            // every new page.
            isDoAnimation = true;
            if (isDoAnimation) {
                setAnimation();
            }
            // After 1 s, scales img_look_info in and keeps its end state. When that animation
            // ends, a 2 s fade-out starts with fillAfter, so the image stays hidden, and
            // isLookInfo is cleared.
            if (isLookInfo) {
                lookInfoHandler = new Handler();
                lookInfoHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lookInfo = AnimationUtils.loadAnimation(ShortVideoPlayActivity.this, R.anim.scalebig);
                        lookInfo.setFillAfter(true);
                        if (img_look_info != null) {
                            img_look_info.setAnimation(lookInfo);
                            img_look_info.setVisibility(View.VISIBLE);
                        }
                        lookInfo.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                disappearAnimation = new AlphaAnimation(1, 0);
                                disappearAnimation.setDuration(2000);
                                disappearAnimation.setFillAfter(true);
                                img_look_info.startAnimation(disappearAnimation);
                                isLookInfo = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }, 1000);

            }
        }

    }

    private SimpleDraweeView previewImageView;
    private boolean isPlayNext = true;
    private int curPosition = -1;

    /**
     * Binds the shared manager to the player found in onPageSelected and starts it. videoView must
     * already have been set by that lookup.
     */
    private void playVideoNew(final int position) {
        videoView.setVideoManager(videoManager);
        videoView.startPlayLogic();
    }

    private CountDownTimer mCountDownTimer;

    @OnClick({R.id.short_video_close})
    @Override
    public void onClick(View view) {
        // The close button only finishes the activity. Players are released by the onStop and
        // onDestroy handlers.
        if (view.getId() == R.id.short_video_close) {
            finish();
        }
    }


    /**
     * Updates the follow icon on the holder from the last tap, not on a holder looked up by the
     * event's position. When attention is false the icon shows again with the add-follow
     * background. The follow flag is then stored on the item at the event's position, which must
     * be a valid mList index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttionEvent attionEvent) {
        int position = attionEvent.getPosition();
        boolean attention = attionEvent.isAttention();
        if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
            final BaseViewHolder itemHolder = (BaseViewHolder) viewHolder;
            if (attention) {
                itemHolder.getView(R.id.iv_follow_or_not).setVisibility(View.GONE);
            } else {
                itemHolder.getView(R.id.iv_follow_or_not).setVisibility(View.VISIBLE);
                itemHolder.setBackgroundRes(R.id.iv_follow_or_not, R.drawable.video_cover_add_follow);
            }
        }
        resultBean = mList.get(position);
        resultBean.setFollow(attention);
        mList.set(position,resultBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
        int fromWhere = goToRechargeDialogEvent.getFromWhere();
        // Only a fromWhere value of 5 opens the recharge dialog. Other values are ignored.
        if (fromWhere==5){
            showGoToRechargeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishVideoCover finishVideoCover){
        finish();
    }


    private GoToChargeDialog goToChargeDialog;

    /**
     * Builds a new recharge dialog on each call and keeps only the latest one in goToChargeDialog.
     * Its button opens the recharge screen and dismisses the dialog.
     */
    private void showGoToRechargeDialog() {
        goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(ShortVideoPlayActivity.this);
                goToChargeDialog.dismiss();
            }
        });
    }

    /**
     * An error code of 0 means the gift went through. The gift definition is looked up by id,
     * filled with sender, receiver and quantity, and handed to giftControlLayout for display.
     * Otherwise the error message is shown. In both cases an open panel takes the coin value from
     * the response as the new cash.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
        if (sendGiftResp.getErr().getCode()==0){
            Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
            gift.setFormUser(sendGiftResp.getSrcUser());
            gift.setToUser(sendGiftResp.getDestUser());
            gift.setCount(sendGiftResp.getQuantity());
            giftControlLayout.addGift(gift);
        }else {
            ToastUtil.showToast(sendGiftResp.getErr().getMsg());
        }
        if (giftPanelView!=null){
            giftPanelView.updateCash(sendGiftResp.getCoin());
        }
    }

    /**
     * These GiftChannelLayout callbacks take no action on this screen.
     */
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

    /**
     * 弹出查看微信dialog
     */

    private GoToChargeDialog goToChargeDialog1;

    /**
     * Reuses one dialog and fills in the price with needCoin. It only shows the dialog when the
     * context's activity is not finishing, so context must be an Activity. Confirming fetches the
     * current balance. Only a balance strictly above needCoin goes on to costCoin. For example,
     * needCoin 50 and a balance of 50 open the recharge dialog.
     */
    public void goToWatchWechatDialog(final Context context, final int needCoin, final long id) {
        if (goToChargeDialog1 == null) {
            goToChargeDialog1 = new GoToChargeDialog(context);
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

    /**
     * Requests watchWechat for the given id and then refreshes the stored balance whatever the
     * code. Codes 200 and 333 both show the returned data. Any other code shows the server
     * message.
     */
    private void costCoin(final Context context, final long id, final int needCoin) {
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
     * Copies the server's coin balance into ownUserInfo on a 200 response. Other codes leave it
     * unchanged.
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
    private ShowWechatDialog showWechatDialog;

    /**
     * Builds a new dialog for each value and shows it only while the activity behind context is
     * still running.
     */
    private void showWechatNumber(final Context context, String data) {
            showWechatDialog = new ShowWechatDialog(context, data);
            if (!((Activity) context).isFinishing()) {
                showWechatDialog.show();
            }
    }

    /**
     * Same flow as the no-argument overload, but built from the given context, which must be an
     * Activity. Its button starts the recharge screen from that context.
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
     * The price comes from the SHOWWECHATCOIN config. It must be numeric, or Integer.valueOf
     * throws. If the data flag is true, the coin is spent at once with no prompt. If false, VIP
     * users get the priced confirm dialog and others the VIP prompt, which code 335 also shows.
     * When the config entry is missing, the priced paths do nothing.
     */
    public void checkWechat(final Context context, final Long id) {
        final LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.SHOWWECHATCOIN);
        requestParam = new RequestParam(HttpAPI.showWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<CheckWechatEntity>() {
            @Override
            public void onSuccess(CheckWechatEntity respone) {
                if (respone.getCode() == 200) {
                    if (respone.isData()) {
                        if (dataBean != null) {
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
                }else if(respone.getCode() == 335){
                    String string = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                    goToVipForWechatDialog(context, string);
                }else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }








    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;

    /**
     * Reuses one dialog for the call VIP prompt. The text and listener are set again on each call,
     * so the button uses the latest context.
     */
    public void goToVipDialog(final Context context, int contentId) {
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

    /**
     * The wechat VIP prompt uses its own dialog instance, separate from the call prompt in
     * goToVipDialog, so the two never overwrite each other's text.
     */
    public void goToVipForWechatDialog(final Context context, String string) {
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



    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog1;
}
