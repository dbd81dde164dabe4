/*
 * Shows incoming gifts in up to MAX_CHANNEL_COUNT channel views stacked from the bottom of the
 * layout, and queues gifts when every channel is busy. addGift either merges the gift into a
 * channel already showing the same gift, carries the count on from a dismissing channel or a gift
 * shown in the last 5 seconds, puts it in an idle channel, or queues it. When a channel finishes,
 * onDismiss records its gift as recently shown and hands the channel the next queued gift, or
 * detaches it. Gift rains and lucky wins are matched to showing or queued gifts by sender,
 * receiver and gift id. switchRoom, also run on detach, empties the queue and recent list and
 * cancels channel animations.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixderen.module.lib.utils.DeviceUtil;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.entity.GiftRain;
import com.zennolio.usee.module_work.entity.LuckyWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示礼物
 */
public class GiftControlLayout extends FrameLayout implements GiftChannelLayout.OnDismissListener {
    /**
     * Key of the single-entry map posted on the default EventBus to carry a GiftRain.
     */
    public static String ShowGiftRain = "showGiftRain";
    private List<GiftChannelLayout> giftChannels = new ArrayList<>();
    /**
     * Waiting queue; getNextGift takes from the head, and addGift orders entries by how they
     * involve the own user.
     */
    private List<Gift> giftList = new LinkedList<>();
    private GiftChannelLayout.OnCurrentListener onCurrentListener;
    /**
     * Gifts that finished showing, each stamped with its last show time; entries older than 5000
     * ms are dropped lazily while addGift scans.
     */
    private List<Gift> showedGiftMap = new LinkedList<>();
    private boolean anim = true;
    private int CHANNEL_HEIGHT;
    /**
     * Default only; onSizeChanged replaces it with the number of 80dp slots that fit.
     */
    private int MAX_CHANNEL_COUNT = 4;

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CHANNEL_HEIGHT = DeviceUtil.dp2px(context, 100);
    }

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnCurrentListener(GiftChannelLayout.OnCurrentListener onCurrentListener) {
        this.onCurrentListener = onCurrentListener;
    }

    /**
     * The listener is read here, so channels created before setOnCurrentListener keep the earlier
     * value.
     */
    private GiftChannelLayout newGiftChannel(int bottomMargin) {
        GiftChannelLayout giftChannel = new GiftChannelLayout(getContext());
        giftChannel.setAnim(anim);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CHANNEL_HEIGHT);
        params.bottomMargin = bottomMargin;
        params.gravity = Gravity.BOTTOM;
        giftChannel.setLayoutParams(params);
        giftChannel.setOnDismissListener(this);
        giftChannel.setOnGiftListener(onCurrentListener);
        return giftChannel;
    }

    /*
     * 合并正在显示的相同礼物；否则放入空闲通道，没有空闲通道时加入等待队列
     * */
    public void addGift(Gift newGift) {
        List<GiftChannelLayout> giftChannels = this.giftChannels;
        for (int i = 0, channelSize = giftChannels.size(); i < channelSize; i++) {
            GiftChannelLayout giftChannel = giftChannels.get(i);
            // Only a channel that is showing and not dismissing can absorb the gift into its
            // running display.
            if (!giftChannel.isSameGift(newGift) || giftChannel.isDismissing() || !giftChannel.isShowing()) {
                continue;
            }
            giftChannel.receiveSameGift(newGift);
            return;
        }

        boolean isOverlay = false;
        for (int i = 0, channelSize = giftChannels.size(); i < channelSize; i++) {
            GiftChannelLayout giftChannel = giftChannels.get(i);
            // A same gift on a dismissing channel continues its count: current endNum 10 plus a
            // new count of 3 gives endNum 13.
            if (giftChannel.isSameGift(newGift) && giftChannel.isDismissing()) {
                Gift currentGift = giftChannel.getCurrentGift();
                newGift.setEndNum(currentGift.getEndNum() + newGift.getCount());
                isOverlay = true;
                break;
            }
        }

        if (!isOverlay) {
            List<Gift> showedGiftList = showedGiftMap;
            // The index advances only when nothing was removed, because removal shifts the next
            // entry into position i.
            for (int i = 0; showedGiftList.size() > i; ) {
                Gift showedGift = showedGiftList.get(i);
                if (System.currentTimeMillis() - showedGift.getLastShowTime() > 5000) {
                    showedGiftList.remove(i);
                    continue;
                }
                if (newGift.equals(showedGift)) {
                    // A same gift shown within 5 seconds also continues the count; the entry is
                    // removed so it is not merged again.
                    newGift.setEndNum(showedGift.getEndNum() + newGift.getCount());
                    showedGiftList.remove(i);
                    break;
                }
                i++;
            }
        }

        // Slot i sits i*80dp above the bottom, so slot 2 is 160dp up; missing slots are created
        // lazily and idle ones reused.
        for (int i = 0; i < MAX_CHANNEL_COUNT; i++) {
            if (giftChannels.size() <= i) {
                GiftChannelLayout giftChannel = newGiftChannel(DeviceUtil.dp2px(getContext(), i * 80));
                addView(giftChannel);
                giftChannels.add(giftChannel);
                giftChannel.showGiftEffects(newGift);
                return;
            } else {
                GiftChannelLayout giftChannel = giftChannels.get(i);
                if (giftChannel.getParent() == null) {
                    // A channel detached by showNextGift is re-added at its own index to keep the
                    // view order.
                    addView(giftChannel, i);
                }
                if (!giftChannel.isShowing()) {
                    giftChannel.showGiftEffects(newGift);
                    return;
                }
            }
        }

        //加入
        int myIdx = AppStatus.ownUserInfo.getUserId();
        int size = giftList.size();
        boolean isAdded = false;
        for (int i = 0; i < size; i++) {
            Gift tmpGift = giftList.get(i);
            if (tmpGift.equals(newGift)) {
                tmpGift.setCount(tmpGift.getCount() + newGift.getCount());
                tmpGift.setEndNum(tmpGift.getEndNum() + newGift.getCount());
                newGift = tmpGift;
                isAdded = true;
                break;
            }

            if (tmpGift.getFormUser().getId() == myIdx) {
                continue;
            }
            if (newGift.getFormUser().getId() == myIdx) {
                giftList.add(i, newGift);
                isAdded = true;
                break;
            }
            if (tmpGift.getToUser().getId() == myIdx) {
                continue;
            }
            if (newGift.getToUser().getId() == myIdx) {
                giftList.add(i, newGift);
                isAdded = true;
                break;
            }
        }

        // Nothing outranked and no equal gift, so the gift goes to the tail.
        if (!isAdded) {
            giftList.add(newGift);
        }
    }

    public boolean hasNextGift() {
        List<Gift> giftList = this.giftList;
        return giftList != null && giftList.size() > 0;
    }

    /**
     * Returns null on an empty queue, which showNextGift treats as the end of the channel's work.
     */
    private Gift getNextGift() {

        List<Gift> giftList = this.giftList;
        if (!hasNextGift()) {
            return null;
        }
        return giftList.remove(0);
    }

    /**
     * A rain for a gift on screen is posted at once. Otherwise it is attached to the first
     * matching queued gift and posted when that gift is shown. With no match it is dropped.
     */
    public void addGiftRain(GiftRain rain) {
        for (int i = 0, channelSize = giftChannels.size(); i < channelSize; i++) {
            GiftChannelLayout giftChannel = giftChannels.get(i);
            Gift currentGift = giftChannel.getCurrentGift();
            if (!rainBelongToGift(rain, currentGift)) {
                continue;
            }

            Map<String, Object> map = new HashMap<>();
            map.put(ShowGiftRain, rain);
            EventBus.getDefault().post(map);
            return;
        }

        for (Gift gift : giftList) {
            if (rainBelongToGift(rain, gift)) {
                gift.setGiftRain(rain);
                break;
            }
        }
    }

    /**
     * Unlike addGiftRain, every matching showing channel gets the win and it is also attached to
     * the first matching queued gift.
     */
    public void addLuckyWin(LuckyWin win) {
        for (int i = 0, channelSize = giftChannels.size(); i < channelSize; i++) {
            GiftChannelLayout giftChannel = giftChannels.get(i);
            if (giftChannel.isDismissing()) {
                continue;
            }
            Gift currentGift = giftChannel.getCurrentGift();
            if (!winBelongToGift(win, currentGift)) {
                continue;
            }

            if (!giftChannel.isShowing()) {

                continue;
            }
            giftChannel.showLuckyWin(win);

        }

        for (Gift gift : giftList) {
            if (winBelongToGift(win, gift)) {
                List<LuckyWin> winList = new ArrayList<>();
                winList.add(win);
                gift.addWins(winList);
                break;
            }
        }
    }

    /**
     * The null check covers channels that have no current gift.
     */
    private boolean winBelongToGift(LuckyWin win, Gift gift) {
        return gift != null &&
                win.getFromUserIdx() == gift.getFormUser().getId() &&
                win.getToUserIdx() == gift.getToUser().getId() &&
                win.getId() == gift.getId();
    }

    private boolean rainBelongToGift(GiftRain rain, Gift gift) {
        return rain.getFromIdx() == gift.getFormUser().getId() &&
                rain.getToIdx() == gift.getToUser().getId() &&
                rain.getId() == gift.getId();
    }


    /**
     * Channel count is (h - 20dp) / 80dp; a height of 350dp gives 330 / 80 = 4 channels. Channels
     * past the count become INVISIBLE, and a channel becoming visible while idle and detached is
     * given the next queued gift.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int singleGiftChannelHeight = DeviceUtil.dp2px(getContext(), 80);
        int giftChannelHeight = h - DeviceUtil.dp2px(getContext(), 20);
        int giftChannelCount = giftChannelHeight / singleGiftChannelHeight;
        MAX_CHANNEL_COUNT = giftChannelCount;
        List<GiftChannelLayout> giftChannels = this.giftChannels;
        for (int i = 0, size = giftChannels.size(); i < size; i++) {
            GiftChannelLayout giftChannel = giftChannels.get(i);
            int visibility = i < giftChannelCount ? VISIBLE : INVISIBLE;
            if (giftChannel.getVisibility() != visibility) {
                giftChannel.setVisibility(visibility);
                if (visibility == VISIBLE && !giftChannel.isShowing() && hasNextGift()
                        && giftChannel.getParent() == null) {
                    addView(giftChannel, i);
                    showNextGift(giftChannel, null);
                }
            }
        }
    }

    @Override
    public void onDismiss(GiftChannelLayout giftChannel, Gift preGift) {
        showNextGift(giftChannel, preGift);
    }

    /**
     * Runs when a channel dismisses or becomes visible again; channels made invisible are detached
     * instead of reused.
     */
    private void showNextGift(GiftChannelLayout giftChannel, Gift preGift) {
        if (giftChannel.getVisibility() != VISIBLE) {
            removeView(giftChannel);
            return;
        }

        if (preGift != null) {
            // Re-adding moves the gift to the end with a fresh time so addGift can continue its
            // count for 5 seconds.
            List<Gift> showedGiftList = showedGiftMap;
            if (showedGiftList.contains(preGift)) {
                showedGiftList.remove(preGift);
            }
            preGift.setLastShowTime(System.currentTimeMillis());
            showedGiftList.add(preGift);
        }

        Gift nextGift = getNextGift();
        if (nextGift == null) {
            // The channel stays in giftChannels, and addGift re-attaches it later.
            removeView(giftChannel);
        } else {
            giftChannel.showGiftEffects(nextGift);
            if (nextGift.getGiftRain() != null) {
                Map<String, Object> map = new HashMap<>();
                map.put(ShowGiftRain, nextGift.getGiftRain());
                EventBus.getDefault().post(map);
                // Cleared so the rain is posted only once.
                nextGift.setGiftRain(null);
            }
        }
    }

    /**
     * Channels are cancelled but kept, so they are reused in the next room.
     */
    public void switchRoom() {
        giftList.clear();
        showedGiftMap.clear();
        for (int i = 0, size = giftChannels.size(); i < size; i++) {
            giftChannels.get(i).cancelAnim();
        }
    }

    /**
     * Channels created later get the flag through newGiftChannel.
     */
    public void setAnim(boolean anim) {
        this.anim = anim;
        for (GiftChannelLayout giftChannelLayout : giftChannels) {
            giftChannelLayout.setAnim(anim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        switchRoom();
    }
}
