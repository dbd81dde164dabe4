/*
 * Shows a list of video URLs as full-screen pages that scroll vertically, and plays the page that
 * is on screen. The two launch helpers put either one URL or a list plus a start index into the
 * Intent. initView reads them back, builds a ViewPagerLayoutManager and a ViewVideoPlayAdapter
 * over the URL list, and scrolls to the start page. The layout manager's page callbacks pause the
 * shared GSYVideoManager player and start the player in the RecyclerView's first child. onResume
 * and onPause hold a wake lock while the screen is visible and resume or pause playback. Gift-send
 * responses delivered on the main thread become gift animations in the gift container.
 */
package com.zennolio.usee.module_work.activity.viewPic;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.CacheListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zennolio.usee.module_agora.view.EmptyControlVideo;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoBaseActivity;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.dialog.PayForVideoDialog;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;
import com.zennolio.usee.module_work.view.layout_manager.OnViewPagerListener;
import com.zennolio.usee.module_work.view.layout_manager.ViewPagerLayoutManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the item-child click handler for the adapter, the page listener for the layout manager
 * and the current-gift listener for the gift container.
 */
public class ViewVideoPlayActivity extends ShortVideoBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnViewPagerListener,
        GiftChannelLayout.OnCurrentListener {


    private static final String TAG = "ShortVideoPlayActivity";
    @BindView(R.id.ShortVideoPlayRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.short_video_loading)
    LinearLayout short_video_loading;
    @BindView(R.id.short_video_loading_image)
    SimpleDraweeView short_video_loading_image;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.rl_video_cover)
    RelativeLayout rlVideoCover;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private ImageView iv_play;
    private ViewVideoPlayAdapter mAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    private boolean follow;
    /**
     * Intent extra holding the index of the page to open first; it defaults to 0 when absent.
     */
    public static final String POSITION_KEY = "POSITION_KEY";
    /**
     * Intent extra holding a single URL; it is read only when LIST_URL_KEY is absent.
     */
    public static final String URL_KEY = "URL_KEY";
    public static final String LIST_URL_KEY = "LIST_URL_KEY";
    private PowerManager mPowerManager = null;
    private PowerManager.WakeLock mWakeLock = null;
    List<AnchorInformationEntity.DataBean.UserVideosBean> mList = new ArrayList<>();
    List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos = new ArrayList<>();
    private View iv_video_show_picture;
    private int mVideoPercents;
    private RecyclerView.ViewHolder viewHolder;
    private EmptyControlVideo videoView;
    private float canSignPostition;
    private String data;
    private CountDownTimer mCountDownTimer;
    private long totalProgress;
    private long curProgress;
    private Timer timer;
    private TextView mCoinsTextView;
    private boolean isShowGoToRechargeDialog;
    private GoToChargeDialog goToChargeDialog;
    private GotoVipOrWatchDialog gotoVipOrWatchDialog;
    private boolean voiceChatOpen;
    private boolean isResume;
    private RequestParam requestParam;
    private PayForVideoDialog payForVideoDialog;

    /**
     * Index of the first page to show; setRecycleViewAdapter clamps it to the last index of urls.
     */
    private int position;

    /**
     * Items handed to the adapter; initView replaces this with the Intent's list, or with a
     * one-item list.
     */
    private List<String> urls = new ArrayList<>();
    private GiftPanelView giftPanelView;
    private GiftManager giftManager;
    private GiftControlLayout giftControlLayout;

    /**
     * Opens the screen on a one-item list built from imgUrl, starting at page 0.
     */
    public static void previewList(Context context, String imgUrl) {
        Intent i = new Intent(context, ViewVideoPlayActivity.class);
        i.putExtra(POSITION_KEY, 0);
        i.putExtra(URL_KEY, imgUrl);
        context.startActivity(i);
    }

    /**
     * initView reads the list back with getStringArrayListExtra, so messageBeanList needs to be an
     * ArrayList of String for the list extra to be found.
     */
    public static void startActivity(Context context, int postion, List<String> messageBeanList) {
        Intent i = new Intent(context, ViewVideoPlayActivity.class);
        i.putExtra(POSITION_KEY, postion);
        i.putExtra(LIST_URL_KEY, (Serializable) messageBeanList);
        context.startActivity(i);
    }


    @Override
    protected int getLayout() {
        return R.layout.chat_activity__video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTranslucentStatusBar();
        urls = getIntent().getStringArrayListExtra(LIST_URL_KEY);
        position = getIntent().getIntExtra(POSITION_KEY, 0);
        // With no list extra, the single URL becomes the whole list; for example previewList(ctx,
        // "u") gives urls = ["u"] and position 0.
        if (urls == null) {
            urls = new ArrayList<>();
            String extraUrl = getIntent().getStringExtra(URL_KEY);
            urls.add(extraUrl);
        }
        initVideoPlayminTime();
        giftManager = GiftManager.getGiftManager(this);
        giftControlLayout = (GiftControlLayout) findViewById(R.id.rl_gift_container);
        giftControlLayout.setAnim(true);
        giftControlLayout.setOnCurrentListener(this);
        FrescoUtil.loadUrl("res:///" + R.drawable.room_load, short_video_loading_image);
        setData();
        setIsFollowing();

        // The wake lock is only created here; onResume acquires it and onPause releases it, so
        // each acquire is paired with one release.
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(26, "My Lock");
        // Pull-to-refresh stays off unless mList has two or more entries; a refresh only redraws
        // the adapter and stops the spinner at once.
        if (mList == null || mList.size() <= 1) {
            srlRefresh.setEnabled(false);
        } else {
            //作用：设置在手指拖动过程中下拉箭头出现的位置
            srlRefresh.setProgressViewOffset(false, 100, 200);
            //作用：设置刷新时的监听事件
            srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    stopRefreshLoading();
                }
            });
        }
    }

    /**
     * The null check covers the case where the bound views have already been cleared by unbind.
     */
    private void stopRefreshLoading() {
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
    }

    /**
     * Copies the VIDEOPLAYMINTIME config string into data; data stays null when the config map has
     * no such entry.
     */
    private void initVideoPlayminTime() {
        LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.VIDEOPLAYMINTIME);
        if (dataBean != null) {
            data = dataBean.getData();
        }
    }

    private void setData() {
        setRecycleViewAdapter();
    }

    /**
     * Clamps the start index, e.g. with 3 URLs and position 5 it becomes 2; with an empty list it
     * becomes -1. The page is then scrolled to with zero offset.
     */
    private void setRecycleViewAdapter() {
        if (urls != null && position > urls.size() - 1) {
            position = urls.size() - 1;
        }
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ViewVideoPlayAdapter(this, urls);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mLayoutManager.setOnViewPagerListener(this);
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        mLayoutManager.setStackFromEnd(true);
    }

    /**
     * Both views route their clicks to onClick, which acts only on the back button.
     */
    @Override
    protected void initDate() {
        tvAddFollow.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    /**
     * Works on the RecyclerView's first attached child as the current page. It shows that page's
     * preview image, which stays until the adapter's onPrepared callback fades it out, and then
     * starts that page's player.
     */
    private void playVideo(int position) {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getChildCount() <= 0) return;
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) return;
        videoView = (EmptyControlVideo) itemView.findViewById(R.id.item_short_video_player);
        iv_video_show_picture = itemView.findViewById(R.id.item_short_video_preview);
        if (iv_video_show_picture != null) {
            iv_video_show_picture.setVisibility(View.VISIBLE);
        }
        videoView.startPlayLogic();

    }

    /**
     * stat is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    private void setLoadViewStat(int stat) {
        if (short_video_loading != null) {
            short_video_loading.setVisibility(stat);
        }
    }

    @Override
    protected void onResume() {
        // The wake lock is acquired before playback resumes so the screen stays on while a video
        // plays.
        mWakeLock.acquire();
        resumeVideo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Playback is paused before the wake lock is released.
        pauseVideo();
        mWakeLock.release();
        AppStatus.getProxy().unregisterCacheListener(new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            }
        });
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is optional, so it is cancelled only when one was created.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Restarts playback on the first attached child, like playVideo, but leaves the preview image
     * as it is.
     */
    public void resumeVideo() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getChildCount() <= 0) return;
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) return;
        videoView = (EmptyControlVideo) itemView.findViewById(R.id.item_short_video_player);
        Rect rect = new Rect();
        videoView.getLocalVisibleRect(rect);
        videoView.startPlayLogic();
    }

    /**
     * Pauses the single shared GSY player, whichever page owns it; both onPageRelease and onPause
     * use this.
     */
    public void pauseVideo() {
        GSYVideoManager.onPause();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Caches the clicked row's holder and its play button before the click is acted on; the
        // holder is null when the row is not laid out.
        viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
            BaseViewHolder itemHolder = (BaseViewHolder) viewHolder;
            iv_play = itemHolder.getView(R.id.iv_play);
        }
        // The play button clears the recharge flag and restarts the current page; taps on the
        // player or the preview close the gift panel; gift and call taps do nothing here.
        if (view.getId() == R.id.iv_play) {
            isShowGoToRechargeDialog = false;
            playVideo(position);
        } else if (view.getId() == R.id.iv_video_play_gift || view.getId() == R.id.iv_video_play_call) {
            // 礼物和通话按钮在此不处理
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
     * follow picks both the background and the label of the follow button.
     */
    private void setIsFollowing() {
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

    /**
     * Pausing here stops the outgoing page's sound before the next page starts.
     */
    @Override
    public void onPageRelease(boolean isNext, int position) {
        Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
        pauseVideo();
    }

    /**
     * Counts repeated selections at the last page; 1 means playback is allowed.
     */
    private int state = 1;

    /**
     * finishes any pending countdown, then limits replays at the end of the list. With 5 URLs,
     * pages 0 to 3 reset state to 1. The first selection of page 4 raises it to 2 and plays. A
     * second selection of page 4 raises it to 3 and returns without playing. With one URL, page 0
     * counts as the last page, so only its first selection plays.
     */
    @Override
    public void onPageSelected(int position, boolean isNext, boolean isBottom) {
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
            mCountDownTimer = null;
        }
        Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom + "下一页:" + isNext);
        if (position <= urls.size() - 2) {
            state = 1;
        }
        if (position > urls.size() - 2) {
            state++;
        }
        if (state > 2) {
            return;
        }
        playVideo(position);
    }

    /**
     * Returns an unstarted 1000 ms animator; the caller must start it. Scale dips to 0.9 for the
     * first 20%, holds 1.1 from 30% to 90%, and ends at 1. Rotation swings between plus and minus
     * 3×shakeFactor degrees, e.g. ±6° for a shakeFactor of 2, and ends at 0.
     */
    public ObjectAnimator tada(View view, float shakeFactor) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0f)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The gift channel callbacks below have empty bodies in this screen.
     */
    @Override
    public void showUserDetail(Gift gift) {

    }

    @Override
    public void addSb(GiftChannelLayout showGiftEffects) {

    }

    @Override
    public void onFollowGiftListener(Gift gift) {

    }

    @Override
    public void onInterceptGiftListener(Gift gift) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp msg) {
        // An error code of 0 means success. Only gifts of type 1 get sender, receiver and quantity
        // filled in and are queued for animation. Any other code shows the server's error message.
        // The coin balance in the gift panel is updated in both cases when the panel exists.
        if (msg.getErr().getCode() == 0) {
            Gift gift = giftManager.getGiftWithId(msg.getGiftId());
            if (gift.getType() == 1) {
                gift.setFormUser(msg.getSrcUser());
                gift.setToUser(msg.getDestUser());
                gift.setCount(msg.getQuantity());
                gift.setEndNum(msg.getQuantity());
                giftControlLayout.addGift(gift);
            }
        } else {
            ToastUtil.showToast(msg.getErr().getMsg());
        }
        if (giftPanelView != null) {
            giftPanelView.updateCash(msg.getCoin());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch-down that reaches the activity closes the gift panel before the normal touch
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideGiftView();
        }
        return super.onTouchEvent(event);
    }
}
