/*
 * A slide-up panel for choosing a gift, how many to send and to whom, which passes the choice to a
 * listener. After inflation it reads tabs and gifts from GiftManager or, if either is empty,
 * fetches them over HTTP and stores them back in the manager before building the display. Gifts
 * are flattened into one list and split into pages of eight, each a four-column RecyclerView
 * inside an inner ViewPager that becomes a page of the outer ViewPager; a RadioGroup of dots
 * follows the inner page. Grid clicks select a gift and cycle its count, the send and recharge
 * buttons and the hide animation report through OnGiftActionListener, and balance changes float
 * "+n" labels.
 */
package com.zennolio.usee.module_work.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.GiftInfo;
import com.zennolio.usee.module_work.GsonEntity.GiftTab;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.adapter.GiftGridViewAdapter;
import com.zennolio.usee.module_work.adapter.GiftViewPagerAdapter;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择礼物的面板
 */

public class GiftPanelView extends RelativeLayout implements View.OnClickListener, GiftGridViewAdapter.OnItemClickListener {

    /**
     * Page size: initChildViewPager and initDots round the gift count up to whole pages, e.g. 17
     * gifts give 17/8 = 2 plus 1 for the remainder, so 3 pages.
     */
    public static final int ONE_PAGER_MAX_COUNT = 8;
    /**
     * Flattened list of shown gifts across all tabs, rebuilt by initGiftDisplay; the grid adapters
     * and onItemClick index into it.
     */
    List<Gift> giftList = new ArrayList<Gift>();
    private GiftManager giftManager;
    private OnGiftActionListener giftListener;
    /**
     * Inner ViewPagers, one added per initChildViewPager call; they are the outer pager's pages
     * and are looked up by outer position on tab change.
     */
    private List<ViewGroup> childViewPagers = new ArrayList<>();
    private TextView bill_count, add_currency1, add_currency2, gift_to;
    /**
     * Receives send, recharge and hide events; it is only called once set through
     * setOnGiftListener.
     */
    public interface OnGiftActionListener{
        void sendGift(Gift gift, SimpleUserInfo user);
        void showChargeActivity();
        void onGiftPanelViewHide(Gift currentGift);
    }

    private List<GiftTab> tabList;
    /**
     * Gifts grouped by tab as supplied by GiftManager; initGiftDisplay reads it in tabList order.
     */
    private LinkedHashMap<GiftTab, List<Gift>> giftMap;
    private SimpleUserInfo toUser;
    private GiftInfo giftInfo;
    private Context context;
    /**
     * Last clicked grid item, kept so a click on a different item can shrink and reset it.
     */
    private View lastClickItemView;
    /**
     * Step in the send-count cycle from extract(); reset to 0 when another item is clicked, so the
     * first click on it lands on the first value.
     */
    private int clickCount = 0;
    /**
     * Set only in onItemClick; sent on the send button and passed to onGiftPanelViewHide.
     */
    private Gift currentGift;
    /**
     * Last balance shown; updateCash subtracts it to get the "+n" gain.
     */
    private long originalCatCurrency;
    private boolean isShowing;
    private RadioGroup dotGroup;
    /**
     * currentChildPager drives dot resizing and the gift index in onItemClick.
     */
    private int currentFatherPager = 0, currentChildPager = 0;

    public GiftPanelView(Context context) {
        this(context, null);
    }

    public GiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 礼物可选的赠送数量,以逗号分隔
     */
    public String extract() {
        // onItemClick splits this on each click; the order matters because clicks step through it
        // and wrap after the last value.
        return "1,9,99,199,520,999,9999";
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound first because initGiftDisplay and the network callback use dotGroup and
        // the text views.
        initView();
        giftManager = GiftManager.getGiftManager(context);
        tabList = giftManager.getGiftTab();
        giftMap = giftManager.getGiftMap();
        giftInfo = giftManager.getGiftInfo();

        // The cached path needs both a non-empty map and a non-empty tab list; otherwise the panel
        // stays empty until the network callback builds it.
        if (giftMap != null && giftMap.size() != 0 && tabList != null && tabList.size() != 0) {
            initGiftDisplay();
        } else {
            initNetData();
        }

    }

