/*
 * Shows a paged feed of posts in a RecyclerView, with pull-to-refresh, load-more, an optional grid
 * of topics as a header, a gift panel and EventBus handlers that patch items in place. Pages come
 * from one list endpoint. Each page-1 result replaces list, which backs the adapter, and starts
 * with the locally pinned posts in topDynamicList. Posts the user is submitting arrive as
 * DynamicBean events and are pinned there, and a Timer drops each one two minutes after its submit
 * time. onCreateView must run first, because it creates the lists and registers with EventBus.
 * onActivityCreated then builds the adapter before the header and fires the first refresh.
 */
package com.zennolio.usee.module_work.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.CommentOperateEvent;
import com.zennolio.usee.module_work.Event.DynamicOperateEvent;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.Event.ZanOperateEvent;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicListActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.adapter.HotDynamicAdapter;
import com.zennolio.usee.module_work.adapter.TopicAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.entity.BasePager;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.entity.TopicBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.DynamicUtils;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.ScrollCalculatorHelper;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门
 *
 */

public class HotDynamicFragment extends BaseFragment {
    private static final String TAG = "HotDynamicFragment";
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * 关注
     */
    public static final int TYPE_FOLLOW = 1;
    /**
     * 热门
     */
    public static final int TYPE_HOT = 2;
    /**
     * 附近
     */
    public static final int TYPE_NEARBY = 3;
    /**
     * 最新
     */
    public static final int TYPE_New = 6;
    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    /**
     * Read from the arguments in onCreateView and sent as the request's type. It also picks which
     * analytics event a refresh or load-more logs, which only happens for TYPE_HOT and
     * TYPE_NEARBY.
     */
    private int type = -1;//1关注 2热门 3附近 6最新
    /**
     * -1 means no topic was passed. That case adds the topic header, asks for the pinned feed in
     * getData and enables pinning of newly submitted posts.
     */
    private int topicId = -1;
    View rootView;
    Unbinder unbinder;
    private HotDynamicAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    ScrollCalculatorHelper mScrollCalculatorHelper;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;
    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    /**
     * Backing data for adapter, which is built from this list. Event handlers find items by index
     * here and add the adapter's header count to get the adapter position.
     */
    private List<DynamicBean> list;
    /**
     * 话题列表
     */
    private List<TopicBean> topicList;
    /**
     * Posts submitted from this device that are still pinned. A page-1 load copies them to the
     * front of list, and the timer in startTimer removes them once they expire.
     */
    private List<DynamicBean> topDynamicList;
    private TopicAdapter topicAdapter;
    /**
     * The page to request next. It starts at 1, is reset to PAGER_START on refresh, is incremented
     * on load-more and is stepped back when a request fails.
     */
    int pagerNo = 1;
    private static final int PAGER_START = 1;
    /**
     * Comes from the last successful page. While false, only a page-1 request goes out.
     */
    private boolean hasNext = true;
    private GiftPanelView giftPanelView;
    private Timer topTimer = null;
    private TimerTask topTimerTask = null;
    /**
     * 置顶时间2分钟；
     */
    private static final int TOP_TIME = 2 * 60 * 1000;
    /**
     * 轮询周期500毫秒
     */
    private static final int PERIOD = 500;//轮询周期
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;


    /**
     * Set only by setUserVisibleHint, so the scroll-to-top event is acted on only while this page
     * is the one shown.
     */
    private boolean isShow;

