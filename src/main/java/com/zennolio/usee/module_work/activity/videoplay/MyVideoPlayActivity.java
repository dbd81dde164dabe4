/*
 * Full-screen vertical pager of the user's own videos. startActivity passes the list and a start
 * index through the Intent, and initView reads them back, installs a ViewPagerLayoutManager and
 * adapter, and scrolls to that index. Pager callbacks drive playback: they start the player in the
 * first attached item on init and on each selection, and pause the shared GSYVideoManager when a
 * page is released. onResume and onPause pair the wake lock with resuming and pausing playback. A
 * Handler loop can replay gift send records one per second, and tada builds a shake-and-scale
 * animation.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zennolio.usee.module_agora.view.EmptyControlVideo;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.GiftSendRecordEntity;
import com.zennolio.usee.module_work.GsonEntity.MyVideoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoBaseActivity;
import com.zennolio.usee.module_work.adapter.MyVideoPlayAdapter;
import com.zennolio.usee.module_work.view.layout_manager.OnViewPagerListener;
import com.zennolio.usee.module_work.view.layout_manager.ViewPagerLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyVideoPlayActivity extends ShortVideoBaseActivity implements OnViewPagerListener {

    private static final String TAG = "ShortVideoPlayActivity";

    @BindView(R2.id.ShortVideoPlayRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.short_video_loading)
    LinearLayout short_video_loading;

    @BindView(R2.id.short_video_loading_image)
    SimpleDraweeView short_video_loading_image;

    private EmptyControlVideo videoView;

    private ViewPagerLayoutManager mLayoutManager;
    private SimpleDraweeView iv_video_show_picture;
    private MyVideoPlayAdapter mAdapter;
    /**
     * Index of the video to open first, read from the Intent extras.
     */
    private int position;
    private PowerManager mPowerManager = null;
    private PowerManager.WakeLock mWakeLock = null;

    @BindView(R2.id.rl_back)
    RelativeLayout rlBack;

    List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos = new ArrayList<>();
    private List<GiftSendRecordEntity.DataBean> giftSendRecordList = new ArrayList<>();
    private List<MyVideoEntity.DataBean> mList = new ArrayList<>();

    @BindView(R2.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private CountDownTimer mCountDownTimer;
    private int mVideoPercents;
    /**
     * Counts selections of the last page. It is reset to 1 when any earlier page is selected and
     * raised on each selection of the last page.
     */
    private int state = 1;

    public static void startActivity(Context mContext, int position, List<MyVideoEntity.DataBean> userVideos) {
        Intent intent = new Intent(mContext, MyVideoPlayActivity.class);
        intent.putExtra("position", position);
        // The cast requires the runtime list to be Serializable, such as an ArrayList. Any other
        // List type throws ClassCastException here.
        intent.putExtra("userVideos", (Serializable) userVideos);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity__my_video_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTranslucentStatusBar();
        // Read back from the extra that startActivity wrote. It is null if that extra is absent.
        mList = (List<MyVideoEntity.DataBean>) getIntent().getSerializableExtra("userVideos");
        position = getIntent().getExtras().getInt("position");
        // Shows the bundled loading image through a resource URI.
        FrescoUtil.loadUrl("res:///" + R.drawable.room_load, short_video_loading_image);
        setData();
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = this.mPowerManager.newWakeLock(0x1A, "My Lock");
        // Pull-to-refresh is enabled only when there is more than one video. A null or single-item
        // list disables it.
        if (mList != null && mList.size() > 1) {
            /*设置刷新指示器的位置*/
            srlRefresh.setProgressViewOffset(false, 100, 200);
            /*设置刷新监听*/
            srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    /*数据也许是新数据，可以调适配器刷新*/
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The spinner is stopped at once, because no request is made.
                    stopRefreshLoading();
                }
            });
        } else {
            srlRefresh.setEnabled(false);
        }

    }

    private void stopRefreshLoading() {
        if (srlRefresh != null)
            srlRefresh.setRefreshing(false);
    }

    private void setData() {
        setRecycleViewAdapter();
    }

    private void setRecycleViewAdapter() {
        // Back clicks go to onClick, which finishes the activity.
        rlBack.setOnClickListener(this);
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MyVideoPlayAdapter(MyVideoPlayActivity.this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Registers this activity for the manager's onInitComplete, onPageSelected and
        // onPageRelease callbacks.
        mLayoutManager.setOnViewPagerListener(this);
        // Puts the chosen video at the top with no offset. For example, position 3 opens the
        // fourth video.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        mLayoutManager.setStackFromEnd(true);
    }

    @Override
    protected void initDate() {

    }


    private void playVideo(final int position) {
        // Returns quietly until the RecyclerView has laid out at least one child.
        if (mRecyclerView == null) return;
        if (mRecyclerView.getChildCount() <= 0) return;

        // The player is looked up in the first attached child, whatever position was passed.
        final View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) return;

        videoView = (EmptyControlVideo) itemView.findViewById(R.id.item_short_video_player);
        iv_video_show_picture = (SimpleDraweeView) itemView.findViewById(R.id.item_short_video_preview);
        if (iv_video_show_picture != null) {
            // The preview image is made visible before playback starts.
            iv_video_show_picture.setVisibility(View.VISIBLE);
        }
        videoView.startPlayLogic();
    }

    @Override
    protected void onResume() {
        // The lock is taken on every resume and released on every pause, so acquire and release
        // stay paired across the lifecycle.
        mWakeLock.acquire();
        resumeVideo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Playback is paused before the wake lock is released.
        pauseVideo();
        mWakeLock.release();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing the handler stops queued gift messages from running after the activity is
        // destroyed.
        removeMessage();
        super.onDestroy();
    }

    private void removeMessage() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resumeVideo() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getChildCount() <= 0) return;

        final View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) return;

        videoView = (EmptyControlVideo) itemView.findViewById(R.id.item_short_video_player);
        Rect rect = new Rect();
        videoView.getLocalVisibleRect(rect);
        // Resumes the player held by the shared GSYVideoManager.
        GSYVideoManager.onResume();
    }

    public void pauseVideo() {
        // Pauses the player held by the shared GSYVideoManager, whichever page is showing.
        GSYVideoManager.onPause();
    }


    @Override
    public void onInitComplete(int position) {
        Log.e(TAG, "onInitComplete" + position);
        // The first page is laid out after onResume, so it starts playing here.
        playVideo(position);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
        // Leaving a page pauses the shared player. The next page starts playing in onPageSelected.
        pauseVideo();
    }

    @Override
    public void onPageSelected(final int position, boolean isNext, boolean isBottom) {
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
            mCountDownTimer = null;
        }
        Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom + "下一页:" + isNext);
        // Example with 5 videos: selecting any of positions 0 to 3 resets state to 1. The first
        // selection of position 4 raises state to 2 and still plays. A second consecutive
        // selection of position 4 raises it to 3 and returns without playing.
        if (position <= mList.size() - 2)
            state = 1;

        if (position > mList.size() - 2) {
            state++;
        }
        if (state > 2)
            return;

        playVideo(position);
    }

    /**
     * The gift record currently being shown. The handler sets it before calling showGiftAnimation,
     * which reads it.
     */
    private GiftSendRecordEntity.DataBean dataBean;

    private static final int SHOW_GIFT = 1;
    /**
     * One-based count of SHOW_GIFT messages handled. Record giftShowIndex - 1 is the one shown.
     */
    int giftShowIndex = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_GIFT) {
                // Example with 2 records: the first two messages show records 0 and 1. The third
                // message finds index 3 > 2 and clears the queue.
                giftShowIndex++;
                if (giftShowIndex <= giftSendRecordList.size()) {
                    dataBean = giftSendRecordList.get(giftShowIndex - 1);
                    DebugLog.e("礼物展示", "" + giftShowIndex);
                    showGiftAnimation();
                } else {
                    removeMessage();
                }
            }
        }
    };

    private void showGiftAnimation() {
        try {
            // Builds the sender and receiver users from the record. It then sets the quantity as
            // both the count and the end number on the gift before adding it.
            Gift gift = giftManager.getGiftWithId(dataBean.getGiftId());
            OTOMsgProto.User formUser = OTOMsgProto.User.newBuilder().setNickName(dataBean.getFormNickName())
                    .setSmallImage(dataBean.getFormBigImage())
                    .setId(dataBean.getSenderId())
                    .build();

            OTOMsgProto.User toUser = OTOMsgProto.User.newBuilder().setNickName(dataBean.getToNickName())
                    .setSmallImage(dataBean.getToBigImage())
                    .setId(dataBean.getReceiverId())
                    .build();
            gift.setFormUser(formUser);
            gift.setToUser(toUser);
            gift.setCount(dataBean.getQuantity());
            gift.setEndNum(dataBean.getQuantity());
            giftControlLayout.addGift(gift);
            // The next message is queued only after the gift is added. Any exception above skips
            // this call and ends the loop.
            showGiftSendRecordList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGiftSendRecordList() {
        if (giftSendRecordList != null && giftSendRecordList.size() > 0) {
            // The loop repeats every 1000 ms while records exist, and the index check in the
            // handler ends it.
            handler.sendEmptyMessageDelayed(SHOW_GIFT, 1000);
        }
    }

    /**
     * Returns a 1000 ms animator that the caller must start. Scale drops to 0.9 up to 20%, holds
     * at 1.1 from 30% to 90%, and returns to 1. Meanwhile the view rotates back and forth by 3 ×
     * shakeFactor degrees and ends at 0.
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
                Keyframe.ofFloat(1f, 0)
        );
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }


    @Override
    public void onClick(View v) {
        // Only the back area is handled; any other click is ignored.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