    /**
     * 按下时禁止父控件拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // Claiming the gesture on ACTION_DOWN keeps an enclosing scroller from intercepting
            // swipes meant for the pagers; interception itself still follows the default
            // behaviour.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void initView() {
        bill_count = (TextView) findViewById(R.id.bill_count);
        // Balance shows 0 until updateSendUser supplies the recipient's cash.
        originalCatCurrency = 0;
        bill_count.setText(String.valueOf(originalCatCurrency));
        add_currency1 = (TextView) findViewById(R.id.add_currency1);
        add_currency2 = (TextView) findViewById(R.id.add_currency2);
        gift_to = (TextView) findViewById(R.id.gift_to);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.gift_send).setOnClickListener(this);
        dotGroup = (RadioGroup) findViewById(R.id.radioGroup_main);
    }

    private void initGiftDisplay() {
        if (giftList != null) {
            giftList.clear();
        }
        // Tabs are read by index, so tabList must hold at least as many entries as giftMap.
        for (int i = 0; i < giftMap.size(); i++) {
            List<Gift> Gifts = giftMap.get(tabList.get(i));
            if (Gifts != null && Gifts.size() > 0) {
                for (int j = 0; j < Gifts.size(); j++) {
                    Gift gift = Gifts.get(j);
                    // Only gifts whose type equals AppStatus.giftType are skipped when their
                    // quantity is below 1; all others are added regardless of quantity.
                    if (AppStatus.giftType == gift.getType() && gift.getQuantity() < 1) {
                        continue;
                    }
                    giftList.add(gift);
                }
            }
        }
        //一进入这个礼物展示界面,默认选择第一个礼物
        giftList.get(0).setAutoSelect(true);

        // Dots are sized for the whole flattened list with the first one checked; the inner
        // pager's listener later resizes them by index.
        initDots(giftList, 0);
        initChildViewPager(giftList);
        initFatherViewPager();
    }

    /**
     * 按每页最多ONE_PAGER_MAX_COUNT个礼物分页,创建子ViewPager
     * @param giftList
     */
    private void initChildViewPager(List<Gift> giftList) {
        if (giftList == null) {
            return;
        }

        ViewPager viewPager = new ViewPager(context);
        List<ViewGroup> viewGroups = new ArrayList<>();

        //一个ViewPager最多放ONE_PAGER_MAX_COUNT个礼物,多余的放后面的界面
        int pager = giftList.size() / ONE_PAGER_MAX_COUNT;
        // Rounds up to whole pages: 8 gifts make 1 page, 9 make 2.
        if (giftList.size() % ONE_PAGER_MAX_COUNT != 0) {
            pager++;
        }

        for (int i = 0; i < pager; i++) {
            // Each grid gets the full list together with its own page index.
            viewGroups.add(initRecyclerView(i, giftList));
        }

        GiftViewPagerAdapter viewPagerAdapter = new GiftViewPagerAdapter(viewGroups, null);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The new page's dot widens to 10dp and the old one narrows to 5dp, both with a
                // 10px left margin; currentChildPager still names the old page here, so it is
                // updated last.
                RadioButton newButton = (RadioButton) dotGroup.getChildAt(position);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) newButton.getLayoutParams();
                layoutParams1.width = DeviceUtil.dp2px(getContext(),10);
                layoutParams1.leftMargin = 10;
                newButton.setLayoutParams(layoutParams1);
                RadioButton oldButton = (RadioButton) dotGroup.getChildAt(currentChildPager);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) oldButton.getLayoutParams();
                layoutParams2.width = DeviceUtil.dp2px(getContext(),5);
                layoutParams2.leftMargin = 10;
                oldButton.setLayoutParams(layoutParams2);

                newButton.setChecked(true);
                currentChildPager = position;
            }
        });

        childViewPagers.add(viewPager);
    }

    private RecyclerView initRecyclerView(int page, List<Gift> giftList) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Four columns, so a full page of 8 fills two rows.
        recyclerView.setLayoutManager(new RecyclerViewNoBugGridLayoutManager(context,4));
        recyclerView.setVerticalScrollBarEnabled(false);
        GiftGridViewAdapter adapter = new GiftGridViewAdapter(context, giftList, page);
        recyclerView.setAdapter(adapter);
        // Every grid reports clicks to this view's onItemClick.
        adapter.setOnItemClickListener(this);
        return recyclerView;
    }

    /**
     * 填充内部布局
     */
    private void initFatherViewPager() {
        ViewPager fatherViewpager = (ViewPager) findViewById(R.id.gift_viewpager);
        GiftViewPagerAdapter viewPagerAdapter = new GiftViewPagerAdapter(childViewPagers, tabList);
        fatherViewpager.setAdapter(viewPagerAdapter);
        fatherViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On tab change the dots are rebuilt from that tab's list in giftMap, checked at
                // the inner page that tab's pager already shows; childViewPagers needs an entry
                // for every tab position reached.
                ViewPager childViewPager = (ViewPager) childViewPagers.get(position);
                currentChildPager = childViewPager.getCurrentItem();

                initDots(giftMap.get(tabList.get(position)), currentChildPager);
                currentFatherPager = position;
            }
        });
    }

    public void show(){
        // Slides in by animating the bottom margin from -290dp to 0 over 200ms; visibility and
        // isShowing change at animation start so the panel is visible while it moves.
        ValueAnimator animator = ValueAnimator.ofInt(-DeviceUtil.dp2px(context,290),0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBottomMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
                setVisibility(VISIBLE);
            }
        });
        animator.start();
    }

    public void hide(){
        // isShowing clears at once, while GONE and the hide callback wait for the animation to
        // end.
        isShowing = false;
        ValueAnimator animator = ValueAnimator.ofInt(0,-DeviceUtil.dp2px(context,290));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBottomMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                if(giftListener != null){
                    // currentGift may be null here if no gift was ever clicked.
                    giftListener.onGiftPanelViewHide(currentGift);
                }
            }
        });
        animator.start();
    }

    private void setBottomMargin(int bottomMargin){
        // The cast needs the parent to supply MarginLayoutParams; setting them again on every
        // frame triggers a new layout pass.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        marginLayoutParams.bottomMargin = bottomMargin;
        setLayoutParams(marginLayoutParams);
    }

    private void initDots(List<Gift> giftList, int selectPosition) {
        // A null or empty list leaves the existing dots untouched.
        if (giftList == null || giftList.size() == 0) {

            return;
        }

        int count = giftList.size() / ONE_PAGER_MAX_COUNT;
        if (giftList.size() % ONE_PAGER_MAX_COUNT != 0) {
            count++;
        }

        int size = dotGroup.getChildCount();
        // Trims or grows the group to exactly count dots; removing at index count each time drops
        // the following extras in turn, e.g. 5 dots with count 3 removes index 3 twice.
        if (size > count) {
            for (int i = count; i < size; i++) {
                dotGroup.removeViewAt(count);
            }
        } else if (size < count) {
            for (int i = size; i < count; i++) {
                // New dots use the selector drawable, wrap_content size and 10px right padding.
                RadioButton radioButton = new AppCompatRadioButton(context);
                radioButton.setPadding(0,0,10,0);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setLayoutParams(layoutParams1);
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                dotGroup.addView(radioButton, i);
            }
        }

        ((RadioButton) dotGroup.getChildAt(selectPosition)).setChecked(true);
    }

    private void initNetData() {
        //本地没有礼物数据时从网络获取礼物列表
        RequestParam requestParam = new RequestParam(HttpAPI.getGiftInfo());
        // The request is asynchronous, so the panel shows no gifts until onSuccess runs.
        HttpSender.enqueueGet(requestParam, new JsonCallback<GiftInfo>() {
            @Override
            public void onSuccess(GiftInfo respone) {
                // The code string is parsed with Integer.valueOf; only 200 rebuilds the display,
                // anything else just logs the message.
                if (Integer.valueOf(respone.getCode()) == 200) {
                    DebugLog.e("GiftPanelView", "获取礼物列表" + respone);
                    giftInfo = respone;
                    // Storing the response in GiftManager and rereading tabs and map from it lets
                    // a later onFinishInflate take the cached path.
                    giftManager.setGiftInfo(giftInfo);
                    tabList = giftManager.getGiftTab();
                    giftMap = giftManager.getGiftMap();

                    initGiftDisplay();
                } else {
                    DebugLog.e("GiftPanelView", "获取礼物列表失败" + respone.getMsg());
                }
            }
        });
    }

    public void updateSendUser(SimpleUserInfo user) {
        if(user == null){
            return;
        }

        // Only the first recipient marks gift_to as selected; later ones just replace its text.
        if(toUser == null){
            gift_to.setSelected(true);
        }
        toUser = user;
        gift_to.setText(user.nickname);
        bill_count.setText(String.valueOf(user.userCash));
        // The recipient's cash becomes the baseline for updateCash, and any floating "+n" labels
        // are cleared.
        originalCatCurrency = user.userCash;
        resetCatAnimation();
    }

    public void updateCash(long cash) {
        bill_count.setText(String.valueOf(cash));
        // Only a rise shows a label: baseline 100 and cash 150 shows "+50". The two labels
        // alternate through catCurrencyView so a new gain can float up while the previous one
        // still fades.
        if (cash > originalCatCurrency) {
            if (catCurrencyView == 0) {
                add_currency1.setText("+" + (cash - originalCatCurrency));
                add_currency1.startAnimation(catFoodAnimation());
            } else {
                add_currency2.setText("+" + (cash - originalCatCurrency));
                add_currency2.startAnimation(catFoodAnimation());
            }
            catCurrencyView = (catCurrencyView + 1) % 2;
        }

        // The baseline follows every update, drops included.
        originalCatCurrency = cash;
    }

    @Override
    public void onClick(View v) {
        // Without a listener both buttons do nothing.
        if (giftListener == null) {
            return;
        }

        if (v.getId() == R.id.gift_send) {
            // Sending also needs a selected gift and loaded giftInfo; toUser may still be null.
            if (currentGift != null && giftInfo != null) {
                giftListener.sendGift(currentGift, toUser);
            }
        } else {
           if (v.getId() == R.id.tv_recharge) {
               giftListener.showChargeActivity();
           }
        }
    }

    public void setOnGiftListener(OnGiftActionListener listener) {
        this.giftListener = listener;
    }

    @Override
    public void onItemClick(View newItemView,int position) {
        //单选功能
        if (lastClickItemView != null && lastClickItemView != newItemView) {
            // Switching items hides the old count and tick, restarts the count cycle, shrinks the
            // old icon to 55dp and reloads it from currentGift's static icon, which at this point
            // still holds the previous selection.
            lastClickItemView.findViewById(R.id.tv_giftNum).setVisibility(View.INVISIBLE);
            lastClickItemView.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);

            clickCount = 0;
            //将上次点击后变大的view恢复原来的图标和大小
            SimpleDraweeView sdGIftIcon = (SimpleDraweeView) lastClickItemView.findViewById(R.id.grid_item_img);
            ViewGroup.LayoutParams layoutParams = sdGIftIcon.getLayoutParams();
            layoutParams.width = DeviceUtil.dp2px(context, 55);
            layoutParams.height = DeviceUtil.dp2px(context, 55);
            sdGIftIcon.setLayoutParams(layoutParams);
            FrescoUtil.loadUrl(currentGift.getIcon(), sdGIftIcon);
            lastClickItemView.findViewById(R.id.tv_gift_name).setVisibility(View.GONE);
        }
        final TextView iv_giftNum = (TextView) newItemView.findViewById(R.id.tv_giftNum);
        ImageView ivSelect = (ImageView) newItemView.findViewById(R.id.iv_select);
        // The tick shows and plays scale_big on every click, repeated ones included.
        ivSelect.setVisibility(View.VISIBLE);
        //点击礼物后放大缩小效果
        Animation mLittleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        ivSelect.startAnimation(mLittleAnimation);

        //获取被选择的礼物
        Gift selectGift = giftList.get(currentChildPager * 8 + position);
        // selectGift is giftList[currentChildPager * 8 + position], e.g. page 1 position 3 gives
        // index 11. A new selection switches the icon to the animated image through a controller
        // built over the old one and enlarges it to 70dp.
        if (currentGift != selectGift) {
            currentGift = selectGift;

            newItemView.findViewById(R.id.tv_gift_name).setVisibility(View.GONE);
            //播放被选择礼物的动图并放大显示
            SimpleDraweeView sdGIftIcon = (SimpleDraweeView) newItemView.findViewById(R.id.grid_item_img);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(currentGift.getIconCartoon())
                    .setAutoPlayAnimations(true)
                    .setOldController(sdGIftIcon.getController())
                    .build();
            sdGIftIcon.setController(controller);
            ViewGroup.LayoutParams layoutParams = sdGIftIcon.getLayoutParams();
            layoutParams.width = DeviceUtil.dp2px(context, 70);
            layoutParams.height = DeviceUtil.dp2px(context, 70);
            sdGIftIcon.setLayoutParams(layoutParams);
        }

        //根据点击次数改变礼物数量
        String[] giftSendNum = extract().split(",");
        // Repeated clicks step through extract(): 1, 9, 99 and so on, and after the seventh value,
        // 9999, clickCount wraps back to 1.
        int i;
        clickCount++;
        if (clickCount > (giftSendNum.length)) {
            clickCount = 1;
        }

        // Only gifts with getGiftType() below 2 and getType() other than 4 follow the cycle;
        // others stay at 1, though clickCount still advances.
        if(selectGift.getGiftType() < 2 && selectGift.getType() != 4){
            i = Integer.valueOf(giftSendNum[clickCount - 1]);
        }else{
            i = 1;
        }
        iv_giftNum.setVisibility(View.VISIBLE);
        iv_giftNum.setText("X" + i);
        // The count is stored on the Gift object itself, so it stays there after another gift is
        // selected.
        selectGift.setCount(i);

        lastClickItemView = newItemView;
    }

    /**
     * Index 0 or 1 choosing the next "+n" label and its animation set; updateCash flips it after
     * each gain.
     */
    private int catCurrencyView;
    /**
     * One animation set per label, built lazily, so each label runs its own animation.
     */
    private AnimationSet[] animationSet;

    private AnimationSet catFoodAnimation() {

        // Built once: each set fades from opaque to clear while rising 1.5 times its own height
        // over 1500ms with deceleration, and keeps its end state.
        if (animationSet == null) {
            animationSet = new AnimationSet[2];


            for (int i = 0; i < 2; i++) {
                animationSet[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(1500);

                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1500);
                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0f);

                animationSet[i].addAnimation(alphaAnimation);
                animationSet[i].addAnimation(translateAnimation);
                animationSet[i].setInterpolator(decelerateInterpolator);
                animationSet[i].setFillAfter(true);
            }
        }

        return animationSet[catCurrencyView];
    }

    private void resetCatAnimation() {
        // The guard covers calls made before onFinishInflate has bound the labels.
        if (add_currency1 != null) {
            add_currency1.setText("");
            add_currency2.setText("");
        }

    }

    public boolean isShowing(){
        return isShowing;
    }
}
