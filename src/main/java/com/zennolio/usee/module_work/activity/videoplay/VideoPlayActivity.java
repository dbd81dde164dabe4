/*
 * Plays one uploader's short videos, passed in through the Intent by startActivity, as full-screen
 * pages in a vertical RecyclerView, and gates paid videos behind VIP status or a per-video coin
 * payment. ViewPagerLayoutManager reports page selection and release: selection sets resultBean
 * and runs the same pay gate that onResume and the play button use, and release pauses the shared
 * GSYVideoManager player. The screen also follows or unfollows the uploader, starts a call after
 * VIP and network checks, and sends gifts from a lazily inflated panel. For the uploader or a VIP
 * viewer, it replays the selected video's gift history one record per second through a Handler. A
 * full wake lock is held from onResume to onPause.
 */
package com.zennolio.usee.module_work.activity.videoplay;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.zalveren.rtmpplay.media.IjkVideoView;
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
import com.zennolio.usee.module_work.Event.DynamicDeleteEvent;
import com.zennolio.usee.module_work.Event.FinishVideoCover;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.GiftSendRecordEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoBaseActivity;
import com.zennolio.usee.module_work.adapter.VideoPlayAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.CallTypeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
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

public class VideoPlayActivity extends ShortVideoBaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
		OnViewPagerListener, GiftChannelLayout.OnCurrentListener {
	private static final String TAG = "ShortVideoPlayActivity";
	/**
	 * Handler message code; each SHOW_GIFT message shows the next gift-history record.
	 */
	private static final int SHOW_GIFT = 1;

	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.srl_refresh)
	SwipeRefreshLayout srlRefresh;
	@BindView(R.id.rl_video_cover)
	RelativeLayout rlVideoCover;
	@BindView(R.id.tv_add_follow)
	TextView tvAddFollow;
	@BindView(R.id.ll_back_ground)
	LinearLayout llBackground;
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(R.id.short_video_loading)
	LinearLayout short_video_loading;
	@BindView(R.id.short_video_loading_image)
	SimpleDraweeView short_video_loading_image;
	private View iv_video_show_picture;
	private ImageView iv_play;

	private TextView mCoinsTextView;
	/**
	 * Config text read from AppStatus.configMap under VIDEOPLAYMINTIME; it stays null when that
	 * key is absent.
	 */
	private String data;
	private CountDownTimer mCountDownTimer;
	private int mVideoPercents;
	private ViewPagerLayoutManager mLayoutManager;
	private VideoPlayAdapter mAdapter;
	private EmptyControlVideo videoView;
	private PowerManager mPowerManager = null;
	/**
	 * Created in initView, acquired in onResume and released in onPause, so these two calls must
	 * stay paired.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	List<AnchorInformationEntity.DataBean.UserVideosBean> mList = new ArrayList<>();
	List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos = new ArrayList<>();
	private int position;
	/**
	 * The video that the pay gate, coin payment and call checks act on; it is replaced on each
	 * page selection and each item child click.
	 */
	private AnchorInformationEntity.DataBean.UserVideosBean resultBean;
	private int uid;
	AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo;
	private RequestParam requestParam;
	/**
	 * Follow state of the uploader; it picks both the button style and whether a tap on the button
	 * follows or unfollows.
	 */
	private boolean follow;
	private RecyclerView.ViewHolder viewHolder;
	private GotoVipOrWatchDialog gotoVipOrWatchDialog;
	private boolean isResume;
	private boolean voiceChatOpen;
	private GoToChargeDialog goToChargeDialog;

	/**
	 * userVideos is cast to Serializable, so callers must pass a serializable List implementation
	 * such as ArrayList; position is the index of the page to open.
	 */
	public static void startActivity(Context context, int position,
			List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos, AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("userVideos", (Serializable) userVideos);
		intent.putExtra("userPersonalInfo", userPersonalInfo);
		context.startActivity(intent);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity__video_play;
	}

	@Override
    protected void initView(Bundle savedInstanceState) {
		setTranslucentStatusBar();
		mList = (List<AnchorInformationEntity.DataBean.UserVideosBean>) getIntent().getSerializableExtra("userVideos");
		userPersonalInfo = (AnchorInformationEntity.DataBean.UserPersonalInfoBean)
                getIntent().getSerializableExtra("userPersonalInfo");
		// The index may be past the end of the list; setRecycleViewAdapter clamps it.
		position = getIntent().getExtras().getInt("position");
        if (userPersonalInfo != null) {
            uid = (int)userPersonalInfo.getId();
        }
        voiceChatOpen = userPersonalInfo.getVoiceChatOpen();
		follow = userPersonalInfo.isAttention();
		// When the videos are the viewer's own, the follow button is hidden.
		if (uid == AppStatus.ownUserInfo.getUserId()) {
            tvAddFollow.setVisibility(View.GONE);
        }
		initVideoPlayminTime();
		// Must run before setData so the adapter receives beans that already carry the uploader's
		// fields.
		setListAttion();
		FrescoUtil.loadUrl("res:///" + R.drawable.room_load, short_video_loading_image);
		setData();
		setIsFollowing();
		initGift();
		mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
		mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Pull-to-refresh is enabled only with more than one video; a refresh just rebinds the
        // adapter and stops the spinner at once.
        if (mList != null && mList.size() > 1) {
            srlRefresh.setProgressViewOffset(false, 100, 200);
            srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if(mAdapter != null) {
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
        if(srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
    }

	private void initGift() {
		giftManager = GiftManager.getGiftManager(this);
		giftControlLayout = findViewById(R.id.rl_gift_container);
		giftControlLayout.setAnim(true);
		giftControlLayout.setOnCurrentListener(this);
	}

	/**
	 * Copies the uploader's follow flag, nickname, status and uid onto every bean in mList; set(i,
	 * ...) writes back the same object it read.
	 */
	private void setListAttion() {
		if (mList != null && mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				resultBean = mList.get(i);
				resultBean.setAttion(userPersonalInfo.isAttention());
				resultBean.setName(userPersonalInfo.getNickName());
				resultBean.setUserStatus(userPersonalInfo.getUserStatus());
				resultBean.setUserid(uid);
				mList.set(i, resultBean);
			}
		}
	}

	private void initVideoPlayminTime() {
		LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.VIDEOPLAYMINTIME);
		if (dataBean != null) {
			data = dataBean.getData();
		}
	}

	private void setData(){
		setRecycleViewAdapter();
	}
	/**
	 * 配置列表adapter
	 */
	private void setRecycleViewAdapter() {
		// Clamps the start index to the last item, e.g. 5 videos with position 7 gives 4.
		if(position > mList.size()-1){
			position = mList.size()-1;
		}
		mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mAdapter = new VideoPlayAdapter(this, mList);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemChildClickListener(this);

		mLayoutManager.setOnViewPagerListener(this);
		// Puts the chosen video at the top of the pager; stack-from-end is set afterwards.
		mLayoutManager.scrollToPositionWithOffset(position,0);
		mLayoutManager.setStackFromEnd(true);
		// The pay gate of the first onResume reads resultBean, so it is the video opened here.
		resultBean = mList.get(position);
	}

	@Override
	protected void initDate() {
		tvAddFollow.setOnClickListener(this);
		rlBack.setOnClickListener(this);

	}

	/**
	 * 播放当前可见的第一条视频
	 */
	private void playVideo(int position) {
		// Starts the player in the first attached child view, which in this paging layout is the
		// page on screen; the play button is hidden and the preview cover is shown until playback
		// replaces it.
		if (mRecyclerView == null)
			return;
		if (mRecyclerView.getChildCount() <= 0) return;
		View itemView = mRecyclerView.getChildAt(0);
		if (itemView == null) return;
		videoView = itemView.findViewById(R.id.item_short_video_player);
		iv_video_show_picture = itemView.findViewById(R.id.item_short_video_preview);
		iv_play = itemView.findViewById(R.id.iv_play);
		if(iv_play != null){
			iv_play.setVisibility(View.GONE);
		}
		if(iv_video_show_picture != null){
			iv_video_show_picture.setVisibility(View.VISIBLE);
		}
		videoView.startPlayLogic();
	}

	@Override
	protected void onResume() {
        // The wake lock keeps the screen on while this activity is in the foreground.
        mWakeLock.acquire();
		// Pay gate: a viewer who is neither the uploader nor VIP may play only a free video or one
		// already paid for (isCostVideo); otherwise the payment dialog is shown instead.
		if(uid != AppStatus.ownUserInfo.getUserId() && !(AppStatus.ownUserInfo
                .isVip())) {
			if(resultBean.isFree()){
				resumeVideo();
			}else {
				if(resultBean.isCostVideo()){
					resumeVideo();
				}else{
					showPayForVideoDialog();//显示支付金额对话框；
				}
			}
		}else {
			resumeVideo();
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
        // Released before pausing so every acquire in onResume is balanced on the way out.
        mWakeLock.release();
        pauseVideo();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Drops pending SHOW_GIFT messages so no gift record is shown after the activity is
		// destroyed.
		removeMessage();
		super.onDestroy();
	}

	private void removeMessage() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
	 * 释放资源
	 */
	public void stopVideo(int position) {

		// Picks the child to stop: the given index, or with -1 the second child when two are
		// attached, otherwise the first.
		View itemView = mRecyclerView.getChildAt(position != -1 ? position : mRecyclerView.getChildCount() == 2 ? 1 : 0);
		if (itemView == null) return;
		IjkVideoView videoView = itemView.findViewById(R.id.item_short_video_player);
		videoView.stopPlayback();
		// Stops playback and then releases the player's resources.
		videoView.release(true);
	}

	/**
	 * 恢复
	 */
	public void resumeVideo() {
		if (mRecyclerView == null)
			return;
		if (mRecyclerView.getChildCount() <= 0) return;
		View itemView = mRecyclerView.getChildAt(0);
		if (itemView == null) return;
		// Restarts playback in the first attached child, without the pay check; callers run the
		// gate first.
		videoView = itemView.findViewById(R.id.item_short_video_player);
		Rect rect = new Rect();
		videoView.getLocalVisibleRect(rect);
		videoView.startPlayLogic();

	}

	private void pauseVideo() {
		// Pauses through the global GSYVideoManager, so it affects whichever player is active, not
		// a specific page.
		GSYVideoManager.onPause();
	}

	@Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// A click on any item makes it the current video, so the pay, gift and call actions below
		// use that item's bean and follow flag.
		resultBean = mList.get(position);
		follow = resultBean.isAttion();
		viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
		if(viewHolder != null && viewHolder instanceof BaseViewHolder) {
            BaseViewHolder itemHolder = (BaseViewHolder) viewHolder;
            // Keeps the clicked page's play button for later view updates.
            iv_play = itemHolder.getView(R.id.iv_play);
        }
        // Same pay gate as in onResume, applied to the clicked video.
        if (view.getId() == R.id.iv_play) {//播放按钮
			if(uid != AppStatus.ownUserInfo.getUserId() &&
                    !(AppStatus.ownUserInfo.isVip())) {
				if(resultBean.isFree()){
					playVideo(position);
				}else {
					if(resultBean.isCostVideo()){
						playVideo(position);
					}else{
						showPayForVideoDialog();//显示
					}
				}
			}else {
				playVideo(position);
			}
		} else if (view.getId() == R.id.iv_video_play_gift) {
            // Records the coin-spending source before the gift panel is used.
            AppStatus.pointId = PointIdStatus.COINSENDGIFT;
			// The panel comes from a ViewStub and is inflated only once, on the first gift click.
			if (giftPanelView == null) {
				initGiftPaneView();
			}
			giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
			giftPanelView.show();
		} else if (view.getId() == R.id.iv_video_play_call) {
			checkVip();
		} else if(view.getId() == R.id.item_short_video_player) {
			hideGiftView();
		} else if(view.getId() == R.id.item_short_video_preview) {
			hideGiftView();
		}
	}

	/**
	 * When calls need no VIP the network check and call follow; otherwise a VIP prompt is shown.
	 */
	private void checkVip() {
		if (!GotoWebViewUtil.isCallNeedVip()) {
			netWorkUnavilable();
		} else {
			GotoWebViewUtil.goToVipDialog(this, R.string.chose_chat_no_vip);
		}
	}

	private void hideGiftView() {
		if(giftPanelView != null && giftPanelView.isShowing()) {
			giftPanelView.hide();
		}
	}

	/**
	 * 显示支付金额对话框；
	 */
	private void showPayForVideoDialog() {
		// Posted to the UI thread so it can also be called from network callbacks.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is built once and reused; its text includes the price of the current
				// video at creation time.
				if(gotoVipOrWatchDialog == null) {
					gotoVipOrWatchDialog = new GotoVipOrWatchDialog(VideoPlayActivity.this);
					gotoVipOrWatchDialog.setContext(getResources().getString(R.string
									.cost_you_to_vip) + resultBean.getPrice() +
                            getResources().getString(R.string.coins_video_to_vip));
				}
				gotoVipOrWatchDialog.show();
				// The listener is set again on each show, so its callbacks read the current
				// resultBean.
				gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog
                        .onLookClickListener() {
					@Override
					public void onGotoWatchClick() {
                        AppStatus.pointId = PointIdStatus.COINPERSONINFOSECRETVIDEO;
						requestParam = new RequestParam(HttpAPI.getcoinResidue());
						// Fetches the coin balance first; only a 200 response continues.
						HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
							@Override
							public void onSuccess(CoinResidueEntity respone) {
								if(respone.getCode() == 200){
									CoinResidueEntity.DataBean data = respone.getData();
									int coin = data.getCoin();
									// The balance must be strictly greater than the price, e.g.
									// price 20 with 20 coins goes to the recharge dialog, and 21
									// coins pays.
									if(coin > resultBean.getPrice()) {
										costCoin();//调用花费熊猫币接口；
									}else {
										gotoVipOrWatchDialog.dismiss();
										showGoToRechargeDialog();
									}
								}
							}
						});
					}

					@Override
					public void onBeVipClick() {
                        AppStatus.pointId = PointIdStatus.PERSONALINFOSECRECTVIDEO;
						gotoVipOrWatchDialog.dismiss();
						GotoWebViewUtil.goToVip(VideoPlayActivity.this);
					}
				});
			}
		});
	}

	/**
	 * 调用花费熊猫币接口；
	 */
	private void costCoin() {
		// Charges the video's price to the viewer, tagged WATCH_VIDEO with the video id as source
		// and the uploader as anchor.
		requestParam = new RequestParam(HttpAPI.getCostCoin());
		requestParam.put("anchorId", userPersonalInfo.getId());
		requestParam.put("coin", resultBean.getPrice());
		requestParam.put("consumeType","WATCH_VIDEO");
		requestParam.put("sourceId",resultBean.getId());
		HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
			@Override
			public void onSuccess(CostCoinEntity respone) {
				if (isFinishing()) return;
				// Code 200 and code 316 both mark the video as paid; any other code closes the
				// dialog and shows the server message.
				if(respone.getCode() == 200){
					setCostSuccess();
				}else if(respone.getCode() == 316){
                    setCostSuccess();
                    DebugLog.e(TAG,"316:"+respone.getMsg());
                }else {
					gotoVipOrWatchDialog.dismiss();
					ToastUtil.showToast(respone.getMsg());
				}
			}
		});
	}

	/**
	 * Only marks the bean as paid and closes the dialog; playback starts when a later gate check
	 * (play button, page selection, onResume) sees isCostVideo.
	 */
	private void setCostSuccess() {
		gotoVipOrWatchDialog.dismiss();
		resultBean.setCostVideo(true);
	}

	private void initGiftPaneView() {
		// ViewStub.inflate throws if called twice, which is why the caller inflates only while
		// giftPanelView is null.
		ViewStub vsGiftPanel = findViewById(R.id.vs_gift_panel);
		GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
		SimpleUserInfo anchorInfo = new SimpleUserInfo();
		anchorInfo.nickname = userPersonalInfo.getNickName();
		anchorInfo.userCash = AppStatus.ownUserInfo.getUserCash();
		giftPanelView.updateSendUser(anchorInfo);
		giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
			@Override
			public void onGiftPanelViewHide(Gift gift) {

			}

			@Override
			public void showChargeActivity() {
				RechargeActivity.startActivity(VideoPlayActivity.this);
			}

			@Override
			public void sendGift(Gift gift, SimpleUserInfo toUser) {
				// Total cost is unit price times count, e.g. 10 × 3 = 30 with 25 cash opens the
				// recharge dialog and sends nothing.
				int price = gift.getPrice() * gift.getCount();
				if (price > AppStatus.ownUserInfo.userCash) {
					showGoToRechargeDialog();
					return;
				}
				// The two checks are complementary, so exactly one gift message is sent; the flag
				// says whether the gift type equals AppStatus.giftType.
				if (AppStatus.giftType == gift.getType()) {
					ChatApplication.getInstance().sendGiftMessage(userPersonalInfo.getId(), gift.getId(), gift.getCount(), true);
				}
				if (AppStatus.giftType != gift.getType()) {
					ChatApplication.getInstance().sendGiftMessage(userPersonalInfo.getId(), gift.getId(), gift.getCount(), false);
				}
			}
		});
		this.giftPanelView = giftPanelView;
	}

	private void netWorkUnavilable() {
		// With neither mobile nor wifi, only a notice is shown; with mobile only, the user must
		// confirm before the call; with wifi, the call starts directly.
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
				.setOnBtClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startCall();
					}
				}).show();
	}

	private void startCall() {
		// With voice chat enabled the user picks video or voice first; otherwise a fixed request
		// with false is sent.
		if(voiceChatOpen) {
			CallTypeDialog dialog = new CallTypeDialog(this);
			dialog.setCallTypeListener( new CallTypeDialog.CallTypeListener() {
				@Override
				public void onClickType(boolean isVideo) {
					if(resultBean != null && uid != AppStatus.ownUserInfo.getUserId()) {
						// The third argument is the negation of the chosen isVideo; no request is
						// sent to the viewer's own id.
						ChatApplication.getInstance().sendVideoRequest(uid, 2, !isVideo);
					}
				}
			} );
			dialog.show();
		} else {
			if(resultBean != null && uid != AppStatus.ownUserInfo.getUserId()) {
				ChatApplication.getInstance().sendVideoRequest(uid,2, false);
			}
		}
	}

	/**
	 * On 200, clears the follow flag on the activity and every bean and refreshes the button;
	 * isFinishing stops UI work after the screen is closing.
	 */
	private void cancleFollow(final int anchorId) {
		requestParam = new RequestParam(HttpAPI.attentionOff());
		requestParam.put("userId", anchorId);
		HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
			@Override
			public void onSuccess(AttentionEntity respone) {
				if (isFinishing()) return;
				if (respone.getCode() == 200) {
					follow = false;
					updateListAttion(false);
					setIsFollowing();
					// Unfollowing also broadcasts the anchor id so other screens can react.
					EventBus.getDefault().post(new DynamicDeleteEvent(anchorId));
				} else {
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
	 * Mirror of cancleFollow without the broadcast event.
	 */
	private void addFollow(final int anchorId) {
		requestParam = new RequestParam(HttpAPI.attentionOn());
		requestParam.put("userId", anchorId);
		HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
			@Override
			public void onSuccess(AttentionEntity respone) {
				if (isFinishing()) return;
				if (respone.getCode() == 200) {
					follow = true;
					updateListAttion(true);
					setIsFollowing();
				} else {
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
	 * Keeps every page's bean in step with the button after a follow change.
	 */
	private void updateListAttion(boolean attion) {
		if (mList != null) {
			for (AnchorInformationEntity.DataBean.UserVideosBean bean : mList) {
				bean.setAttion(attion);
			}
		}
	}

	/**
	 * Renders the button from follow; callers must set follow first.
	 */
	private void setIsFollowing() {
		if(follow) {
			tvAddFollow.setBackgroundResource(R.drawable.shape_following);
			tvAddFollow.setText(getResources().getString(R.string.following));
		} else {
			tvAddFollow.setBackgroundResource(R.drawable.shape_add_follow);
			tvAddFollow.setText(getResources().getString(R.string.addfollow));
		}
	}

	/**
	 * 初始化加载
	 */
	@Override
	public void onInitComplete(int position) {
		Log.e(TAG, "onInitComplete" + position);
	}

	/**
	 * 释放
	 *
	 * @param isNext   是否是下一页，手指向上滑动
	 */
	@Override
	public void onPageRelease(boolean isNext, int position) {
		// Shows the last stored preview cover over the page being released and pauses the shared
		// player.
		Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
		if(iv_video_show_picture != null) {
			iv_video_show_picture.setVisibility(View.VISIBLE);
		}
		pauseVideo();

	}

	/**
	 * 选中
	 *
	 * @param isNext   是否是下一页，手指向上滑动
	 */
	@Override
	public void onPageSelected(int position, boolean isNext, boolean isBottom) {
		// Any running countdown is finished and dropped before the new page is handled.
		if (mCountDownTimer != null) {
			mCountDownTimer.onFinish();
			mCountDownTimer = null;
		}
		Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom + "下一页:" + isNext);

		// state resets to 1 on any page before the last and increments on the last page; after a
		// second consecutive selection of the last page it exceeds 2 and the handler returns, e.g.
		// 5 videos: position 4 gives state 2 and plays, position 4 again gives 3 and stops.
		if(position <= mList.size() - 2) {
			state = 1;
		}
        if (position > mList.size() - 2) {
            state++;
        }
        if (state > 2) {
            return;
        }
        resultBean = mList.get(position);
        // Gift history is loaded only for the uploader or a VIP; pending messages from the
        // previous video are dropped first.
        if (uid == AppStatus.ownUserInfo.getUserId() || AppStatus.ownUserInfo.isVip()) {
            removeMessage();
            getGiftSendRecord(resultBean);
        }
		// Same pay gate as onResume, applied to the newly selected page.
		if (uid != AppStatus.ownUserInfo.getUserId() && !(AppStatus.ownUserInfo.isVip())) {
			if (resultBean.isFree()) {
				playVideo(position);
			} else {
				if (resultBean.isCostVideo()) {
					playVideo(position);
				} else {
					showPayForVideoDialog();//显示支付金额对话框；
				}
			}
		} else {
			playVideo(position);
		}
    }

    /**
     * Requests the VIDEO gift records of the given video and starts replay from the first record.
     */
    private void getGiftSendRecord(AnchorInformationEntity.DataBean.UserVideosBean resultBean) {
		requestParam = new RequestParam(HttpAPI.getGiftSendRecord
                (resultBean.getId()));
		requestParam.put("typeEnum", "VIDEO");
		HttpSender.enqueueGet(requestParam, new JsonCallback<GiftSendRecordEntity>() {
			@Override
			public void onSuccess(GiftSendRecordEntity respone) {
				// The old list is cleared before being replaced; a null response list leaves
				// replay idle because showGiftSendRecordList checks for null.
				if (giftSendRecordList != null) {
					giftSendRecordList.clear();
				}
				giftSendRecordList = respone.getData();
				// 新列表从头开始展示
				i = 0;
				showGiftSendRecordList();
			}
		});
	}

    private GiftManager giftManager;
    private List<GiftSendRecordEntity.DataBean> giftSendRecordList = new ArrayList<GiftSendRecordEntity.DataBean>();
	private GiftSendRecordEntity.DataBean dataBean;
	/**
	 * Count of gift records shown so far; the handler increments it before reading index i - 1.
	 */
	int i = 0;
	private GiftControlLayout giftControlLayout;
	private GiftPanelView giftPanelView;

	/**
	 * 展示接口收到的历史礼物，设置展示参数
	 */
	private void showGiftAnimation() {
		// Builds sender and receiver from the history record and queues the gift in the control
		// layout with its quantity as count and end number.
		Gift gift = null;
		try {
			gift = giftManager.getGiftWithId(dataBean.getGiftId());
			OTOMsgProto.User fromUser = OTOMsgProto.User.newBuilder()
                    .setNickName(dataBean.getFormNickName())
                    .setSmallImage(dataBean.getFormBigImage())
                    .setId(dataBean.getSenderId())
                    .build();
			OTOMsgProto.User toUser = OTOMsgProto.User.newBuilder()
                    .setNickName(dataBean.getToNickName())
                    .setSmallImage(dataBean.getToBigImage())
                    .setId(dataBean.getReceiverId())
                    .build();
			gift.setFormUser(fromUser);
			gift.setToUser(toUser);
			gift.setCount(dataBean.getQuantity());
			gift.setEndNum(dataBean.getQuantity());
			giftControlLayout.addGift(gift);
			// The next SHOW_GIFT message is posted after this gift is queued. If anything above
			// throws, the catch posts it instead, so the remaining records are still shown.
			showGiftSendRecordList();
		} catch (Exception e) {
			e.printStackTrace();
			showGiftSendRecordList();
		}
	}

	/**
	 * 展示收到礼物的列表
	 */
	private void showGiftSendRecordList() {
		if (giftSendRecordList != null && giftSendRecordList.size() > 0) {
			// Each record waits one second, so records appear one per second.
			handler.sendEmptyMessageDelayed(SHOW_GIFT, 1 * 1000);
		}
	}

	/**
	 * 礼物展示
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Example with 3 records: messages 1 to 3 show indexes 0 to 2, and the fourth has i =
			// 4, beyond the size, so the queue is cleared and replay ends.
			if (msg.what == SHOW_GIFT) {
				i++;
				if (i <= giftSendRecordList.size()) {
					dataBean = giftSendRecordList.get(i - 1);
                    DebugLog.e("礼物展示",""+i);
                    showGiftAnimation();
				} else {
					removeMessage();
				}
			}
		}
	};

	/**
	 * @param view	  属性动画执行对象
	 * @param shakeFactor 角度变化因子
	 */
	public ObjectAnimator tada(View view, float shakeFactor) {
		// Scale dips to 0.9 over the first 20%, holds 1.1 from 30% to 90% and returns to 1;
		// rotation alternates around ±3 × shakeFactor degrees, e.g. factor 2 swings ±6°.
		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat
				(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat
				(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
		PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor), Keyframe.ofFloat(.2f, -3f * shakeFactor), Keyframe.ofFloat
                (.3f, 3f * shakeFactor), Keyframe.ofFloat(.4f, -3f * shakeFactor), Keyframe.ofFloat(.5f, 3f *
                shakeFactor),
				Keyframe.ofFloat(.6f, -3f * shakeFactor), Keyframe.ofFloat(.7f, 3f *
                shakeFactor), Keyframe.ofFloat(.8f, -3f * shakeFactor), Keyframe.ofFloat(0.9f, 3f * shakeFactor),
				Keyframe.ofFloat(1f, 0f));
		// Returned unstarted with a 1000 ms duration; the caller must call start().
		return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
	}

	@Override
	public void onClick(View view) {
		// Back closes the screen; the follow button toggles based on the current follow flag.
		if (view.getId() == R.id.rl_back) {//返回
            finish();
		} else if (view.getId() == R.id.tv_add_follow) {//关注
            if (follow) {
                cancleFollow(uid);
            } else {
                addFollow(uid);
            }
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields after the base class's onCreate has run.
		ButterKnife.bind(this);
	}
	/**
	 * Counter used by onPageSelected to limit repeated selections of the last page.
	 */
	private int state = 1;
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
		// Only events whose source value is 2 open the recharge dialog.
		if (goToRechargeDialogEvent.getFromWhere() == 2) {
			showGoToRechargeDialog();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishVideoCover finishVideoCover) {
        finish();
    }

	/**
	 * Built once and reused; the listener opens recharge and closes the dialog.
	 */
	private void showGoToRechargeDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (goToChargeDialog == null) {
					goToChargeDialog = new GoToChargeDialog(VideoPlayActivity.this);
					goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
				}
				goToChargeDialog.show();
				goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
					@Override
					public void onLookClick() {
						RechargeActivity.startActivity(VideoPlayActivity.this);
						goToChargeDialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
		// Error code 0 means the send went through; any other code shows the server message.
		if (sendGiftResp.getErr().getCode() == 0) {
			Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
			// Only gifts of type 1 are animated in the gift channel.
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
		// The balance shown in the panel is updated from the response whether or not the send
		// failed.
		if (giftPanelView != null) {
			giftPanelView.updateCash(sendGiftResp.getCoin());
		}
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
		// Any touch down outside handled child views closes the gift panel.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			hideGiftView();
		}
		return super.onTouchEvent(event);
    }
}
