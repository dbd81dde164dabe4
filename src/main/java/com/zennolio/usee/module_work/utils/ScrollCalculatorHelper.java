/*
 * Auto-plays one video in a RecyclerView feed of DynamicBean items. The host forwards scroll
 * events: onScroll records the visible window, and when scrolling settles playVideo walks the
 * visible children and starts the first player that is fully shown, centred within the list's
 * screen bounds and viewable by the current user. playPosition remembers the adapter position last
 * started so that item is not restarted, unless setResume asked for a replay.
 */
package com.zennolio.usee.module_work.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.entity.DynamicBean;

import java.util.ArrayList;
import java.util.List;

public class ScrollCalculatorHelper {
    private static final String TAG = "ScrollCalculatorHelper";
    private int firstVisible = 0;
    private int lastVisible = 0;
    private int visibleCount = 0;
    /**
     * View id of the video player inside each item layout, looked up with findViewById.
     */
    private int playId;

    /**
     * Adapter position of the item last started; -1 until one has played.
     */
    private int playPosition = -1;

    /**
     * Indexed by adapter position minus the adapter's header count.
     */
    private List<DynamicBean> mVideoList = new ArrayList<>();
    private boolean isResume = false;

    public ScrollCalculatorHelper(int videoPlayerId, List<DynamicBean> mVideoList) {
        playId = videoPlayerId;
        this.mVideoList = mVideoList;
    }

    /**
     * Runs an idle-state pass; with resume true the qualifying item starts again even if it is the
     * one already playing.
     */
    public void setResume(RecyclerView recyclerView, boolean resume) {
        isResume = resume;
        onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(recyclerView);
        }
    }

    /**
     * The window is updated only when the first visible position changes; visibleCount bounds the
     * child loop in playVideo.
     */
    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        if (firstVisible == firstVisibleItem) {
            return;
        }

        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        visibleCount = visibleItemCount;
    }

    /**
     * 播放可见区域内第一个完整显示且可观看的视频
     *
     * @param recyclerView
     */
    public void playVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Screen y range of the list, e.g. a top at 200 and a height of 1600 give 200 to 1800.
            int rangeTop = getViewScreenLocation(recyclerView)[1];
            int rangeBottom = getViewScreenLocation(recyclerView)[1] + recyclerView.getHeight();
            Log.i(TAG, "rangeTop: " + rangeTop + "------rangeBottom: " + rangeBottom);
            for (int i = 0; i < visibleCount; i++) {
                DynamicBean dynamicBean = null;
                // getChildAt indexes laid-out children, not adapter positions, so the position is
                // read back with getPosition.
                View itemView = layoutManager.getChildAt(i);
                if (itemView == null) {
                    continue;
                }
                // Positions below the header count belong to headers and have no DynamicBean;
                // position 3 with one header maps to list index 2.
                if (layoutManager.getPosition(itemView) - ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount() >= 0) {
                    dynamicBean = mVideoList.get(layoutManager.getPosition(itemView) - ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount());
                }

                if (itemView != null && itemView.findViewById(playId) != null && (layoutManager.getPosition(itemView) - ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount() >= 0) && dynamicBean.getType() == 2
                        && !TextUtils.isEmpty(dynamicBean.getUrls())) {
                    GSYBaseVideoPlayer gsyBaseVideoPlayer = itemView.findViewById(playId);
                    Rect currentPos = new Rect();
                    gsyBaseVideoPlayer.getLocalVisibleRect(currentPos);
                    int videoheight = gsyBaseVideoPlayer.getHeight();
                    // The video may play when the viewer owns the post, it costs nothing, the
                    // viewer is VIP or it has been paid for; any other item is skipped.
                    if ((AppStatus.ownUserInfo.getUserId() == Integer.valueOf(dynamicBean.getUserId()) || dynamicBean.getCost() <= 0 || AppStatus.ownUserInfo.isVip()
                            || dynamicBean.isPayFlag())) {
                        //播放控件需完整显示
                        if (currentPos.top != 0 || currentPos.bottom != videoheight) {
                            continue;
                        }
                    } else {
                        continue;
                    }

                    Log.i(TAG, "playVideo: " + layoutManager.getPosition(itemView) + "isResume:" + isResume);
                    if (gsyBaseVideoPlayer != null) {
                        // Screen y of the player's centre, e.g. height 400 placed at y 900 gives
                        // 1100, which must fall inside the list's range.
                        int playTop = gsyBaseVideoPlayer.getHeight() / 2 + getViewScreenLocation(gsyBaseVideoPlayer)[1];

                        if (playTop < rangeTop || playTop > rangeBottom) {
                            continue;
                        }

                        // Both branches return, so the pass stops at the first item that passes
                        // the checks, whether it starts it or it is already the one playing.
                        if (playPosition != layoutManager.getPosition(itemView) || isResume) {//isResume为true时同一位置也重新播放
                            if (isResume) {
                                isResume = false;
                            }
                            playPosition = layoutManager.getPosition(itemView);
                            gsyBaseVideoPlayer.startPlayLogic();
                            Log.i(TAG, "playVideo:播放");
                            return;
                        }
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int[] getViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