    /**
     * Builds a hot-feed instance bound to one topic. Any topicId other than -1 turns off the topic
     * header and local pinning.
     */
    public static HotDynamicFragment getThis(int topicId) {
        HotDynamicFragment hotDynamicFragment = new HotDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_HOT);
        bundle.putInt(KEY_TOPIC_ID, topicId);
        hotDynamicFragment.setArguments(bundle);
        return hotDynamicFragment;
    }
    /**
     * Builds a latest-feed instance with no topic id. onCreateView then reads the default -1 for
     * KEY_TOPIC_ID.
     */
    public static HotDynamicFragment getThis() {
        HotDynamicFragment hotDynamicFragment = new HotDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_New);
        hotDynamicFragment.setArguments(bundle);
        return hotDynamicFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hot_dynamic, container, false);
        list = new ArrayList<>();
        topicList = new ArrayList<>();
        topDynamicList = new ArrayList<>();
        // getArguments() is assumed non-null, which holds when the instance comes from one of the
        // getThis factories.
        type = getArguments().getInt(KEY_TYPE);
        topicId = getArguments().getInt(KEY_TOPIC_ID, -1);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration happens here and unregistration happens in onDestroyView, so the event
        // handlers only run while the view and its bound fields exist.
        EventBus.getDefault().register(this);
        tvNodataTip.setText(ApplicationUtils.getString(R.string.no_dynamic_data));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A refresh restarts paging at page 1. That passes the hasNext guard in getData, and a
        // successful reply then clears and rebuilds list.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (type == TYPE_HOT) {
                MobclickAgent.onEvent(getActivity(), "hot_refresh_1");
            } else if (type == TYPE_NEARBY) {
                MobclickAgent.onEvent(getActivity(), "near_refresh_1");
            }
            pagerNo = PAGER_START;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
            getData();
        });

        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            if (type == TYPE_HOT) {
                MobclickAgent.onEvent(getActivity(), "hot_load_more");
            } else if (type == TYPE_NEARBY) {
                MobclickAgent.onEvent(getActivity(), "near_load_more_1");
            }
            // The increment happens before the request. getData's failure path steps it back, so a
            // failed page is asked for again on the next load-more.
            pagerNo++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);//加载更多 加载
            getData();
        });

        // The adapter must exist before initTopic, because initTopic adds its header view to this
        // adapter.
        initHotDynamic();
        if (topicId == -1) {
            initTopic();
        }

        /**
         * 点击其他地方隐藏礼物框
         */
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press while the gift panel is open only closes the panel. Returning true
                // consumes that touch. Any other touch returns false and is passed on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("TAG", "onTouch: true");
                    if (giftPanelView != null && giftPanelView.isShowing()) {
                        giftPanelView.hide();
                        return true;
                    }
                }
                Log.d("TAG", "onTouch: false");
                return false;
            }
        });
        // Fires the refresh listener set above, which makes the first getData call. It has to come
        // after the listeners are attached.
        refreshLayout.autoRefresh();
    }

    private void initHotDynamic() {
        adapter = new HotDynamicAdapter(list);//普通数据

        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // Gift taps open the gift panel for that post's author and post id. Locked content opens
        // the VIP dialog.
        adapter.setListener(new HotDynamicAdapter.ExtraClickListener() {
            @Override
            public void onSendGift(DynamicBean dynamicBean) {
                showSendGiftsView(dynamicBean.getUserId(), dynamicBean.getUserName(), dynamicBean.getId());
            }

            @Override
            public void needVip() {
                showVip();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into list.
                DynamicBean dynamicBean = list.get(position);
                // A post that is still being submitted cannot open its detail screen.
                if (!canOperateDynamic(dynamicBean)) {
                    return;
                }
                DynamicDetailActivity.startActivity(getContext(), String.valueOf(dynamicBean.getId()));
            }
        });


        // The helper is given list and the video player view id. Every scroll event is forwarded
        // to it below so it can manage video playback.
        mScrollCalculatorHelper = new ScrollCalculatorHelper(R.id.sim_video_player, list);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mScrollCalculatorHelper != null) {
                    mScrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This is the difference of the two positions. For example, first 2 and last 5
                // give 3.
                int visibleCount = lastVisibleItem - firstVisibleItem;
                if (mScrollCalculatorHelper != null) {
                    mScrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleCount);
                }
            }
        });


    }

    /**
     * isSubmit() == 1 marks a post still being uploaded. For such a post this shows a toast and
     * returns false, and for any other value it returns true.
     */
    private boolean canOperateDynamic(DynamicBean dynamicBean) {
        if (dynamicBean.isSubmit() == 1) {
            ToastUtil.showToast(R.string.tips_dynamic_submiting);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 初始化 话题
     */
    private void initTopic() {
        // The header holds its own RecyclerView of topics. addHeaderView shifts every feed item's
        // adapter position by one, which is why the event handlers add getHeaderLayoutCount().
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_dynamic_head, null);
        RecyclerView recyclerView = headView.findViewById(R.id.head_dynamic);
        adapter.addHeaderView(headView);
        topicAdapter = new TopicAdapter(topicList);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(getActivity(), "topic_click_1");
                TopicBean topicBean = topicList.get(position);
                // A VIP topic opens the VIP dialog unless the user is VIP or an anchor.
                if (topicBean.isVip() && !AppStatus.ownUserInfo.isVip() && !AppStatus.ownUserInfo.isAnchor()) {
                    showVip();
                    return;
                }
                // The appended "more" entry is always the last one in topicList.
                if (position == topicList.size() - 1) {
                    TopicListActivity.startActivity(getActivity());
                } else {
                    // Anchors always get true. Other users get false only when the topic's role is
                    // 1.
                    boolean isShow = true;
                    if (!AppStatus.ownUserInfo.isAnchor()) {
                        isShow = topicBean.getRole() != 1;
                    }
                    TopicDynamicActivity.startActivity(getActivity(), topicBean.getTitle(), topicBean.getId(), isShow);
                }
            }
        });

        // Replaces the listener set in initHotDynamic with one that does the same thing.
        adapter.setListener(new HotDynamicAdapter.ExtraClickListener() {
            @Override
            public void onSendGift(DynamicBean dynamicBean) {
                showSendGiftsView(dynamicBean.getUserId(), dynamicBean.getUserName(), dynamicBean.getId());
            }

            @Override
            public void needVip() {
                showVip();
            }
        });

        // Four columns: the three topics asked for plus the appended "more" entry.
        recyclerView.setLayoutManager(new RecyclerViewNoBugGridLayoutManager(getContext(), 4));
        getTopicList();
    }

    /**
     * 请求话题列表信息
     */
    private void getTopicList() {
        // Asks for the first page with a page size of 3. The reply is appended to topicList.
        RequestParam requestParam = new RequestParam(HttpAPI.getTopicList());
        requestParam.put("pageNum", 1);
        requestParam.put("pageSize", 3);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<TopicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<TopicBean>> respone) {
                topicList.addAll(respone.getData().getPage().getResult());
                // The "more" entry is added after the fetched topics, so it is always last, which
                // the click handler relies on. For example, three topics give the "more" entry
                // index 3.
                topicList.add(new TopicBean(mActivity.getString(R.string.text_topic_more)));
                topicAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);

            }
        });

    }

    /**
     * Stops any playing audio, then either turns down the request or sends one page request. The
     * callback merges the reply into list and updates the refresh widget and the empty view.
     */
    private void getData() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Only a load-more after the last page is turned down, with a toast. A refresh always goes
        // through. For example, hasNext false with pagerNo 3 returns here without a request.
        if (!hasNext && pagerNo != PAGER_START) {
            ToastUtil.showToast(R.string.text_no_next_page);
            // Every path ends both the refresh and load-more animations, whichever one started.
            // The null check covers a reply that arrives after onDestroyView has unbound the
            // views.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.getFollowDynamicList());
        requestParam.put("longitude", AppStatus.ownUserInfo.getLongitude());
        requestParam.put("latitude", AppStatus.ownUserInfo.getLatitude());
        requestParam.put("type", type);
        requestParam.put("pageNum", pagerNo);
        // The feed without a topic asks for topic 9 with topFlag; topicId itself stays -1, which
        // is what the topic header and the pinning of new posts (onEvent) go by.
        int requestTopicId = topicId;
        if (topicId == -1) {
            requestTopicId = 9;
            requestParam.put("topFlag", true);
        }else {
            requestParam.put("topFlag",false);
        }

        requestParam.put("topicId", requestTopicId);
        // Feed pages are requested 20 posts at a time.
        requestParam.put("pageSize", 20);


        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<DynamicBean>> respone) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Page 1 rebuilds the list from scratch and puts the pinned local posts first, so
                // posts still pinned stay at the top after a refresh.
                if (pagerNo == PAGER_START) {
                    list.clear();
                    if (topDynamicList == null) {
                        topDynamicList = new ArrayList<>();
                    }
                    Log.d("TAG", "onSuccess: ================:添加置顶数据，: " + topDynamicList.size());
                    list.addAll(topDynamicList);
                }
                // hasNext is taken from every successful page and decides whether later load-more
                // calls are allowed.
                hasNext = respone.getData().getPage().isHasNext();
                // The page is filtered and then merged into list through DynamicUtils. The whole
                // adapter is then refreshed.
                List<DynamicBean> addData = DynamicUtils.filterDynamicList(respone.getData().getPage().getResult());
                DynamicUtils.addDataWithoutReplace(list, addData);
                adapter.notifyDataSetChanged();
                // The empty view shows only when list ends up empty after the merge. This includes
                // the pinned posts.
                if (llNoData != null) {
                    if (list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Rolls back the increment done by the load-more listener. For example, a failed
                // page 3 leaves pagerNo at 2, so the next load-more asks for 3 again. Page 1 is
                // never decremented below PAGER_START.
                if (pagerNo > PAGER_START) {
                    pagerNo--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView. After this, no event handler can touch the
        // unbound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }

    /**
     * Fills the panel's target with the post author's name, uid and post id, plus the user's own
     * cash, then shows it. The panel is created on first use only.
     */
    private void showSendGiftsView(long userId, String nickName, long momentId) {
        // A ViewStub can be inflated only once, so the panel is kept in a field and reused after
        // the first inflation.
        if (giftPanelView == null) {
            initGiftPaneView();
        }
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = nickName;
        anchorInfo.uid = userId;
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        anchorInfo.momentId = momentId;
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.show();
    }

    private void initGiftPaneView() {
        ViewStub vsGiftPanel = (ViewStub) rootView.findViewById(R.id.vs_gift_panel);
        // The inflated view replaces the stub in the layout. The local variable is copied to the
        // field only after the listener is set.
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();//动态添加
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(getContext());
            }

            /**
             *
             * @param g 礼物
             * @param toUser  接受者
             */
            @Override
            public void sendGift(Gift g, SimpleUserInfo toUser) {
                sendGiftMessage(g, toUser);
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {

            }
        });
        this.giftPanelView = giftPanelView;
    }

    private void sendGiftMessage(Gift g, SimpleUserInfo toUser) {
        // The total cost is unit price times count. For example, price 10 with count 5 costs 50.
        // Only a cost above userCash opens the recharge dialog, so an exact match is sent.
        int price = g.getPrice() * g.getCount();
        if (price > AppStatus.ownUserInfo.userCash) {
            showGoToRechargeDialog();
            return;
        }
        // The send goes through the application object. The outcome comes back later as a
        // SendGiftResp event.
        ChatApplication.getInstance().sendGiftMessage(toUser.uid, g.getId(), g.getCount(), toUser.momentId);
    }

    private void showGoToRechargeDialog() {
        GoToChargeDialog goToChargeDialog = new GoToChargeDialog(getContext());
        goToChargeDialog.setContext(mActivity.getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(getContext());
                goToChargeDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp resp) {
        // Only successful replies that name a post are applied. The gift's total price is added to
        // that post's coin count, and the panel's balance is updated from the reply's coin value.
        if (resp.getErr().getCode() == 0 && resp.getMomentId() > 0) {
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.getId() == resp.getMomentId()) {
                    dynamicBean.setCoins((int) (dynamicBean.getCoins() + resp.getTotalPrice()));
                    // Adapter positions include the header views, so the header count is added to
                    // the list index.
                    adapter.notifyItemChanged(list.indexOf(dynamicBean) + adapter.getHeaderLayoutCount());
                }
            }
            if (giftPanelView != null) {
                giftPanelView.updateCash(resp.getCoin());
            }
        }

    }

    /**
     * vip
     */
    private void showVip() {
        // AppStatus.pointId is set before the dialog opens.
        AppStatus.pointId = PointIdStatus.DYNAMICGENDERTOPICS;
        final GoToChargeOrSendGiftsDialog gotoVipOrWatchDialog = new GoToChargeOrSendGiftsDialog(getActivity());
        gotoVipOrWatchDialog.setContext(mActivity.getString(R.string.tips_vip_topic));
        gotoVipOrWatchDialog.show();
        gotoVipOrWatchDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(getContext());
            }
        });
    }

    /**
     * Removes a post by id from both the visible list and the pinned list. Removing it only from
     * the view would let the next page-1 refresh put a pinned copy back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicOperateEvent event) {
        if (list == null) {
            return;
        }
        int position = -1;
        for (int index = 0; index < list.size(); index++) {
            if (event.getDynamicId() == list.get(index).getId()) {
                position = index;
                break;
            }
        }
        if (position != -1) {
            // adapter.remove takes the index in list, which is also the adapter's data, so list
            // shrinks here too.
            adapter.remove(position);
        }

        position = -1;
        for (int index = 0; index < topDynamicList.size(); index++) {
            if (topDynamicList.get(index).getId() == event.getDynamicId()) {
                position = index;
                break;
            }
        }
        if (position != -1 && position < topDynamicList.size()) {
            topDynamicList.remove(position);
        }


        // The empty view is re-checked because the removal may have emptied the list.
        if (llNoData != null) {
            if (list.size() > 0) {
                llNoData.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sets the new comment count on each post with a matching id and redraws that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentOperateEvent event) {
        if (list == null) {
            return;
        }
        for (DynamicBean dynamicBean : list) {
            if (dynamicBean.getId() == event.getDynamicId()) {
                dynamicBean.setComments(event.getCommentCount());
                adapter.notifyItemChanged(list.indexOf(dynamicBean) + adapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * The like flag always follows the event. The like count is only overwritten when the event is
     * a like, so an unlike leaves the shown count unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanOperateEvent event) {
        if (list == null) {
            return;
        }
        for (DynamicBean dynamicBean : list) {
            if (dynamicBean.getId() == event.getDynamicId()) {
                dynamicBean.setLikeFlag(event.isChecked());
                if (event.isChecked()) {
                    dynamicBean.setLikes(event.getZanCount());
                }
                adapter.notifyItemChanged(list.indexOf(dynamicBean) + adapter.getHeaderLayoutCount());
            }
        }
    }
    /**
     * A Timer thread has the pinned list checked on the main thread every PERIOD (500 ms) from
     * time 0. When the pinned
     * list is empty the timer cancels itself and clears its fields, so the next successful post
     * can start a new one.
     */
    private void startTimer() {
        topTimer = new Timer();
        topTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.d("TAG", "run: -----------轮询判断  ===》 清楚置顶消息");
                // The task runs on the Timer's own thread. The check is posted to the main looper
                // so topDynamicList is only touched on the main thread, like the EventBus handlers
                // that add to it.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Iterator<DynamicBean> iterator = topDynamicList.iterator();
                    while (iterator.hasNext()) {
                        DynamicBean dynamicBean = iterator.next();
                        // A post pinned with submitTime t is removed on the first check after t +
                        // 120000 ms, when measured against System.currentTimeMillis(). Only
                        // topDynamicList changes here. The row stays in list until the next page-1
                        // load.
                        if (System.currentTimeMillis() - dynamicBean.getSubmitTime() > TOP_TIME) {
                            //超过两分钟；
                            Log.d("TAG", "run: -----------轮询判断  ===》时间到了，移除这条置顶动态" + dynamicBean.getContent());
                            iterator.remove();
                        }
                    }
                    // The topTimer null check avoids cancelling a timer that has already been
                    // cleared.
                    if (topDynamicList.size() == 0 && topTimer != null) {
                        topTimerTask.cancel();
                        topTimer.cancel();
                        topTimerTask = null;
                        topTimer = null;
                    }
                });
            }
        };
        topTimer.schedule(topTimerTask, 0, PERIOD);
    }

    /**
     * 一进来就开启置顶
     * @param dynamicBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicBean dynamicBean) {
        if (topicId != -1) {
            return;
        }
        if (topDynamicList == null) {
            topDynamicList = new ArrayList<>();
        }
        if (dynamicBean.isSubmit() == 1) {
            // The same object goes to the front of both the pinned list and the adapter's data, so
            // the success branch's updates on the list entry also update the pinned entry.
            topDynamicList.add(0, dynamicBean);
            adapter.addData(0, dynamicBean);
        } else if (dynamicBean.isSubmit() == 2) {//添加动态成功
            int position = -1;
            for (int index = 0; index < list.size(); index++) {
                // Matches by the local customId because a post being submitted may not have its id
                // yet. The server's id, submit time, status, media urls and cover are then copied
                // onto the entry shown.
                if (list.get(index).getCustomId() == dynamicBean.getCustomId()) {
                    position = index;
                    list.get(index).setId(dynamicBean.getId());
                    list.get(index).setSubmitTime(dynamicBean.getSubmitTime());
                    list.get(index).setSubmit(dynamicBean.isSubmit());
                    list.get(index).setUrls(dynamicBean.getUrls());
                    list.get(index).setCover(dynamicBean.getCover());
                    break;
                }
            }
            if (position != -1) {
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
            }

            // Starts the expiry timer only when none is running. A running timer already picks up
            // the newly updated entry.
            if (topTimer == null) {
                startTimer();
            }

        } else {//添加动态失败
            // A failed submit removes the placeholder from the adapter data and from the pinned
            // list, both matched by customId.
            int position = -1;
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).getCustomId() == dynamicBean.getCustomId()) {
                    position = index;
                    break;
                }
            }
            if (position != -1) {
                adapter.remove(position);
            }

            position = -1;
            for (int index = 0; index < topDynamicList.size(); index++) {
                if (topDynamicList.get(index).getCustomId() == dynamicBean.getCustomId()) {
                    position = index;
                    break;
                }
            }
            if (position != -1 && position < topDynamicList.size()) {
                topDynamicList.remove(position);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        // Acts only while this page is visible and its views are bound.
        if (!isShow || recyclerview == null) {
            return;
        }
        recyclerview.smoothScrollToPosition(0);
    }

    /**
     * 设置是否第一个可见
     * 设备是否需要隐藏 播放器
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser);
        // When the page is hidden, all videos are paused and released. When it is shown again, the
        // scroll helper is asked to resume playback. The null check covers calls that come before
        // onActivityCreated has created the helper.
        if (!isVisibleToUser) {
            isShow = false;
            GSYVideoManager.onPause();
            GSYVideoManager.releaseAllVideos();
        } else {
            isShow = true;
            if (mScrollCalculatorHelper != null) {
                mScrollCalculatorHelper.setResume(recyclerview,true);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
    }

}
