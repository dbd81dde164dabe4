/*
 * Plays one user's uploaded video and decides, from the intent data, whether the viewer may watch
 * it straight away or must first pay coins. Opening runs showView, which picks the owner layout,
 * the viewer layout or the pay dialog. The play button repeats the same checks, then a network
 * check, then playFlv, which streams through the cache proxy and pauses or resumes by comparing
 * cache progress with buffer progress. Follow, video call and gift sending share the screen.
 * Follow results come from the presenter; gift and coin results come from EventBus handlers on the
 * main thread.
 */
package com.zennolio.usee.module_work.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.danikula.videocache.CacheListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.zalveren.rtmpplay.manger.PlayerManager;
import com.zalveren.rtmpplay.media.IjkVideoView;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.AttentionEvent;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.Event.PersonInfoRefresh;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseMVPActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.CallTypeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.PayForPhotoDialog;
import com.zennolio.usee.module_work.dialog.PayForVideoDialog;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Besides the presenter's view contract, it listens to the gift animation layout; those four
 * callbacks are left empty.
 */
public class VideoPlayerActivity extends BranchBaseMVPActivity<VideoPlayerPresenter>
    implements VideoPlayerConstract.View, GiftChannelLayout.OnCurrentListener {
  private static final String TAG = "VideoPlayerActivity";
  @BindView(R.id.rl_back) RelativeLayout rlBack;
  @BindView(R.id.iv_play) ImageView ivPlay;
  @BindView(R.id.iv_video_play_call) SimpleDraweeView ivVideoPlayCall;
  @BindView(R.id.iv_video_play_gift) ImageView ivVideoPlayGift;
  @BindView(R.id.videoView) IjkVideoView videoView;
  @BindView(R.id.iv_video_show_picture) SimpleDraweeView ivVideoShowPicture;
  @BindView(R.id.progressBar) ProgressBar loading;
  @BindView(R.id.iv_is_on_line_or_not) ImageView ivIsOnlineOrNot;
  @BindView(R.id.tv_nick_name) TextView tvNickName;
  @BindView(R.id.tv_is_on_line_or_not) TextView tvIsOnlineOrNot;
  @BindView(R.id.tv_add_follow) TextView tvAddFollow;
  private GiftControlLayout giftControlLayout;
  private GiftManager giftManager;
  private PowerManager mPowerManager;
  /**
   * Created in onCreate, acquired in onResume and released in onPause, so it is only held while
   * the screen is in the foreground.
   */
  private PowerManager.WakeLock mWakeLock;
  private long uid;
  private RequestParam requestParam;
  /**
   * Set from the video bean and set to true after a successful coin payment, so a later tap on
   * play skips the pay dialog.
   */
  private boolean costVideo;
  private boolean free;
  private boolean attention;
  private GiftPanelView giftPanelView;
  private GoToChargeDialog goToChargeDialog;
  private PayForVideoDialog payForVideoDialog;
  private AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo;
  private AnchorInformationEntity.DataBean.UserVideosBean userVideosBean;
  private PlayerManager mPlayerManager;
  /**
   * Filled by startPlayVideo before the network check reads it; it stays null until play is first
   * tapped.
   */
  private String videoUrl;
  /**
   * Latest buffering percent from the player, compared with the cache percent in the cache
   * listener to decide pause or start.
   */
  private int mVideoPercents;
  private boolean isVideoCall;
  /**
   * Config text for the minimum play time; it stays null when the config map has no entry, and
   * here it is only written to the log.
   */
  private String data;
  /**
   * At most one listener is registered with the proxy at a time; it is swapped on each render
   * start and dropped in onDestroy.
   */
  private CacheListener mCacheListener;

  /**
   * The extra keys must match those read in getIntentData, and both beans must be non-null because
   * showView dereferences them at once.
   */
  public static void startActivtiy(UserPersonalInfoActivity activity,
      AnchorInformationEntity.DataBean.UserVideosBean userVideosBean,
      AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo, long uid) {
    Intent intent = new Intent(activity, VideoPlayerActivity.class);
    intent.putExtra("userVideosBean", userVideosBean);
    intent.putExtra("userPersonalInfo", userPersonalInfo);
    intent.putExtra("uid", uid);

    activity.startActivity(intent);
  }

  /**
   * Order matters: views are bound before any init method touches them, and the gift layout is
   * ready before getIntentData runs showView, which may open the pay dialog right away.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_player);
    ButterKnife.bind(this);
    mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
    // A full wake lock keeps the screen on while the video plays.
    mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
    initHud();
    iniView();
    initVideoPlayminTime();
    initGift();
    getIntentData();
    initLlistener();
  }

  private void initVideoPlayminTime() {
    // Reads the shared app config filled elsewhere; a missing entry leaves data untouched.
    LiveConfig.DataBean configMapBeanPlayTime =
        AppStatus.configMap.get(LiveConfigStatus.VIDEOPLAYMINTIME);
    if (configMapBeanPlayTime != null) {
      data = configMapBeanPlayTime.getData();
    }
  }

  private void initHud() {
    loading.setIndeterminateDrawable(new ProgressDrawable());
  }

  private void iniView() {

    FrescoUtil.loadUrl("res:///" + R.drawable.iv_video_play_call, ivVideoPlayCall);
    videoView.setBLive(false);
  }

  private void initGift() {
    giftManager = GiftManager.getGiftManager(this);
    giftControlLayout = (GiftControlLayout) findViewById(R.id.rl_gift_container);
    giftControlLayout.setAnim(true);
    giftControlLayout.setOnCurrentListener(this);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void initPresenter() {
    mPresenter = new VideoPlayerPresenter().attachView(this);
  }

  private void getIntentData() {
    Intent intent = getIntent();
    userVideosBean =
        (AnchorInformationEntity.DataBean.UserVideosBean) intent.getSerializableExtra("userVideosBean");
    userPersonalInfo =
        (AnchorInformationEntity.DataBean.UserPersonalInfoBean) intent.getSerializableExtra(
            "userPersonalInfo");
    // Defaults to 0 when the extra is absent, which then never matches the signed-in user's id.
    uid = intent.getLongExtra("uid", 0);
    showView();
  }

  /**
   * Chooses the first state of the screen: the owner sees the video without follow, call or gift
   * buttons; for others a free or already paid video shows those buttons, and an unpaid one opens
   * the pay dialog straight away.
   */
  private void showView() {
    //第一次进到该页面的时候先加载占位图
    //自己的视频不需要付费直接显示
    FrescoUtil.loadUrl(userVideosBean.getVideoPhotoUrl(), ivVideoShowPicture);
    costVideo = userVideosBean.isCostVideo();
    free = userVideosBean.isFree();
    attention = userPersonalInfo.isAttention();
    setIsOnLineOrNot();
    tvNickName.setText(userPersonalInfo.getNickName());
    setIsFollowing();
    if (uid == AppStatus.ownUserInfo.getUserId()) {
      showPlayVideo();
    } else {
      if (free) {
        showOtherPlayVideo();
      } else {
        if (costVideo) {
          showOtherPlayVideo();
        } else {
          showPayForVideoDialog();
        }
      }
    }
  }

  private void showOtherPlayVideo() {
    FrescoUtil.loadUrl(userVideosBean.getVideoPhotoUrl(), ivVideoShowPicture);
    tvAddFollow.setVisibility(View.VISIBLE);
    ivVideoPlayCall.setVisibility(View.VISIBLE);
    ivVideoPlayGift.setVisibility(View.VISIBLE);
  }

  /**
   * Maps status 0 to the offline text, 1 and 2 to the online text with different dot drawables;
   * any other value leaves both views as they are.
   */
  private void setIsOnLineOrNot() {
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
   * Each call builds a new dialog and overwrites the field, so the callbacks below dismiss the
   * most recent one. Tapping look first fetches the balance, then either pays or switches to the
   * recharge dialog.
   */
  private void showPayForVideoDialog() {
    payForVideoDialog = new PayForVideoDialog(VideoPlayerActivity.this);
    payForVideoDialog.setContext(getResources().getString(R.string.cost_you)
        + " "
        + userVideosBean.getPrice()
        + " "
        + getResources().getString(R.string.coins_video));
    payForVideoDialog.show();
    payForVideoDialog.setLookClickListener(new PayForPhotoDialog.onLookClickListener() {
      @Override public void onLookClick() {
        //去付费
        //此处先判断一下自己的王豆余额是否足够
        requestParam = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
          @Override public void onSuccess(CoinResidueEntity respone) {
            // Ignores late replies once the activity is finishing, so no dialog is touched after
            // leaving.
            if (isFinishing()) return;
            if (respone.getCode() == 200) {
              CoinResidueEntity.DataBean data = respone.getData();
              int coin = data.getCoin();
              // The balance must be strictly above the price: with price 30, a balance of 31 pays,
              // while exactly 30 goes to recharge. A reply with a code other than 200 does nothing
              // and the dialog stays open.
              if (coin > userVideosBean.getPrice()) {
                costCoin();
              } else {
                payForVideoDialog.dismiss();
                showGoToRechargeDialog();
              }
            }
          }
        });
      }
    });
  }

  /**
   * Posts the charge for this video to the server; on success only the flag changes, and the user
   * taps play again to start.
   */
  private void costCoin() {
    requestParam = new RequestParam(HttpAPI.getCostCoin());
    // The charge names the anchor, the amount, a fixed consume type and the video id as source.
    requestParam.put("anchorId", userPersonalInfo.getId());
    requestParam.put("coin", userVideosBean.getPrice());
    requestParam.put("consumeType", "WATCH_VIDEO");
    requestParam.put("sourceId", userVideosBean.getId());
    HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
      @Override public void onSuccess(CostCoinEntity respone) {
        if (isFinishing()) return;
        if (respone.getCode() == 200) {
          payForVideoDialog.dismiss();
          costVideo = true;
        } else {
          // On failure the dialog closes and the server message is shown; costVideo stays false,
          // so the next play tap asks again.
          payForVideoDialog.dismiss();
          //失败
          ToastUtil.showToast(respone.getMsg());
        }
      }
    });
  }

  private void showGoToRechargeDialog() {
    goToChargeDialog = new GoToChargeDialog(VideoPlayerActivity.this);
    goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
    goToChargeDialog.show();
    goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
      @Override public void onLookClick() {
        RechargeActivity.startActivity(VideoPlayerActivity.this);
        goToChargeDialog.dismiss();
      }
    });
  }

  private void showPlayVideo() {
    FrescoUtil.loadUrl(userVideosBean.getVideoPhotoUrl(), ivVideoShowPicture);
    tvAddFollow.setVisibility(View.GONE);
    ivVideoPlayCall.setVisibility(View.GONE);
    ivVideoPlayGift.setVisibility(View.GONE);
  }

  /**
   * All clicks are routed to this activity's onClick, which dispatches on the view id.
   */
  private void initLlistener() {
    rlBack.setOnClickListener(this);
    ivPlay.setOnClickListener(this);
    ivVideoPlayCall.setOnClickListener(this);
    ivVideoPlayGift.setOnClickListener(this);
    tvAddFollow.setOnClickListener(this);
  }

  private void setIsFollowing() {
    if (attention) {
      tvAddFollow.setBackgroundResource(R.drawable.shape_following);
      tvAddFollow.setText(getResources().getString(R.string.following));
    } else {
      tvAddFollow.setBackgroundResource(R.drawable.shape_add_follow);
      tvAddFollow.setText(getResources().getString(R.string.addfollow));
    }
  }

  /**
   * Play repeats the showView checks so payment is enforced on every start. Call needs the VIP
   * check to pass before the network check. Gift inflates the panel once and refreshes its cash.
   * Follow sends the request that matches the current attention flag.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.rl_back) {
      finish();
    } else if (id == R.id.iv_play) {//播放
      isVideoCall = false;
      if (uid == AppStatus.ownUserInfo.getUserId()) {
        //播自己的
        startPlayVideo();
      } else {
        //播别人的
        if (free) {
          //播别人的免费
          startPlayVideo();
        } else {
          //付费
          if (costVideo) {//已经支付了
            //播别人的收费
            startPlayVideo();

          } else {//没支付过
            showPayForVideoDialog();
          }
        }
      }
    } else if (id == R.id.iv_video_play_call) {//video chat
      //进行网络检测
      isVideoCall = true;
      if (!GotoWebViewUtil.isCallNeedVip()) {
        netWorkUnavilable(isVideoCall);
      } else {
        GotoWebViewUtil.goToVipDialog(VideoPlayerActivity.this, R.string.chose_chat_no_vip);
      }

    } else if (id == R.id.iv_video_play_gift) {//gift
      //初始化giftview
      if (giftPanelView == null) {
        // A ViewStub can be inflated only once, hence the null guard before this call.
        initGiftPaneView();
      }
      // Refreshes the panel with the signed-in user's cash each time it opens.
      giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
      giftPanelView.show();
    } else if (id == R.id.tv_add_follow) {//follow
      if (attention) {
        mPresenter.attentionOff(userPersonalInfo.getId());
      } else {
        mPresenter.attentionOn(userPersonalInfo.getId());
      }
    }
  }

  /**
   * 网络状态判断
   */
  private void netWorkUnavilable(boolean isVideoCall) {
    // Mobile data plays a video directly but asks before a call; no network shows a notice and
    // stops; wifi goes straight to the call or playback. So on mobile data, play starts at once
    // while a call first opens showNotWifiConfirm.
    NetWorkUtil.NetWorkDetail netWorkDetail = NetWorkUtil.getIns().getNetWorkDetail(this);
    Log.i(TAG, "网络类型__" + netWorkDetail);
    String notiStr = getString(R.string.video_network_unavailable);
    boolean connect = netWorkDetail.isMobile();
    boolean wifi = netWorkDetail.isWifi();
    if (!connect && !wifi) {// 无网络
      new SimpleConfirmDialog.Builder(this).setTileVisible(View.GONE).setContent(notiStr).show();
      return;
    }
    if (!wifi) {// 非wifi网络，视频通话时提示
      if (isVideoCall) {
        showNotWifiConfirm(isVideoCall);
      } else {
        playFlv(videoUrl);
      }
      return;
    }

    //wifi网络
    if (isVideoCall) {
      startCall();
    } else {
      playFlv(videoUrl);
    }
  }

  /**
   * Only the confirm button continues; dismissing the dialog starts neither the call nor playback.
   */
  private void showNotWifiConfirm(final boolean isVideoCall) {
    new ConfirmCancelDialog.Builder(this).setTileVisible(View.GONE)
        .setContent(getString(R.string.network_notwifi_noti))
        .setOnBtClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (isVideoCall) {
              startCall();
            } else {
              playFlv(videoUrl);
            }
          }
        })
        .show();
  }

  /**
   * The dialog reports whether a video call was chosen; the request is sent with the negated flag
   * as its third argument.
   */
  private void startCall() {
    CallTypeDialog callTypeDialog = new CallTypeDialog(this);
    callTypeDialog.setCallTypeListener(new CallTypeDialog.CallTypeListener() {
      @Override
      public void onClickType(boolean isVideo) {
        if (userPersonalInfo == null) {
          return;
        }
        //本人界面点击视频呼叫，屏蔽掉
        if (userPersonalInfo != null
            && userPersonalInfo.getId() != AppStatus.ownUserInfo.getUserId()) {
          ChatApplication.getInstance()
              .sendVideoRequest(userPersonalInfo.getId(), 1, !isVideo);
        }
      }
    });
    callTypeDialog.show();
  }

  /**
   * 送礼成功
   *
   * @param sendGiftResp sendGiftResp
   */
  @Override @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(
      OTOMsgProto.SendGiftResp sendGiftResp) {
    // Error code 0 marks a successful send: the gift from the manager gets sender, receiver and
    // quantity and is queued for animation. Any other code shows the server message. The reply's
    // coin value updates the panel in both cases.
    if (sendGiftResp.getErr().getCode() == 0) {
      Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
      gift.setFormUser(sendGiftResp.getSrcUser());
      gift.setToUser(sendGiftResp.getDestUser());
      gift.setCount(sendGiftResp.getQuantity());
      gift.setEndNum(sendGiftResp.getQuantity());
      giftControlLayout.addGift(gift);
    } else {
      ToastUtil.showToast(sendGiftResp.getErr().getMsg());
    }
    if (giftPanelView != null) {
      giftPanelView.updateCash(sendGiftResp.getCoin());
    }
  }

  /**
   * 用户收到礼物消息
   *
   * @param giftMsg 礼物信息
   */
  @Override @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(
      OTOMsgProto.SendGiftMsg giftMsg) {
    // Messages sent by the signed-in user are not animated here; own successful sends are animated
    // by the SendGiftResp handler.
    if (giftMsg.getSrcUser().getId() != AppStatus.ownUserInfo.getUserId()) {
      Gift gift = giftManager.getGiftWithId(giftMsg.getGiftId());
      gift.setFormUser(giftMsg.getSrcUser());
      gift.setToUser(giftMsg.getDestUser());
      gift.setCount(giftMsg.getQuantity());
      gift.setEndNum(giftMsg.getQuantity());
      giftControlLayout.addGift(gift);
    }
    if (giftPanelView != null) {
      giftPanelView.updateCash(giftMsg.getCoin());
    }
  }

  /**
   * A touch that reaches the activity while the gift panel is open closes it; the event still goes
   * on to super.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN
        && giftPanelView != null
        && giftPanelView.isShowing()) {
      giftPanelView.hide();
    }
    return super.onTouchEvent(event);
  }

  /**
   * The panel shows the anchor's nickname but the signed-in user's cash, since that cash is what
   * gifts are paid from.
   */
  private void initGiftPaneView() {
    ViewStub vsGiftPanel = (ViewStub) findViewById(R.id.vs_gift_panel);
    giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
    SimpleUserInfo anchorInfo = new SimpleUserInfo();
    anchorInfo.nickname = userPersonalInfo.getNickName();
    anchorInfo.userCash = AppStatus.ownUserInfo.getUserCash();
    giftPanelView.updateSendUser(anchorInfo);
    giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
      @Override public void showChargeActivity() {
        RechargeActivity.startActivity(VideoPlayerActivity.this);
      }

      @Override public void sendGift(Gift gift, SimpleUserInfo toUser) {
        // Total cost is unit price times count, e.g. 10 × 5 = 50; with 40 cash the recharge dialog
        // opens and nothing is sent.
        int price = gift.getPrice() * gift.getCount();
        if (price > AppStatus.ownUserInfo.userCash) {
          showGoToRechargeDialog();
          return;
        }
        // The last argument of sendGiftMessage is true only when the gift's type equals
        // AppStatus.giftType; exactly one of the two sends runs.
        if (AppStatus.giftType == gift.getType()) {
          ChatApplication.getInstance()
              .sendGiftMessage(userPersonalInfo.getId(), gift.getId(), gift.getCount(), true);
        }
        if (AppStatus.giftType != gift.getType()) {
          ChatApplication.getInstance()
              .sendGiftMessage(userPersonalInfo.getId(), gift.getId(), gift.getCount(), false);
        }
      }

      @Override public void onGiftPanelViewHide(Gift gift) {
      }
    });
  }

  @Override public void showUserDetail(Gift gift) {

  }

  @Override public void onFollowGiftListener(Gift gift) {

  }

  @Override public void onInterceptGiftListener(Gift gift) {

  }

  @Override public void addSb(GiftChannelLayout showGiftEffects) {

  }

  /**
   * 此为开始播放
   */
  private void startPlayVideo() {
    //播放时隐藏封面
    videoView.setVisibility(View.VISIBLE);
    ivVideoShowPicture.setVisibility(View.GONE);
    ivPlay.setVisibility(View.GONE);
    // URLs that start with http are used as stored; anything else is treated as encrypted and
    // decrypted before use.
    if (userVideosBean.getVideoUrl().startsWith("http")) {
      videoUrl = userVideosBean.getVideoUrl();
    } else {
      videoUrl = AESUtil.decryptString(userVideosBean.getVideoUrl(), "AES_KEY_PLACEHOLDER");
    }

    // Play always passes false, so on mobile data it starts without asking.
    netWorkUnavilable(false);
  }

  /**
   * Only four codes are handled; any other value changes nothing. Code 4 restores the cover and
   * play button, 1 and 2 show and hide the spinner, and -1 shows the error toast.
   */
  private void updateStatus(int status) {
    switch (status) {
      case 4:
        videoView.setVisibility(View.GONE);
        ivVideoShowPicture.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        break;
      case 2:
        loading.setVisibility(View.GONE);
        break;
      case -1:
        ToastUtil.showToast(getResources().getString(R.string.video_play_err));
        break;
      case 1:
        loading.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * The path goes through the cache proxy, so the cache listener below can follow download
   * progress for the same URL. An empty URL returns before any listener is set.
   */
  private void playFlv(final String url) {
    if (TextUtils.isEmpty(url)) return;

    videoView.setVideoPath(AppStatus.getProxy().getProxyUrl(url));
    videoView.setBLive(false);
    videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Stops playback and restores the cover; returning true marks the error as handled by this
        // listener.
        videoView.stopPlayback();
        updateStatus(4);
        ToastUtil.showToast(getResources().getString(R.string.video_play_err));
        return true;
      }
    });
    videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Null checks let the callback run safely even if it arrives after the views are gone.
        if (videoView != null) {
          videoView.setVisibility(View.GONE);
        }
        if (ivVideoShowPicture != null) {
          ivVideoShowPicture.setVisibility(View.VISIBLE);
        }
        if (ivPlay != null) {
          ivPlay.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
          videoView.stopPlayback();
        }
      }
    });
    videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
      @Override public boolean onInfo(final IMediaPlayer mp, int arg1, int arg2) {
        Log.i(TAG, "onInfo: " + arg1);
        // 3: video rendering started
        if (arg1 == 3) {
          // A fully cached file plays straight away; otherwise playback is paced by the cache
          // listener.
          if (AppStatus.getProxy().isCached(url)) {
            videoView.start();
          } else {
            if (mCacheListener != null) {
              // Drops the old listener before making a new one, so two listeners never start and
              // pause the same player.
              AppStatus.getProxy().unregisterCacheListener(mCacheListener);
            }
            mCacheListener = new CacheListener() {
              @Override public void onCacheAvailable(File file, String url, int percentsAvailable) {
                //动态设定下载，播放百分比差值
                int nextAloneParagraph_Percent;
                if (mp.getDuration() != 0) {
                  // Duration is in milliseconds, so 100000 / duration is the percent of the file
                  // that holds one second, rounded up. For a 50000 ms video the step is 2: more
                  // than 6 points of cache ahead of the buffer starts playback, fewer than 2
                  // pauses it with the spinner. When the cache reaches 100 with a gap of 6 or
                  // less, playback resumes. A zero duration uses a step of 6.
                  nextAloneParagraph_Percent = (int) Math.ceil(100000.0 / mp.getDuration());
                } else {
                  nextAloneParagraph_Percent = 6;
                }
                if ((percentsAvailable - mVideoPercents) > (nextAloneParagraph_Percent * 3)) {
                  setLoadViewStat(View.GONE);
                  if (videoView != null) {
                    videoView.start();
                  }
                } else if ((percentsAvailable - mVideoPercents) < nextAloneParagraph_Percent) {
                  setLoadViewStat(View.VISIBLE);
                  if (videoView != null) {
                    videoView.pause();
                  }
                } else if (percentsAvailable == 100
                    && (percentsAvailable - mVideoPercents) <= (nextAloneParagraph_Percent * 3)) {
                  setLoadViewStat(View.GONE);
                  if (videoView != null) {
                    videoView.start();
                  }
                }
              }
            };
            AppStatus.getProxy().registerCacheListener(mCacheListener, url);
          }
          mp.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
              // Records the buffer percent that the cache listener compares against.
              mVideoPercents = i;
              Log.e("videoplay", "videoplay:" + mVideoPercents);
              Log.e("videoplay", "getDuration100:" + iMediaPlayer.getDuration() * i / 100000);
              Log.e("videoplay", "getDuration:" + iMediaPlayer.getDuration());
              Log.e("videoplay", "data:" + data);
              Log.e("videoplay", "CurrentPosition:" + iMediaPlayer.getCurrentPosition());
            }
          });

          mp.setLooping(false);
        }
        return true;
      }
    });
    // Starts once the listeners are in place, so render start, error and completion are all
    // caught.
    videoView.start();
  }

  private void setLoadViewStat(int visibility) {
    if (loading != null) {
      loading.setVisibility(visibility);
    }
  }

  @Override protected void onPause() {
    pauseVideo();
    // Pauses before the release so the screen may turn off only once playback is paused; each
    // onResume acquire is matched here.
    mWakeLock.release();
    super.onPause();
  }

  private void pauseVideo() {
    if (videoView != null) {
      videoView.pause();
    }
  }

  @Override protected void onResume() {
    mWakeLock.acquire();
    resumeVideo();
    super.onResume();
  }

  private void resumeVideo() {
    if (videoView != null) {
      videoView.resume();
    }
  }

  private void stopPlay() {
    if (mPlayerManager != null) {
      mPlayerManager.stop();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops the @Subscribe handlers from receiving events after the activity is destroyed.
    EventBus.getDefault().unregister(this);

    // The proxy holds the listener, so unregistering drops its reference to this activity and its
    // player.
    if (mCacheListener != null) {
      AppStatus.getProxy().unregisterCacheListener(mCacheListener);
      mCacheListener = null;
    }

    stopPlay();

    // Stops and releases the player last, after the cache listener can no longer call start or
    // pause on it.
    if (videoView != null) {
      videoView.stopPlayback();
      videoView.release(true);
    }
  }

  /**
   * On code 200 updates the button and posts the new attention state so other screens can refresh.
   */
  @Override public void attentionOffSuccess(AttentionEntity respone) {
    if (respone.getCode() == 200) {
      attention = false;
      setIsFollowing();
      EventBus.getDefault().post(new AttentionEvent(attention,0));
    }
  }

  @Override public void attentionOnSuccess(AttentionEntity respone) {
    if (isFinishing()) return;
    if (respone.getCode() == 200) {
      attention = true;
      setIsFollowing();
      EventBus.getDefault().post(new AttentionEvent(attention,0));
    }
  }

  /**
   * When the gift panel is open, back only closes it; returning before super keeps the activity
   * open. Otherwise a profile refresh event is posted before the normal back handling.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (giftPanelView != null && giftPanelView.isShowing()) {
        giftPanelView.hide();
        return false;
      } else {
        EventBus.getDefault().post(new PersonInfoRefresh(true));
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
    // Only events whose getFromWhere() is 2 open the dialog here.
    if (goToRechargeDialogEvent.getFromWhere() == 2) {
      showGoToVideoRechargeDialog();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(OTOMsgProto.CoinLackMsg coinLackMsg) {
    showGoToRechargeDialog();
  }

  /**
   * Same dialog as showGoToRechargeDialog; both write the shared goToChargeDialog field.
   */
  private void showGoToVideoRechargeDialog() {
    goToChargeDialog = new GoToChargeDialog(VideoPlayerActivity.this);
    goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
    goToChargeDialog.show();
    goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
      @Override public void onLookClick() {
        RechargeActivity.startActivity(VideoPlayerActivity.this);
        goToChargeDialog.dismiss();
      }
    });
  }
}
