/*
 * Shows a list of chat video messages as a vertical, one-page-at-a-time pager and plays the video
 * on the page in view. Playback is gated: the sender, VIP users, free messages and already-paid
 * messages play at once, and any other message opens a pay dialog. That dialog checks the coin
 * balance, spends coins and then marks the message paid in the local database. The shared field
 * messageBean holds the current message, and page selection, item clicks, follow, gift sending and
 * calls all act on it. Gift send results arrive over EventBus and feed the gift animation layer
 * and the panel's cash display.
 */
package com.zennolio.usee.module_work.chat.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zennolio.usee.module_agora.view.EmptyControlVideo;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.FinishVideoCover;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoBaseActivity;
import com.zennolio.usee.module_work.adapter.ChatVideoPlayAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.CallTypeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;
import com.zennolio.usee.module_work.view.layout_manager.OnViewPagerListener;
import com.zennolio.usee.module_work.view.layout_manager.ViewPagerLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own item-child click listener, pager listener and gift-channel listener, so adapter
 * clicks, page changes and gift animation callbacks all land in this one class.
 */
public class ChatVideoPlayActivity extends ShortVideoBaseActivity implements BaseQuickAdapter.OnItemChildClickListener,OnViewPagerListener,GiftChannelLayout.OnCurrentListener{
    private GiftManager giftManager;
    private GiftControlLayout giftControlLayout;
    /**
     * Holder of the last clicked item, looked up by adapter position in onItemChildClick.
     */
    private RecyclerView.ViewHolder viewHolder;
    @BindView(R.id.short_video_loading_image)
    SimpleDraweeView short_video_loading_image;
    @BindView(R.id.short_video_loading)
    LinearLayout short_video_loading;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.rl_video_cover)
    RelativeLayout rlVideoCover;
    /**
     * Player found inside the page currently attached at child index 0; it is replaced each time
     * playVideo or resumeVideo runs.
     */
    private EmptyControlVideo videoView;
    private int position;
    private static final String TAG = "ShortVideoPlayActivity";
    private ChatVideoPlayAdapter mAdapter;

    /**
     * Message the screen is acting on. Follow, gift, call, pay and resume logic all read it, so
     * whichever path set it last decides who those actions target.
     */
    private MessageBean messageBean;
    private CountDownTimer mCountDownTimer;
    /**
     * Counter used by onPageSelected to play the last page at most once in a row; any earlier page
     * resets it to 1.
     */
    private int state = 1;
    private GoToChargeDialog goToChargeDialog;

    /**
     * Reused for every request; each network method overwrites it before enqueueing.
     */
    private RequestParam requestParam;
    /**
     * Starts false, so the follow button first shows the add-follow look; it changes only after a
     * follow or unfollow request returns code 200.
     */
    private boolean follow;
    private GiftPanelView giftPanelView;
    private GotoVipOrWatchDialog gotoVipOrWatchDialog;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private PowerManager mPowerManager = null;
    /**
     * FULL_WAKE_LOCK created in initView, acquired in onResume and released in onPause, keeping
     * the screen on only while this page is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private List<MessageBean> messageBeanList = new ArrayList<>();

    /**
     * The list is passed as a Serializable extra, so the list implementation must be Serializable
     * or the cast throws ClassCastException; ArrayList works.
     */
    public static void startActivity(Context context, int position, List<MessageBean> messageBeanList) {
        Intent intent = new Intent(context, ChatVideoPlayActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("messageBeanList",(Serializable)messageBeanList);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private SimpleDraweeView iv_video_show_picture;
    private ImageView iv_play;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity__video_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTranslucentStatusBar();
        messageBeanList = (List<MessageBean>) getIntent().getSerializableExtra("messageBeanList");
        position = getIntent().getExtras().getInt("position");

        // After this loop messageBean points at the last message of the list, so onResume has a
        // current message even before any page is selected.
        setListAttion();
        FrescoUtil.loadUrl("res:///" + R.drawable.room_load, short_video_loading_image);
        setData();
        setIsFollowing();
        initGift();
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = this.mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Pull-to-refresh is only offered when there are at least two messages; a refresh just
        // rebinds the existing items and hides the spinner at once, with no reload.
        if (messageBeanList != null && messageBeanList.size() > 1) {

            srlRefresh.setProgressViewOffset(false, 100, 200);
            srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    stopRefreshLoading();
                }
            });
        } else {
            srlRefresh.setEnabled(false);
        }
    }

    private void stopRefreshLoading() {
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
    }

    private void initGift() {
        giftManager = GiftManager.getGiftManager(this);
        giftControlLayout = (GiftControlLayout) this.findViewById(R.id.rl_gift_container);
        giftControlLayout.setAnim(true);
        giftControlLayout.setOnCurrentListener(this);
    }

    private void setListAttion() {
        // Writes each element back to its own index, leaving the list contents unchanged; the
        // lasting effect is the messageBean assignment.
        if (messageBeanList != null && messageBeanList.size() > 0) {
            for (int i = 0; i < messageBeanList.size(); i++) {
                messageBean = messageBeanList.get(i);
                messageBeanList.set(i, messageBean);
            }
        }
    }

    private void setData() {
        setRecycleViewAdapter();
    }

    private void setRecycleViewAdapter() {
        // Clamps an out-of-range start position to the last index, e.g. size 3 with position 5
        // gives 2.
        if (messageBeanList != null && position > messageBeanList.size() - 1) {
            position = messageBeanList.size() - 1;
        }
        // Vertical ViewPagerLayoutManager shows one full-screen video per page and reports page
        // release and selection through this activity's OnViewPagerListener methods.
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ChatVideoPlayAdapter(this, messageBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        //设置上下滑动的监听
        mLayoutManager.setOnViewPagerListener(this);
        mLayoutManager.scrollToPositionWithOffset(position, 0);//跳到点击位置
        mLayoutManager.setStackFromEnd(true);//最后一个显示到屏幕底部
    }

    @Override
    protected void initDate() {
        // The follow and back views route to onClick below.
        tvAddFollow.setOnClickListener(this);
        rlBack.setOnClickListener(this);

    }

    /**
     * The page is taken as the RecyclerView's first attached child, not looked up by the position
     * argument; with the pager layout that child is the page on screen.
     */
    private void playVideo(int position) {
        if (mRecyclerView == null) {
            return;
        }
        // With no attached children yet there is no player to start, so the call does nothing and
        // no error is raised.
        if (mRecyclerView.getChildCount() <= 0) {//解决拿不到videoview情况
            return;
        }
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }
        videoView = (EmptyControlVideo) itemView.findViewById(R.id.item_short_video_player);
        iv_video_show_picture = (SimpleDraweeView) itemView.findViewById(R.id.item_short_video_preview);
        iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        // Hides the play button and shows the preview image before startPlayLogic.
        if (iv_play != null) {
            iv_play.setVisibility(View.GONE);
        }
        if (iv_video_show_picture != null) {
            iv_video_show_picture.setVisibility(View.VISIBLE);
        }
        videoView.startPlayLogic();
    }

    @Override
    protected void onResume() {
        // Acquire here pairs with the release in onPause, so each foreground period holds the lock
        // once.
        mWakeLock.acquire();
        // Same gate as onPageSelected: only a non-VIP viewer of someone else's video is checked
        // for free or paid status; everyone else resumes directly.
        if (Integer.valueOf(messageBean.getFormId()) != AppStatus.ownUserInfo.getUserId() && (!AppStatus.ownUserInfo.isVip())) {
            if (messageBean.isFree()) {
                resumeVideo();//免费恢复播放
            } else if (messageBean.isPaid()) {//已经花钱
                resumeVideo();//免费恢复播放
            } else {//收费弹窗
                showPayForVideoDialog();
            }
        } else {
            resumeVideo();
        }
        super.onResume();
    }

    private void pauseVideo() {
        // GSYVideoManager pauses the shared player, so this pauses whichever page is playing, not
        // one particular view.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onPause() {
        mWakeLock.release();
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops this activity from receiving EventBus events once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Restarts playback on the first attached page via startPlayLogic, using the same child-0
     * lookup and empty-list guards as playVideo.
     */
    public void resumeVideo() {
        if (mRecyclerView == null) {
            return;
        }
        if (mRecyclerView.getChildCount() <= 0) {//解决拿不到videoview情况
            return;
        }
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }
        videoView = (EmptyControlVideo) itemView.findViewById(R.id.item_short_video_player);
        Rect rect = new Rect();
        videoView.getLocalVisibleRect(rect);
        videoView.startPlayLogic();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Makes the clicked message the current one before any branch runs, so gifts and calls
        // started from a page target that page's sender.
        messageBean = messageBeanList.get(position);
        viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);

        if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
            BaseViewHolder itemHolder = (BaseViewHolder) viewHolder;

            iv_play = itemHolder.getView(R.id.iv_play);
        }
        if (view.getId() == R.id.iv_play) {

            // Unlike onPageSelected and onResume, VIP status is not checked here: only the sender
            // plays without the free or paid test.
            if (Integer.valueOf(messageBean.getFormId()) == AppStatus.ownUserInfo.getUserId()) {
                playVideo(position);

            } else {
                if (messageBean.isFree()) {
                    playVideo(position);//免费恢复播放

                } else if (messageBean.isPaid()) {//已经花钱
                    playVideo(position);//免费恢复播放
                } else {//收费弹窗
                    showPayForVideoDialog();
                }

            }
        } else if (view.getId() == R.id.iv_video_play_gift) {
            // The gift panel is built lazily on first open, because its ViewStub can be inflated
            // only once.
            if (giftPanelView == null) {
                initGiftPaneView();
            }
            // Refreshes the panel's balance from the locally cached user cash each time it opens.
            giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
            giftPanelView.show();
        } else if (view.getId() == R.id.iv_video_play_call) {
            // When the call does not need VIP, the network state is checked first; otherwise the
            // VIP prompt is shown instead of calling.
            if (!GotoWebViewUtil.isCallNeedVip()) {
                netWorkUnavilable();
            } else {
                GotoWebViewUtil.goToVipDialog(this, R.string.chose_chat_no_vip);
            }
        } else if (view.getId() == R.id.item_short_video_player) {
            hideGiftView();
        } else if (view.getId() == R.id.item_short_video_preview) {
            hideGiftView();
        }
    }

    private void hideGiftView() {
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.hide();
        }
    }


    /**
     * 观看视频不是会员，弹窗提示是否到付费界面
     */
    private void showPayForVideoDialog() {
        // Posted to the UI thread because it is also reached from page callbacks. The dialog is
        // created once, so its price text comes from the message current at first creation; the
        // listener is set again on every show.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gotoVipOrWatchDialog == null) {
                    gotoVipOrWatchDialog = new GotoVipOrWatchDialog(ChatVideoPlayActivity.this);
                    gotoVipOrWatchDialog.setContext(getResources().getString(R.string.cost_you_to_vip) + messageBean.getPrice()
                            + getResources().getString(R.string.coins_video_to_vip));
                }
                gotoVipOrWatchDialog.show();
                gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
                    @Override
                    public void onGotoWatchClick() {
                        // Fetches the live coin balance from the server instead of trusting the
                        // cached user cash.
                        requestParam = new RequestParam(HttpAPI.getcoinResidue());
                        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                            @Override
                            public void onSuccess(CoinResidueEntity respone) {
                                // Any code other than 200 leaves the dialog open without feedback.
                                if (respone.getCode() == 200) {
                                    AppStatus.pointId = PointIdStatus.COINROBOTSECRETVIDEO;//修改点击来源
                                    CoinResidueEntity.DataBean data = respone.getData();
                                    int coin = data.getCoin();//还剩多少钱
                                    if (messageBean.getPrice() == null) {
                                        return;
                                    }
                                    // Spending needs a balance strictly above the price: with
                                    // price 50, a balance of 51 proceeds while 50 goes to
                                    // recharge.
                                    if (messageBean.getPrice() != null && coin > messageBean.getPrice() && coin > messageBean.getPrice()) {
                                        costCoin();
                                    } else {//金币不足提示跳转到充值界面
                                        //去充值
                                        gotoVipOrWatchDialog.dismiss();
                                        showGoToRechargeDialog();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onBeVipClick() {
                        AppStatus.pointId = PointIdStatus.ROBOTSECRETVIDEO;//修改点击来源
                        GotoWebViewUtil.goToVip(ChatVideoPlayActivity.this);
                    }
                });
            }
        });
    }

    /**
     * 花费金币观看视频
     */
    private void costCoin() {
        // Charges the price of the current message to watch it, naming the sender as anchor and
        // the message source id.
        requestParam = new RequestParam(HttpAPI.getCostCoin());//花费金币
        requestParam.put("anchorId", messageBean.getFormId());
        requestParam.put("coin", messageBean.getPrice().intValue());
        requestParam.put("consumeType", "WATCH_VIDEO");
        requestParam.put("sourceId", messageBean.getSourceId().longValue());

        HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
            @Override
            public void onSuccess(CostCoinEntity respone) {

                // Drops the reply if the activity is already closing, so no dialog is touched
                // after finish.
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    setCostSuccess();
                    // Cash is deducted locally only on 200; code 316 counts as already paid and is
                    // unlocked without deducting again.
                    AppStatus.ownUserInfo.setUserCash(AppStatus.ownUserInfo.userCash - messageBean.getPrice());
                } else if (respone.getCode() == 316) {//花过钱了
                    setCostSuccess();
                    DebugLog.e(TAG, "316:" + respone.getMsg());
                } else {//其他错误
                    gotoVipOrWatchDialog.dismiss();
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * 花费金币成功隐藏弹窗
     */
    private void setCostSuccess() {
        gotoVipOrWatchDialog.dismiss();
        // Marks the message paid and writes it through the DAO, so reopening this video skips the
        // pay dialog; playback itself is not started here.
        messageBean.setPaid(true);//是否花过钱
        ChatApplication.getDaoSession().getMessageBeanDao().update(messageBean);
    }

    // 初始化礼物界面
    private void initGiftPaneView() {
        // ViewStub.inflate replaces the stub in the layout, so this must run only once; the
        // caller's null check on giftPanelView ensures that.
        ViewStub vsGiftPanel = (ViewStub) findViewById(R.id.vs_gift_panel);
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        // The panel shows the current message's sender as recipient while carrying the viewer's
        // own cash for balance display.
        anchorInfo.nickname = messageBean.getFormNickName();
        anchorInfo.userCash = AppStatus.ownUserInfo.getUserCash();
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {

            /**
             * 用户点击弹出框上的充值事件，弹出充值activity
             */
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(ChatVideoPlayActivity.this);
            }

            @Override
            public void sendGift(Gift gift, SimpleUserInfo toUser) {
                // Total cost is unit price times count, e.g. 10 coins times 3 is 30, compared with
                // the cached cash before sending.
                int price = gift.getPrice() * gift.getCount();
                if (price > AppStatus.ownUserInfo.userCash) {
                    showGoToRechargeDialog();
                } else {
                    /**
                     * giveAway	Boolean	判断赠送礼物还是背包礼物 false:不是赠送礼物  true：赠送礼物
                     */
                    if (AppStatus.giftType == gift.getType()) {
                        if (gift.getQuantity() > 0) {//如果礼物在背包内
                            ChatApplication.getInstance().sendGiftMessage(Long.valueOf(messageBean.getFormId()), gift.getId(), gift.getCount(), true);
                        }
                    }
                    if (AppStatus.giftType != gift.getType()) {
                        ChatApplication.getInstance().sendGiftMessage(Long.valueOf(messageBean.getFormId()), gift.getId(), gift.getCount(), false);
                    }
                }
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {
            }
        });

        // Assigns the field only after setup, because the local variable of the same name shadows
        // it above.
        ChatVideoPlayActivity.this.giftPanelView = giftPanelView;
    }

    private void netWorkUnavilable() {
        NetWorkUtil.NetWorkDetail netWorkState = NetWorkUtil.getIns().getNetWorkDetail(this);
        Log.i(TAG, "网络类型__" + netWorkState);
        String notiStr = getString(R.string.video_network_unavailable);
        // No mobile and no wifi shows a plain notice; mobile without wifi asks for confirmation
        // first; wifi calls straight away.
        boolean connect = netWorkState.isMobile();
        boolean wifi = netWorkState.isWifi();
        if (!connect && !wifi) {
            new SimpleConfirmDialog.Builder(this)
                    .setTileVisible(View.GONE)
                    .setContent(notiStr)
                    .show();
        } else {
            if (!wifi) {
                showNotWifiConfirm();
            } else {
                startCall();
            }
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

    private void startCall() {
        //判断音视频请求开关
        boolean voiceChatOpen = false;
        if (voiceChatOpen) {
            CallTypeDialog dialog = new CallTypeDialog(this);
            dialog.setCallTypeListener(new CallTypeDialog.CallTypeListener() {
                @Override
                public void onClickType(boolean isVideo) {
                    if (messageBean != null) {
                        if (Integer.valueOf(messageBean.getFormId()) != AppStatus.ownUserInfo.getUserId()) {
                            ChatApplication.getInstance().sendVideoRequest(Integer.valueOf(messageBean.getFormId()), 7, !isVideo);
                        }
                    }
                }
            });
            dialog.show();
        } else {
            if (messageBean != null) {
                // No request is sent when the sender is the viewer.
                if (Integer.valueOf(messageBean.getFormId()) != AppStatus.ownUserInfo.getUserId()) {

                    ChatApplication.getInstance().sendVideoRequest(Integer.valueOf(messageBean.getFormId()), 7, false);

                }
            }
        }
    }

    /**
     * Unfollows the given user; on code 200 the flag flips and the button is redrawn, otherwise
     * the server message is toasted.
     */
    private void cancleFollow(int anchorId) {
        requestParam = new RequestParam(HttpAPI.attentionOff());
        requestParam.put("userId", anchorId);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {

                // Ignores a reply that arrives after the activity starts finishing.
                if (ChatVideoPlayActivity.this.isFinishing()) return;
                if (respone.getCode() == 200) {
                    follow = false;
                    setIsFollowing();
                } else {
                    //取消关注失败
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
     * Mirror of cancleFollow against attentionOn; only code 200 sets follow to true.
     */
    private void addFollow(int anchorId) {
        requestParam = new RequestParam(HttpAPI.attentionOn());
        requestParam.put("userId", anchorId);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {
                if (ChatVideoPlayActivity.this.isFinishing()) return;
                if (respone.getCode() == 200) {
                    follow = true;
                    setIsFollowing();
                } else {

                    //关注失败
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
     * 是否关注
     */
    private void setIsFollowing() {
        // Follow state is kept only in this screen's field; the button reflects it after each
        // successful request.
        if (follow) {
            tvAddFollow.setBackgroundResource(R.drawable.shape_following);
            tvAddFollow.setText(getResources().getString(R.string.following));
        } else {
            tvAddFollow.setBackgroundResource(R.drawable.shape_add_follow);
            tvAddFollow.setText(getResources().getString(R.string.addfollow));
        }
    }

    @Override
    public void onInitComplete(int position) {
        Log.e(TAG, "onInitComplete" + position);

    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Before a page leaves, its preview image is shown again and playback is paused, so the
        // next selected page starts from a stopped player.
        Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
        if (iv_video_show_picture != null) {
            iv_video_show_picture.setVisibility(View.VISIBLE);
        }
        pauseVideo();
    }

    @Override
    public void onPageSelected(int position, boolean isNext, boolean isBottom) {
        // Ends any pending countdown before handling the new page.
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
            mCountDownTimer = null;
        }
        Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom + "下一页:" + isNext);
        // Pages before the last reset the counter; each selection of the last page adds one, e.g.
        // with 5 messages position 4 moves state from 1 to 2 and plays, and a repeated report for
        // position 4 moves it to 3 and returns early.
        if(position<=messageBeanList.size()-2){
            state = 1;
        }
        if(position>messageBeanList.size()-2){
            state = state+1;
        }
        if(state>2){
            return;
        }
        // Only after the counter check does the selected page become the current message.
        messageBean = messageBeanList.get(position);
        if (Integer.valueOf(messageBean.getFormId()) != AppStatus.ownUserInfo.getUserId() && (!AppStatus.ownUserInfo.isVip())) {
            if (messageBean.isFree()) {
                playVideo(position);//免费恢复播放
            } else if (messageBean.isPaid()) {//已经花钱
                playVideo(position);//免费恢复播放
            } else {//收费弹窗
                showPayForVideoDialog();
            }
        } else {
            playVideo(position);
        }
    }

    /**
     * 抖动
     *
     * @param view   抖动对象
     * @param factor 抖动幅度系数
     * @return 返回一个抖动的属性动画
     */
    public ObjectAnimator tada(View view, float factor) {
        // Scale keyframes squeeze to 0.9 over the first 20 percent, swell to 1.1 from 30 to 90
        // percent, then settle at 1.
        Keyframe kf0 = Keyframe.ofFloat(0, 1.0f);
        Keyframe kf1 = Keyframe.ofFloat(.1f, .9f);
        Keyframe kf2 = Keyframe.ofFloat(.2f, .9f);
        Keyframe kf3 = Keyframe.ofFloat(.3f, 1.1f);
        Keyframe kf4 = Keyframe.ofFloat(.4f, 1.1f);
        Keyframe kf5 = Keyframe.ofFloat(.5f, 1.1f);
        Keyframe kf6 = Keyframe.ofFloat(.6f, 1.1f);
        Keyframe kf7 = Keyframe.ofFloat(.7f, 1.1f);
        Keyframe kf8 = Keyframe.ofFloat(.8f, 1.1f);
        Keyframe kf9 = Keyframe.ofFloat(.9f, 1.1f);
        Keyframe kf10 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1,
                kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1,
                kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        // Rotation alternates between minus and plus 3 times factor degrees, e.g. factor 2 swings
        // between -6 and 6, starting and ending at 0 over 1000 ms.
        Keyframe f0 = Keyframe.ofFloat(0, 0);
        Keyframe f1 = Keyframe.ofFloat(0.1f, -3 * factor);
        Keyframe f2 = Keyframe.ofFloat(0.2f, -3 * factor);
        Keyframe f3 = Keyframe.ofFloat(0.3f, 3 * factor);
        Keyframe f4 = Keyframe.ofFloat(0.4f, -3 * factor);
        Keyframe f5 = Keyframe.ofFloat(0.5f, 3 * factor);
        Keyframe f6 = Keyframe.ofFloat(0.6f, -3 * factor);
        Keyframe f7 = Keyframe.ofFloat(0.7f, 3 * factor);
        Keyframe f8 = Keyframe.ofFloat(0.8f, -3 * factor);
        Keyframe f9 = Keyframe.ofFloat(0.9f, 3 * factor);
        Keyframe f10 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(
                View.ROTATION, f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10);
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate)
                .setDuration(1000);
    }


    @Override
    public void onClick(View v) {
        // Back closes the screen; the follow button calls unfollow or follow depending on the
        // current flag.
        if (v.getId() == R.id.rl_back) {//返回
            finish();
        } else if (v.getId() == R.id.tv_add_follow) {
            if (follow) {
                cancleFollow(Integer.valueOf(messageBean.getFormId()));
            } else {
                addFollow(Integer.valueOf(messageBean.getFormId()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
        // Only events whose getFromWhere equals 2 open the recharge dialog here.
        if (goToRechargeDialogEvent.getFromWhere() == 2) {
            showGoToRechargeDialog();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishVideoCover finishVideoCover) {
        // Any FinishVideoCover event closes this screen.
        finish();
    }
    private void showGoToRechargeDialog() {
        // Created once and reused; each show re-sets the listener, which opens RechargeActivity
        // and then dismisses the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (goToChargeDialog == null) {
                    goToChargeDialog = new GoToChargeDialog(ChatVideoPlayActivity.this);
                    goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
                }
                goToChargeDialog.show();
                goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
                    @Override
                    public void onLookClick() {
                        RechargeActivity.startActivity(ChatVideoPlayActivity.this);
                        goToChargeDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
        // Error code 0 counts as success; only gifts of type 1 are filled with sender, receiver
        // and quantity and queued for the animation layer.
        if (sendGiftResp.getErr().getCode() == 0) {
            Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
            if (gift.getType() == 1) {
                gift.setFormUser(sendGiftResp.getSrcUser());
                gift.setToUser(sendGiftResp.getDestUser());
                gift.setCount(sendGiftResp.getQuantity());
                gift.setEndNum(sendGiftResp.getQuantity());
                giftControlLayout.addGift(gift);
            }

        } else {
            ToastUtil.showToast(sendGiftResp.getErr().getMsg());
        }

        // The panel's balance is updated from the coin value in the reply whether the send
        // succeeded or failed.
        if (giftPanelView != null) {
            giftPanelView.updateCash(sendGiftResp.getCoin());
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press hides the gift panel; the event still goes on to the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideGiftView();// 隐藏礼物面板
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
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
