/*
 * Runs one gift banner channel. showGiftEffects fills in sender, receiver and icon, then slides
 * the channel in. When the slide-in ends, showZoom animates the count. When the count ends, the
 * layout either promotes a queued repeat through showWaitingGift, which loops back into showZoom,
 * or starts the hide timer. When the timer finishes, hideGiftEffects slides the channel out and
 * hands the finished gift to OnDismissListener. mCurrentGift, mWaitingGift, mTimer, isShowing and
 * isDismissing are shared by these callbacks and decide where repeats and lucky wins go. Lucky
 * wins play one at a time through getWinCount.
 */
package com.zennolio.usee.module_work.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DeviceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.FinishGiftEvent;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.LuckyWin;
import com.zennolio.usee.module_work.manager.FollowGiftManager;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.manager.InterceptGiftManager;
import com.zennolio.usee.module_work.utils.Util;
import com.zennolio.usee.module_work.view.wheelview.NumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftChannelLayout extends FrameLayout {

    /**
     * Receives clicks on the sender head and the follow and intercept badges, and addSb when the
     * user's own gift wins 500 or more.
     */
    private OnCurrentListener currentGiftListener;
    /**
     * Hide timer. It is non-null only from the end of the count until it fires or is cancelled, so
     * null also means the slide-in or the count is still running.
     */
    private CountDownTimer mTimer = null;

    private RelativeLayout mRlGiftInfo;
    private SimpleDraweeView mFromUserHead;
    private TextView mTvFromUserName;
    private TextView mTvToUserName;
    private SimpleDraweeView mIvGiftPicture;

    private RelativeLayout mRlBigWin;
    private TextView mTvBigWinNum;
    private TextView mTvSmallWin;

    private NumView mGiftCountView;
    /**
     * Gift on screen. It is null while idle and is cleared before the dismiss callback runs.
     */
    private Gift mCurrentGift = null;
    /**
     * Repeats of the current gift collected while they cannot be shown yet; showWaitingGift
     * promotes it, or the animated dismissal merges it.
     */
    private Gift mWaitingGift = null;
    private ImageView mIvGiftBackGroundRotate;
    /**
     * True while the slide-out runs, so receiveSameGift and showLuckyWin park their data on
     * mWaitingGift instead of the leaving gift.
     */
    private boolean isDismissing = false;

    /**
     * Set by showGiftEffects and cleared on hide or cancelAnim. The slide-in end and the count end
     * do nothing once it is false.
     */
    private boolean isShowing;

    private RelativeLayout rlFollowGIft;
    private RelativeLayout rlInterceptGift;

    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before intiView because inflation and the later icon lookups read this field.
        this.context = context;
        intiView();
    }

    private void intiView() {
        // Inflating with this as root attaches the layout as children, so the returned view is
        // this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_effects_new, this);
        mRlGiftInfo = (RelativeLayout) view.findViewById(R.id.rlGiftInfo);
        mFromUserHead = (SimpleDraweeView) view.findViewById(R.id.fromUserHead);
        mFromUserHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards while a gift is current, so the listener never gets a null gift
                // from a head click.
                if (null != currentGiftListener && null != mCurrentGift) {
                    currentGiftListener.showUserDetail(mCurrentGift);
                }
            }
        });
        mTvFromUserName = (TextView) view.findViewById(R.id.fromUser_gift);
        mTvFromUserName.setSelected(true);
        mTvToUserName = (TextView) view.findViewById(R.id.toUser_gift);
        mTvToUserName.setSelected(true);
        mIvGiftPicture = (SimpleDraweeView) view.findViewById(R.id.iv_Gift);
        mGiftCountView = (NumView) view.findViewById(R.id.giftCountView);
        mTvSmallWin = (TextView) view.findViewById(R.id.tvSmallWin);
        mRlBigWin = (RelativeLayout) view.findViewById(R.id.rlBigWin);
        mTvBigWinNum = (TextView) view.findViewById(R.id.tvBigWinNum);
        mIvGiftBackGroundRotate = (ImageView) view.findViewById(R.id.iv_rotate);
        rlFollowGIft = (RelativeLayout) view.findViewById(R.id.rl_follow_gift);
        rlFollowGIft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the head click, this passes mCurrentGift as it is, which may be null when
                // the channel is idle.
                if (null != currentGiftListener) {
                    currentGiftListener.onFollowGiftListener(mCurrentGift);
                }
            }
        });
        rlInterceptGift = (RelativeLayout) view.findViewById(R.id.rl_intercept_gift);
        rlInterceptGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != currentGiftListener) {
                    currentGiftListener.onInterceptGiftListener(mCurrentGift);
                }
            }
        });
    }

    private Context context;

    /**
     * 显示礼物效果
     *
     * @param gift
     */
    public void showGiftEffects(Gift gift) {
        // Marks the channel busy before any animation starts, so a cancelAnim during the slide-in
        // stops the chain.
        mCurrentGift = gift;
        isShowing = true;
        GiftManager giftManager = GiftManager.getGiftManager(context);
        List<Gift> giftList = giftManager.getGiftList();
        // Replaces the gift's icon with the icon of the first catalogue entry with the same id;
        // with no match the gift keeps its own icon.
        for (Gift tempGift : giftList) {
            if (tempGift.getId() == gift.getId()) {
                gift.setIcon(tempGift.getIcon());
                break;
            }
        }
        if (TextUtils.isEmpty(gift.getIcon())) {
            mIvGiftPicture.setImageURI(gift.getIcon());
        } else {
            mIvGiftPicture.setImageURI(gift.getIcon());
        }
        handleFollowInterceptGift(gift);
        mFromUserHead.setImageURI(gift.getFormUser().getSmallImage());
        mTvFromUserName.setText(gift.getFormUser().getNickName());
        // A gift addressed to the logged-in user shows the localized "you" string instead of a
        // nickname.
        if (gift.getToUser().getId() == AppStatus.ownUserInfo.getUserId()) {
            mRlGiftInfo.setBackgroundResource(R.drawable.background_gift_channel);
            mTvToUserName.setText(getResources().getString(R.string.you));
        } else {
            mRlGiftInfo.setBackgroundResource(R.drawable.background_gift_channel);
            mTvToUserName.setText(gift.getToUser().getNickName());

        }
        // The slide-in set is built once and reused. Its end listener reads mCurrentGift at end
        // time, so it counts up whichever gift is current then.
        if (anim) {
            if (transXIn == null) {
                // The channel moves from 200dp off the left to X 0 in 150ms while the picture
                // travels 130dp in 300ms, so showZoom starts about 300ms after the start.
                ObjectAnimator tranXFlGiftAnim = ObjectAnimator.ofFloat(this, "X", new float[]{-DeviceUtil.dp2px(context, 200), 0});
                tranXFlGiftAnim.setDuration(150);
                ObjectAnimator tranXIvGiftAnim = ObjectAnimator.ofFloat(mIvGiftPicture, "X", new float[]{0, DeviceUtil.dp2px(context, 130)});
                tranXIvGiftAnim.setDuration(300);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(tranXFlGiftAnim, tranXIvGiftAnim);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (null != mCurrentGift && isShowing) {
                            showZoom(mCurrentGift);
                        }
                    }
                });
                transXIn = animatorSet;
            }
            transXIn.start();
        } else {
            showZoom(mCurrentGift);
        }
        // Starts the first lucky win right away if the gift arrived with wins and no win effect is
        // visible.
        getWinCount();
    }

    /**
     * 检测礼物是否是关注礼物或拦截礼物
     */
    private void handleFollowInterceptGift(Gift gift) {

        // The follow list is checked before the intercept list. The first id match shows that
        // badge with the list entry's icon and returns. No match, or both lists empty, hides both
        // badges.
        List<Gift> allInterceptGift = InterceptGiftManager.getInstance().getAllInterceptGift();
        List<Gift> allFollowGift = FollowGiftManager.getInstance().getAllFollowGift();

        if (Util.isEmpty(allFollowGift) && !Util.isEmpty(allInterceptGift)) {
            for (Gift tempGift : allInterceptGift) {
                if (tempGift.getId() == gift.getId()) {
                    rlInterceptGift.setVisibility(VISIBLE);
                    SimpleDraweeView sdIcon = (SimpleDraweeView) rlInterceptGift.findViewById(R.id.sd_intercept_send_gift_icon);
                    sdIcon.setImageURI(tempGift.getIcon());
                    return;
                }
            }
        } else if (!Util.isEmpty(allFollowGift) && Util.isEmpty(allInterceptGift)) {
            for (Gift tempGift : allFollowGift) {
                if (tempGift.getId() == gift.getId()) {
                    rlFollowGIft.setVisibility(VISIBLE);
                    SimpleDraweeView sdIcon = (SimpleDraweeView) rlFollowGIft.findViewById(R.id.sd_follow_send_gift_icon);
                    sdIcon.setImageURI(tempGift.getIcon());
                    return;
                }
            }
        } else if (!Util.isEmpty(allFollowGift) && !Util.isEmpty(allInterceptGift)) {
            for (Gift tempGifts : allFollowGift) {
                if (tempGifts.getId() == gift.getId()) {
                    rlFollowGIft.setVisibility(VISIBLE);
                    SimpleDraweeView sdIcon = (SimpleDraweeView) rlFollowGIft.findViewById(R.id.sd_follow_send_gift_icon);
                    sdIcon.setImageURI(tempGifts.getIcon());
                    return;
                }
            }
            for (Gift tempGifts : allInterceptGift) {

                if (tempGifts.getId() == gift.getId()) {
                    rlInterceptGift.setVisibility(VISIBLE);
                    SimpleDraweeView sdIcon = (SimpleDraweeView) rlInterceptGift.findViewById(R.id.sd_intercept_send_gift_icon);
                    sdIcon.setImageURI(tempGifts.getIcon());
                    return;
                }
            }
        }

        // Reached when no list holds the gift's id, including when both lists are empty.
        hideView();
    }

    private void hideView() {
        // INVISIBLE rather than GONE keeps the badges' space, so the banner layout does not shift.
        rlFollowGIft.setVisibility(INVISIBLE);
        rlInterceptGift.setVisibility(INVISIBLE);
    }

    /**
     * 隐藏礼物效果
     */
    private void hideGiftEffects(int time) {
        // Without animation the reset is synchronous. In this branch mWaitingGift is left in place
        // and no FinishGiftEvent is posted.
        if (!anim) {
            isDismissing = true;
            mGiftCountView.setVisibility(View.GONE);
            mTvSmallWin.setVisibility(INVISIBLE);
            mRlBigWin.setVisibility(INVISIBLE);
            isShowing = false;
            // Captured before mCurrentGift is cleared so the listener still gets the finished
            // gift.
            Gift gift = mCurrentGift;
            isDismissing = false;
            mCurrentGift = null;
            if (null != onDismissListener) {
                onDismissListener.onDismiss(GiftChannelLayout.this, gift);
            }
            return;
        }

        // Built once. The duration is applied on every call, but the start X is the translation
        // read when the set was first built.
        if (transXOut == null) {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(GiftChannelLayout.this, "alpha", 1, 0);
            ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(GiftChannelLayout.this, "X", getTranslationX(), DeviceUtil.dp2px(context, 50));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim, translationXAnim);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isDismissing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores alpha and translation so the next slide-in starts fully visible
                    // from its own start position.
                    setAlpha(1);
                    setTranslationX(0);
                    mGiftCountView.setVisibility(View.GONE);
                    mTvSmallWin.setVisibility(INVISIBLE);
                    mRlBigWin.setVisibility(INVISIBLE);
                    isShowing = false;
                    Gift gift = mCurrentGift;
                    // A repeat that arrived during the slide-out is merged into the reported gift,
                    // so the listener sees the combined total.
                    if (mWaitingGift != null) {
                        gift.mergeGift(mWaitingGift);
                        mWaitingGift = null;
                    }
                    isDismissing = false;
                    mCurrentGift = null;
                    if (null != onDismissListener) {
                        onDismissListener.onDismiss(GiftChannelLayout.this, gift);
                    }
                    // Posted on the default EventBus only after the dismiss listener has run.
                    EventBus.getDefault().post(new FinishGiftEvent());
                }
            });
            transXOut = animatorSet;
        }
        transXOut.setDuration(time);
        transXOut.start();
    }

    private AnimatorSet transXIn;
    private AnimatorSet transXOut;

    /**
     * 显示数字动画
     *
     * @param gift
     */
    private void showZoom(Gift gift) {
        int ownUserId = AppStatus.ownUserInfo.getUserId();
        if (gift.getFormUser().getId() == ownUserId || gift.getToUser().getId() == ownUserId) {
        }
        gift.getCount();
        handleFollowInterceptGift(gift);
        mGiftCountView.setOnAnimatorListener(new NumView.OnAnimatorListener() {
            @Override
            public void onAnimatorEnd() {
                // Guards against a count that ends after cancelAnim or a hide.
                if (!isShowing) {
                    return;
                }
                if (mWaitingGift != null) {
                    showWaitingGift();
                } else {
                    timer();
                }
            }
        });
        // An end number of 0 means not yet set. For example, a first gift of 5 ends at 5; a later
        // repeat of 3 arrives through showWaitingGift with its end number already set to 8.
        if (gift.getEndNum() == 0) {
            gift.setEndNum(gift.getCount());
        }
        mGiftCountView.setNum(gift.getEndNum(), anim);
    }

    /**
     * Single-shot countdown: the interval equals the total, so only onFinish matters. Any earlier
     * timer is cancelled first, so calling this restarts the full wait.
     */
    private void timer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The wait is 1500ms or 3000ms, chosen by getGiftShowTime from the current gift's count.
        int time = getGiftShowTime(mCurrentGift);
        mTimer = new CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared before hiding, so repeats and wins arriving during the slide-out do not
                // treat the timer as running.
                mTimer.cancel();
                mTimer = null;
                hideGiftEffects(200);
            }
        }.start();
    }

    /**
     * Promotes the waiting repeat to current and counts up from the old end number. Cancelling the
     * timer keeps the channel from hiding mid-count. A null mTimer makes further repeats wait for
     * onAnimatorEnd.
     */
    private void showWaitingGift() {
        Gift waitingGift = mWaitingGift;
        if (waitingGift != null) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // Only when the current gift still has pending wins are the repeat's wins appended and
            // the combined list handed over. Otherwise the repeat keeps its own list.
            if (mCurrentGift.getLuckyWinList() != null && mCurrentGift.getLuckyWinList().size() > 0) {
                mCurrentGift.addWins(waitingGift.getLuckyWinList());
                waitingGift.setLuckyWinList(mCurrentGift.getLuckyWinList());
            }

            // Cumulative total. For example, current end 10 plus a waiting count of 5 gives an end
            // of 15.
            waitingGift.setEndNum(mCurrentGift.getEndNum() + waitingGift.getCount());
            mCurrentGift = waitingGift;
            mWaitingGift = null;
            showZoom(mCurrentGift);
        }
    }

    /**
     * Matches on sender id, receiver id and gift id. An idle channel matches nothing.
     */
    public boolean isSameGift(Gift gift) {
        if (mCurrentGift == null) {
            return false;
        }
        return mCurrentGift.getFormUser().getId() == gift.getFormUser().getId()
                && mCurrentGift.getToUser().getId() == gift.getToUser().getId()
                && mCurrentGift.getId() == gift.getId();
    }

    /**
     * Repeats build up in a single waiting gift. It is shown at once only while the hide timer
     * runs. While the count is still animating, mTimer is null and onAnimatorEnd picks it up.
     * During dismissal it stays waiting and is folded into the gift that the dismissal reports.
     */
    public void receiveSameGift(Gift gift) {
        if (mWaitingGift == null) {
            mWaitingGift = gift;
        } else {
            mWaitingGift.mergeGift(gift);
        }
        if (isDismissing || mTimer == null) {
            return;
        }
        showWaitingGift();
    }

    /**
     * While dismissing, the win goes to the waiting repeat if there is one and is dropped if not.
     * Otherwise it joins the current gift's queue, and getWinCount plays it if no win effect is
     * visible.
     */
    public void showLuckyWin(LuckyWin win) {
        List<LuckyWin> winList = new ArrayList<>();
        winList.add(win);
        if (isDismissing) {
            if (mWaitingGift != null) {
                mWaitingGift.addWins(winList);
            }
            return;
        }
        mCurrentGift.addWins(winList);
        getWinCount();
    }

    /**
     * Restarting a running hide timer keeps the channel up while the win plays; during slide-in
     * and count none runs yet, and the count's end starts it. Below 500 the win is plain
     * text. From 500 up, each digit becomes an image followed by one trailing image; for example,
     * 1200 gives lucky_num1, lucky_num2, lucky_num0, lucky_num0, then lucky_bei.
     */
    private void showWin(int number) {
        if (mTimer != null) {
            timer();
        }
        if (number < 500) {
            mTvSmallWin.setText(context.getString(R.string.gift_award, number));
            showSmallWinEffect();
        } else {

            String numberWin = String.valueOf(number);
            char[] arr = numberWin.toCharArray();
            String result = "";
            for (char ch : arr) {
                // The number is at least 500 here, so every character is a digit from 0 to 9.
                result += getStringImage(Integer.valueOf("" + ch));
            }
            // The src holds a drawable resource id as text, which msgImageGetter turns back into
            // an image.
            String lastRt = result + "<img src = '" + R.drawable.lucky_bei + "'/>"; // 在最后拼接一张图片

            // Html.fromHtml asks msgImageGetter for each img tag, so each digit renders as its
            // drawable inline.
            Spanned winningNumber = Html.fromHtml(lastRt, msgImageGetter, null);
            SpannableStringBuilder style = new SpannableStringBuilder(winningNumber);

            mTvBigWinNum.setText(style);
            showBigWinEffects();
            // Vibration and addSb happen only when the logged-in user sent the gift.
            if (mCurrentGift.getFormUser().getId() == AppStatus.ownUserInfo.getUserId()) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // Vibrator pattern: wait 100ms, vibrate 10ms, pause 100ms, vibrate 1000ms. The
                    // -1 means no repeat.
                    vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                }
                currentGiftListener.addSb(GiftChannelLayout.this);

            }
        }
    }

    /**
     * Maps an img src back to a drawable resource. Bounds are set to the intrinsic size because a
     * span cannot draw a drawable without bounds. An id of 0 or an OutOfMemoryError yields null.
     */
    private Html.ImageGetter msgImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Every src comes from a resource id written by showWin or getStringImage, so it
            // parses as an int.
            int id = Integer.parseInt(source);
            // 根据id从资源文件中获取图片对象
            if (id != 0) {
                try {
                    Drawable d = context.getResources().getDrawable(id);
                    if (d == null)
                        return null;
                    d.setBounds(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    return d;
                } catch (OutOfMemoryError e) {
                    System.gc();
                    return null;
                }
            }
            return null;
        }
    };

    /**
     * Scales the big-win panel from 2.5 to 1 over 200ms, then spins the background once over
     * 2000ms. The end hides the panel and calls getWinCount to chain the next win.
     */
    private void showBigWinEffects() {
        mRlBigWin.setVisibility(VISIBLE);

        if (!anim) {
            // 2200ms matches the animated path's 200ms scale plus 2000ms rotation.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlBigWin.setVisibility(INVISIBLE);
                    getWinCount();
                }
            }, 2200);
            return;
        }

        ObjectAnimator rotation = ObjectAnimator.ofFloat(mIvGiftBackGroundRotate, "rotation", 0f, 360f).setDuration(2000);
        ObjectAnimator scaleXb = ObjectAnimator.ofFloat(mRlBigWin, "scaleX", 2.5f, 1f).setDuration(200);
        ObjectAnimator scaleYb = ObjectAnimator.ofFloat(mRlBigWin, "scaleY", 2.5f, 1f).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXb).with(scaleYb).before(rotation);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRlBigWin.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        animatorSet.start();
    }

    /**
     * 小数字动画
     */
    private void showSmallWinEffect() {
        mTvSmallWin.setVisibility(VISIBLE);

        if (!anim) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvSmallWin.setVisibility(INVISIBLE);
                    getWinCount();
                }
            }, 2200);
            return;
        }

        ObjectAnimator smallScaleX = ObjectAnimator.ofFloat(mTvSmallWin, "scaleX", 1.5f, 1f).setDuration(200);
        ObjectAnimator smallScaleY = ObjectAnimator.ofFloat(mTvSmallWin, "scaleY", 1.5f, 1f).setDuration(200);
        ObjectAnimator smallAlphaShow = ObjectAnimator.ofFloat(mTvSmallWin, "alpha", 0.4f, 1f).setDuration(200);
        ObjectAnimator smallAlphaDismiss = ObjectAnimator.ofFloat(mTvSmallWin, "alpha", 1f, 0.4f).setDuration(200);
        smallAlphaDismiss.setStartDelay(1800);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(smallAlphaShow).with(smallScaleX).with(smallScaleY).before(smallAlphaDismiss);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTvSmallWin.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        animatorSet.start();

    }

    /**
     * Plays lucky wins one at a time in arrival order. It returns while either win view is
     * visible. Each effect's end hides its view and calls back here, and remove(0) consumes the
     * win it shows.
     */
    private void getWinCount() {
        if (mTvSmallWin.getVisibility() == VISIBLE || mRlBigWin.getVisibility() == VISIBLE) {
            return;
        }
        if (mCurrentGift == null) {
            return;
        }
        List<LuckyWin> luckyWinList = mCurrentGift.getLuckyWinList();
        if (luckyWinList.size() > 0) {
            LuckyWin luckyWin = luckyWinList.remove(0);
            showWin(luckyWin.getWinCount());
        }
    }

    /**
     * When false, the slide-in, slide-out and win animations are skipped, and NumView gets false
     * for its count.
     */
    private boolean anim = true;

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isDismissing() {
        return isDismissing;
    }

    public Gift getCurrentGift() {
        return mCurrentGift;
    }

    /**
     * Does nothing unless showing. isShowing is cleared first so a pending slide-in end or count
     * end stops. The hide then runs with a 0ms slide-out, or at once without animation.
     */
    public void cancelAnim() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        hideGiftEffects(0);
    }


    /**
     * Counts above 99 stay 3000ms and the rest 1500ms. For example, 100 gives 3000, while 99 or a
     * null gift gives 1500. It reads the gift's own count, not its cumulative end number.
     */
    public int getGiftShowTime(Gift mCurrentGift) {
        if (mCurrentGift != null && mCurrentGift.getCount() > 99) {
            return 3000;
        } else {
            return 1500;
        }

    }

    public void setOnGiftListener(OnCurrentListener listener) {
        currentGiftListener = listener;
    }

    /**
     * 动画监听
     */
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss(GiftChannelLayout gcl, Gift giftHandled);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Looks up the drawable named lucky_num plus the digit in the app package. getIdentifier
     * returns 0 when there is no such drawable, which msgImageGetter turns into a null image.
     */
    private String getStringImage(int index) {
        String uri ;
        int imageId = getResources().getIdentifier("lucky_num" + index, "drawable", context.getPackageName());
        uri = "<img src = '" + imageId + "'/>";
        return uri;
    }

    /**
     * Callbacks the host supplies: badge and head clicks with the current gift, and addSb when the
     * user's own gift wins 500 or more.
     */
    public interface OnCurrentListener {
        void onFollowGiftListener(Gift gift);

        void onInterceptGiftListener(Gift gift);

        void showUserDetail(Gift gift);

        void addSb(GiftChannelLayout giftChannelLayout);

    }
}
