/*
 * Shows a paged feed of posts whose kind (followed, hot, nearby, own, liked, topic) comes from the
 * fragment arguments, with pull-to-refresh and load-more backed by one HTTP list call. For the
 * hot-style kinds a header row of topics is fetched separately and placed above the feed. Refresh
 * resets pagerNo to the first page and replaces the list, load-more advances it and appends, and a
 * failed load-more steps the page back so the same page is retried. EventBus events from other
 * screens patch posts in place (likes, comments, gift coins, removals), and a lazily inflated gift
 * panel lets the viewer send a gift to a post's author.
 */
package com.zennolio.usee.module_work.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalveren.rtmpplay.media.IjkVideoView;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.CommentOperateEvent;
import com.zennolio.usee.module_work.Event.DynamicDeleteEvent;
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
import com.zennolio.usee.module_work.chat.picker.util.ScreenUtil;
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
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowDynamicFragment extends BaseFragment {
    private static final String TAG = "FollowDynamicFragment";
    public static final int TYPE_FOLLOW =  1;
    public static final int TYPE_HOT =  2;
    public static final int TYPE_NEARBY =  3;
    public static final int TYPE_MY =  4;
    public static final int TYPE_MY_PRAISE =  5;
    public static final int TYPE_SON_TOPIC_HOT = 6;
    /**
     * Shares the value 6 with TYPE_SON_TOPIC_HOT, so any comparison against either constant
     * matches both.
     */
    public static final int TYPE_SON_TOPIC_NEWST = 6;

    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int PAGER_START = 1;
    /**
     * -1 means no topic filter, so no topicId parameter is sent with the list request.
     */
    private int topicId = -1;
    private int type = -1;
    private List<DynamicBean> list;
    private List<TopicBean> topicList;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    Unbinder unbinder;
    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;
    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * The type and topic id are stored as arguments and read back in onCreateView, so they survive
     * fragment re-creation.
     */
    public static FollowDynamicFragment getThis(int type, int topicId) {
        Bundle bundle = new Bundle();
        FollowDynamicFragment hotDynamicFragment = new FollowDynamicFragment();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_TOPIC_ID, topicId);
        hotDynamicFragment.setArguments(bundle);
        return hotDynamicFragment;
    }

    /**
     * Without a topic id, the getInt(KEY_TOPIC_ID, -1) default in onCreateView leaves the feed
     * unfiltered by topic.
     */
    public static FollowDynamicFragment getThis(int type) {
        Bundle bundle = new Bundle();
        FollowDynamicFragment hotDynamicFragment = new FollowDynamicFragment();
        bundle.putInt(KEY_TYPE, type);
        hotDynamicFragment.setArguments(bundle);
        return hotDynamicFragment;
    }
    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hot_dynamic, container, false);
        list = new ArrayList<>();
        topicList = new ArrayList<>();
        type = getArguments().getInt(KEY_TYPE);
        topicId = getArguments().getInt(KEY_TOPIC_ID, -1);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events are received only while a
        // view exists and the bound views they touch are present.
        EventBus.getDefault().register(this);
        if (type == TYPE_NEARBY) {
            tvNodataTip.setText(ApplicationUtils.getString(R.string.no_dynamic_data));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refresh always restarts at PAGER_START, and getData then clears the list when that page
        // arrives.
        refreshLayout.setOnRefreshListener( refreshLayout-> {
            pagerNo = PAGER_START;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
            getData();
        });
        // The page number is advanced before the request; getData's failure branch undoes this so
        // the page can be retried.
        refreshLayout.setOnLoadMoreListener( refreshLayout-> {
            pagerNo++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getData();
        });
        initHotDynamic();
        // The topic header is added only for types outside this set. Because both topic types
        // equal 6, it is added for TYPE_HOT and any unlisted type.
        if (type != TYPE_MY && type != TYPE_MY_PRAISE && type != TYPE_SON_TOPIC_NEWST && type != TYPE_FOLLOW && type != TYPE_NEARBY) addHeadView();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int id = list.get(position).getId();
            DynamicDetailActivity.startActivity(getContext(), String.valueOf(id));
        });
        // Triggers the refresh listener above, so the first page loads as soon as the activity is
        // ready.
        refreshLayout.autoRefresh();
    }
    private HotDynamicAdapter adapter;
    private GiftPanelView giftPanelView;
    private void initHotDynamic() {
        adapter = new HotDynamicAdapter(list);
        recyclerview.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerview.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            int id = list.get(position).getId();
            DynamicDetailActivity.startActivity(getContext(), String.valueOf(id));
        });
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
        // The helper receives the video player view id and the same list the adapter shows, so it
        // can locate and control players in visible rows.
        mScrollCalculatorHelper = new ScrollCalculatorHelper(R.id.sim_video_player, list);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem,lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The count passed on is last minus first visible position, e.g. first 3 and last
                // 6 give 3.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                mScrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });

        // While the gift panel is open, a touch-down on the page closes it and consumes the touch,
        // so the underlying view does not react to it.
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (giftPanelView != null && giftPanelView.isShowing()) {
                        giftPanelView.hide();
                        return true;
                    }
                }
                return false;
            }
        });
    }
    private void addHeadView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_dynamic_head, null);
        RecyclerView recyclerView = headView.findViewById(R.id.head_dynamic);
        adapter.addHeaderView(headView);
        // The header has its own grid of topics backed by topicList, which is filled
        // asynchronously by getTopicList.
        topicAdapter  = new TopicAdapter(topicList);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(( adapter,  view,  position)-> {
            TopicBean topicBean = topicList.get(position);
            // VIP-only topics are blocked for non-VIP users before any navigation, including for
            // the trailing "more" entry if it reports VIP.
            if (topicBean.isVip() && !AppStatus.ownUserInfo.isVip()) {
                showVip();
                return;
            }
            //查看更多
            if (position == topicList.size() - 1) {
                TopicListActivity.startActivity(getActivity());
            } else {
                //动态列表
                boolean isShow = true;
                // For a user who is not an anchor, a topic whose role is 1 opens with the flag
                // false; every other case passes true.
                if (!AppStatus.ownUserInfo.isAnchor() && topicBean.getRole() == 1) isShow = false;
                TopicDynamicActivity.startActivity(getActivity(), topicList.get(position).getTitle(), topicBean.getId(), isShow);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                //一屏显示多少
                int count = 4;
                //item宽度
                int itemWidth = Utility.dip2px(getContext(), 80.0F);
                // Spreads four 80dp items evenly across the screen: e.g. a 1080px width and 80dp =
                // 240px gives (1080 - 960) / 8 = 15px on each side of every item.
                float margin = (ScreenUtil.getDisplayWidth() - itemWidth * count) / (count * 2.0F);
                outRect.left = (int) margin;
                outRect.right = (int) margin;
            }
        });
        recyclerView.setLayoutManager(new RecyclerViewNoBugGridLayoutManager(getContext(), 4));

        getTopicList();
    }

    private void getTopicList() {
        RequestParam requestParam = new RequestParam(HttpAPI.getTopicList());
        // Only the first three topics are requested; the header shows them plus the "more" entry.
        requestParam.put("pageNum", 1);
        requestParam.put("pageSize", 3);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<TopicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<TopicBean>> respone) {
                topicList.addAll(respone.getData().getPage().getResult());
                // The sentinel is added after the fetched topics so it is always last, matching
                // the position check in the click handler.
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
     * Current page number, starting at PAGER_START; refresh resets it, load-more increments it.
     */
    int pagerNo;
    private TopicAdapter topicAdapter;
    ImageView playImage;
    SimpleDraweeView simpleDraweeView;
    IjkVideoView videoView = null;
    ScrollCalculatorHelper mScrollCalculatorHelper;
    private int playingPosition = -1;
    /**
     * Taken from the last response; true before any load so the first page is always requested.
     */
    private boolean hasNext = true;
    private void getData() {
        // Any playing audio is stopped before the list is reloaded or extended.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Once the server reports no further pages, load-more shows a toast and ends the spinners
        // without a request; a refresh (page 1) still goes through.
        if (!hasNext && pagerNo != PAGER_START) {
            ToastUtil.showToast((R.string.text_no_next_page));
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.getFollowDynamicList());
        if (type == TYPE_NEARBY) {
            // For the nearby feed with the robot filter on, fixed type and topic values replace
            // the fragment's own type and topic.
            if (AppStatus.isFilterRobot) {
                requestParam.put("type", 2);
                requestParam.put("topicId", 10);
            } else {
                requestParam.put("type", type);
                if (topicId != -1) {
                    requestParam.put("topicId", topicId);
                }
            }
        } else {
            requestParam.put("type", type);
            if (topicId != -1) {
                requestParam.put("topicId", topicId);
            }
        }
        requestParam.put("longitude", AppStatus.ownUserInfo.getLongitude());
        requestParam.put("latitude", AppStatus.ownUserInfo.getLatitude());
        requestParam.put("topFlag", false);
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", 20);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<DynamicBean>> respone) {
                // Views are cleared by the unbinder in onDestroyView, so a response arriving after
                // the view is gone is ignored here.
                if (refreshLayout == null)return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only a first-page result clears the list, so refresh replaces content while
                // load-more appends.
                if (pagerNo == PAGER_START) list.clear();
                hasNext = respone.getData().getPage().isHasNext();
                // Returned posts are filtered by DynamicUtils before being merged into the shared
                // list the adapter and scroll helper read.
                List<DynamicBean> addData = DynamicUtils.filterDynamicList((respone.getData().getPage().getResult()));
                DynamicUtils.addDataWithoutReplace(list, addData);

                adapter.notifyDataSetChanged();
                // The empty-state view is shown exactly when the merged list has no posts.
                if (llNoData != null) {
                    if (list.size() > 0) llNoData.setVisibility(View.GONE);
                    else llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Steps the page back after a failed load-more, e.g. a failed page 3 leaves
                // pagerNo at 2 so the next load-more asks for 3 again; page 1 is never
                // decremented.
                if (pagerNo > PAGER_START) pagerNo--;
                if (refreshLayout == null)return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // The panel was inflated from a ViewStub in the old view, so the reference is dropped and
        // a new one is inflated for the next view.
        giftPanelView = null;
        if (AudioHelper.getInstance().isPlaying()) AudioHelper.getInstance().stopPlayer();
    }

    private void showSendGiftsView(long userId, String nickName, long momentId) {
        // A ViewStub can be inflated only once, so the panel is created on first use and reused
        // while the view lives.
        if (giftPanelView == null) {
            initGiftPaneView();
        }
        // Builds the gift target from the post author, carrying the viewer's own cash and the post
        // id so the sent gift is tied to this post.
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = nickName;
        anchorInfo.uid = userId;
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        anchorInfo.momentId = momentId;
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.show();
    }
    /**
     * 初始化礼物界面
     */
    private void initGiftPaneView() {
        ViewStub vsGiftPanel = rootView.findViewById(R.id.vs_gift_panel);
        // Inflating replaces the stub in the hierarchy, which is why the result is cached in the
        // field and this method runs only while the field is null.
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(getContext());
            }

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
    /**
     * 赠送礼物
     */
    private void sendGiftMessage(Gift g, SimpleUserInfo toUser) {
        // Total cost is unit price times count, e.g. 10 × 3 = 30; if that exceeds the viewer's
        // cash, the recharge dialog is shown instead of sending.
        int price = g.getPrice() * g.getCount();
        if (price > AppStatus.ownUserInfo.userCash) {
            showGoToRechargeDialog();
            return;
        }
        // The send is asynchronous; its result arrives as a SendGiftResp event handled by onEvent
        // below.
        ChatApplication.getInstance().sendGiftMessage(toUser.uid,
                g.getId(), g.getCount(), toUser.momentId);
    }
    /**
     * 显示充值提示弹窗
     */
    private void showGoToRechargeDialog(){
        final GoToChargeDialog goToChargeDialog = new GoToChargeDialog(getContext());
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
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
        // Only a successful response (error code 0) tied to a post (momentId above 0) updates the
        // feed.
        if (sendGiftResp.getErr().getCode() == 0 && sendGiftResp.getMomentId() > 0) {
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.getId() == sendGiftResp.getMomentId()) {
                    // Adds the gift's total price to the post's coins, e.g. 100 + 30 = 130,
                    // narrowed to int.
                    dynamicBean.setCoins((int) (dynamicBean.getCoins() + sendGiftResp.getTotalPrice()));
                    // Adapter positions include header rows, so the list index is shifted by the
                    // header count, as in the other event handlers.
                    adapter.notifyItemChanged(list.indexOf(dynamicBean) + adapter.getHeaderLayoutCount());
                }
            }
            //更新資產
            if (giftPanelView != null) {
                // The panel's shown balance takes the coin value from the response.
                giftPanelView.updateCash(sendGiftResp.getCoin());
            }
        }
    }

    private void showVip() {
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

    private boolean isShow;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks whether this page is the visible one, so GotoTopEvent scrolls only that fragment.
        isShow = isVisibleToUser;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicOperateEvent event) {
        if (list == null) return;
        int postion = -1;
        // Finds the first post with the event's id; if none matches, nothing is removed but the
        // empty state is still refreshed.
        for (int i=0; i<list.size(); i++) {
            if (event.getDynamicId() == (list.get(i).getId())) {
                postion = i;
                break;
            }
        }
        if (postion != -1) {
            adapter.remove(postion);
        }
        if (llNoData != null) {
            if (list.size() > 0) llNoData.setVisibility(View.GONE);
            else llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicDeleteEvent event) {
        if (list == null) return;
        Iterator<DynamicBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            DynamicBean next = iterator.next();
            // Matches on the author's user id, so every post by that user is removed, not a single
            // post.
            if (event.getId() == next.getUserId()){
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        if (llNoData != null) {
            if (list.size() > 0) llNoData.setVisibility(View.GONE);
            else llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentOperateEvent event) {
        if (list == null) return;

        for (DynamicBean dynamicBean : list) {
            if (dynamicBean.getId() == event.getDynamicId()) {
                // Sets the comment count to the value carried by the event rather than
                // incrementing it.
                dynamicBean.setComments(event.getCommentCount());
                adapter.notifyItemChanged(list.indexOf(dynamicBean)+ adapter.getHeaderLayoutCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanOperateEvent event) {
        if (list == null) return;

        for (DynamicBean dynamicBean : list) {
            if (dynamicBean.getId() == event.getDynamicId()) {
                dynamicBean.setLikeFlag(event.isChecked());
                // The like flag always follows the event, but the like count is replaced only when
                // the post is being liked; on unlike the count is left as it was.
                if (event.isChecked()) dynamicBean.setLikes(event.getZanCount());
                adapter.notifyItemChanged(list.indexOf(dynamicBean)+ adapter.getHeaderLayoutCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        if (isShow && recyclerview != null) {
            recyclerview.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
