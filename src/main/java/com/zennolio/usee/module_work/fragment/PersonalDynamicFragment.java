/*
 * Shows the dynamics a single user has posted, as a pageable list inside that user's profile.
 * initView inflates the layout, binds views, registers for EventBus and reads the profile data
 * from the arguments. onActivityCreated then either wires pull-to-refresh and load-more to getData
 * or shows the empty view, depending on the profile's community-comment flag. getData pages
 * through the server list using the shared pagerNo and hasNext, filling the list that the adapter
 * displays. EventBus handlers add gift coins to a matching item, remove a deleted item, and load
 * the next page when the visible fragment receives a RefreshEvent.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.DynamicOperateEvent;
import com.zennolio.usee.module_work.Event.RefreshEvent;
import com.zennolio.usee.module_work.Event.ShowSendGiftViewEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.AddDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicListActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.adapter.HotDynamicAdapter;
import com.zennolio.usee.module_work.adapter.TopicAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.chat.picker.util.ScreenUtil;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.entity.BasePager;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.entity.TopicBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class PersonalDynamicFragment extends LazyLoadFragment {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_DATA = "KEY_DATA";
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_HOT = 2;
    public static final int TYPE_NEARBY = 3;
    public static final int TYPE_MY = 4;
    public static final int TYPE_MY_PRAISE = 5;
    public static final int PAGER_START = 1;
    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;
    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_layer)
    LinearLayout llLayout;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    @BindView(R.id.save_button)
    TextView saveButton;
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;
    View rootView;
    Unbinder unbinder;
    /**
     * Copied from the profile in onActivityCreated; when false no refresh listeners or adapter are
     * set up, and the RefreshEvent handler does nothing.
     */
    private boolean communityComment;

    /**
     * 当前指示的tab类型
     */
    private int type = -1;
    private HotDynamicAdapter adapter;
    /**
     * Backing data for the adapter, created in initView before the adapter exists; getData clears
     * or appends to it and the event handlers search it by dynamic id.
     */
    private List<DynamicBean> list;
    /**
     * Page number of the next or current request, starting at PAGER_START; load-more raises it
     * before requesting and a failed request lowers it again.
     */
    int pagerNo = PAGER_START;
    /**
     * Id of the profile owner, sent as userId in getData and compared with the signed-in user's id
     * to choose the empty-view text.
     */
    private long id_2;
    /**
     * Taken from the last successful response; once false, getData refuses every page except the
     * first.
     */
    private boolean hasNext = true;
    /**
     * Mirrors the user-visible hint so that only the fragment currently on screen reacts to
     * RefreshEvent.
     */
    private boolean isShow;
    private List<TopicBean> topicList;
    private TopicAdapter topicAdapter;
    /**
     * Stays null until the gift panel ViewStub is inflated, which is why the SendGiftResp handler
     * checks it before updating the balance.
     */
    private GiftPanelView giftPanelView;

    /**
     * Stores the profile entity under KEY_DATA; initView reads it back, and onActivityCreated
     * dereferences it without a null check, so the fragment must be created with a non-null
     * entity.
     */
    public static PersonalDynamicFragment newInstance(AnchorInformationEntity.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set in initView from the arguments and read once in onActivityCreated for the comment flag
     * and the owner id.
     */
    AnchorInformationEntity.DataBean data;
    int position;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on initView having already run and set data.
        communityComment = data.getUserPersonalInfo().isCommunityComment();
        id_2 = data.getUserPersonalInfo().getId();
        if (communityComment) {
            //设置刷新
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                // Resetting to the first page makes getData's success handler clear the list
                // before adding, so a refresh replaces the content instead of appending to it.
                pagerNo = PAGER_START;
                FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
                getData();
            });

            //设置加载
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // The page is incremented before the request is sent; if the request fails,
                // onFailure decrements it so that the next attempt asks for the same page.
                pagerNo++;
                FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
                getData();
            });

            // Starts with the list visible; getData switches back to the empty view if the first
            // page comes back empty.
            rlNoData.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            initData();
        } else {
            setNoDynamic();
        }

    }

    /**
     * Swaps the list for the empty view and chooses the text by ownership: on the user's own
     * profile it prompts them to upload and shows the upload button, and on anyone else's it only
     * says there are no dynamics.
     */
    private void setNoDynamic() {
        rlNoData.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        if (id_2 == AppStatus.ownUserInfo.getUserId()){
            tvNodataTip.setText(mActivity.getString(R.string.go_to_upload_dynamic));
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setText(mActivity.getString(R.string.upload_dynamic));
        } else {
            tvNodataTip.setText(mActivity.getString(R.string.has_no_dynamic));
        }
    }

    private void initData() {
        // The adapter is built over the same list object that getData fills, so changes made to
        // list appear once the adapter is notified.
        adapter = new HotDynamicAdapter(list);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added on this path, so the click position is used directly as an
                // index into list.
                DynamicBean dynamicBean = list.get(position);
                DynamicDetailActivity.startActivity(getContext(), String.valueOf(dynamicBean.getId()));
            }
        });
        adapter.setListener(new HotDynamicAdapter.ExtraClickListener() {
            @Override
            public void onSendGift(DynamicBean dynamicBean) {
                if (dynamicBean != null) {
                    // Gifts to the user's own post are silently ignored.
                    if (dynamicBean.getUserId() == AppStatus.ownUserInfo.getUserId()) {
                        return;
                    }
                    // Posts an event carrying the post rather than opening a gift panel from this
                    // fragment.
                    EventBus.getDefault().post(new ShowSendGiftViewEvent(dynamicBean));
                }
            }

            @Override
            public void needVip() {
                showVip();
            }
        });
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_dynamic_head, null);
        RecyclerView recyclerView = headView.findViewById(R.id.head_dynamic);
        adapter.addHeaderView(headView);
        topicAdapter = new TopicAdapter(topicList);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 3) {
                    TopicListActivity.startActivityForResult(getActivity(), 1);
                } else {
                    TopicDynamicActivity.startActivity(getActivity(), topicList.get(position).getTitle());
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                float itemWidth = 4 * Utility.dip2px(getContext(), 80);

                float marget = (((float) ScreenUtil.getDisplayWidth()) - itemWidth) / (4 * 2);
                Log.d("TAG", "getItemOffsets: ====" + marget);
                outRect.left = (int) marget;
                outRect.right = (int) marget;
            }
        });
        recyclerView.setLayoutManager(new RecyclerViewNoBugGridLayoutManager(getContext(), 4));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int topicId = topicList.get(position).getId();
                DynamicDetailActivity.startActivity(getContext(), String.valueOf(topicId));
            }
        });
        adapter.setListener(new HotDynamicAdapter.ExtraClickListener() {
            @Override
            public void onSendGift(DynamicBean dynamicBean) {
                if (dynamicBean != null) {
                    if (dynamicBean.getUserId() == AppStatus.ownUserInfo.getUserId()) {
                        return;
                    }
                    EventBus.getDefault().post(new ShowSendGiftViewEvent(dynamicBean));
                }
            }

            @Override
            public void needVip() {
                showVip();
            }
        });
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
        getTopicList();
    }

    private void getTopicList() {
        RequestParam param = new RequestParam(HttpAPI.getTopicList());
        param.put("pageNum", 1);
        param.put("pageSize", 3);
        HttpSender.enqueueGet(param, new JsonCallback<BaseResult<BasePager<TopicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<TopicBean>> respone) {
                topicList.addAll(respone.getData().getPage().getResult());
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
     * Loads page pagerNo of the profile owner's dynamics and either replaces or extends list. A
     * refresh, where pagerNo equals PAGER_START, always sends a request; any later page is refused
     * once hasNext is false. For example, after page 3 answers hasNext=false, load-more raises
     * pagerNo to 4, and this guard shows a toast, stops both spinners and returns without a
     * request.
     */
    private void getData() {
        if (!hasNext && pagerNo != PAGER_START) {
            ToastUtil.showToast(R.string.text_no_next_page);
            // refreshLayout is null after the view has been unbound.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        RequestParam param = new RequestParam(HttpAPI.getFollowDynamicList());
        // Query uses the signed-in user's coordinates, 20 items per page, no pinned posts, and
        // id_2 so that only the profile owner's posts are returned.
        param.put("type", 7);
        param.put("longitude", AppStatus.ownUserInfo.getLongitude());
        param.put("latitude", AppStatus.ownUserInfo.getLatitude());
        param.put("pageNum", pagerNo);
        param.put("topFlag", false);
        param.put("pageSize", 20);
        param.put("userId", id_2);
        HttpSender.enqueueGet(param, new JsonCallback<BaseResult<BasePager<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<DynamicBean>> respone) {

                // The response can arrive after onDestroyView has nulled the bound views;
                // returning here stops the handler from touching them or the list.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Stores whether another page exists so that the guard at the top of getData can
                // stop further load-more requests.
                hasNext = respone.getData().getPage().isHasNext();
                List<DynamicBean> dynamicBeans = respone.getData().getPage().getResult();
                if (dynamicBeans != null && dynamicBeans.size() > 0) {
                    // Only the first page clears existing items, so a refresh replaces the list
                    // and later pages append to it.
                    if (pagerNo == PAGER_START) {
                        list.clear();
                    }
                    rlNoData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    list.addAll(dynamicBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page means the user has no posts at all; an empty later page
                    // only means the end has been reached.
                    if (pagerNo == PAGER_START) {
                        setNoDynamic();
                    }else {
                        ToastUtil.showToast(ApplicationUtils.getString(R.string.refresh_nomoredata));
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Undoes the increment made by load-more, so if page 3 fails, pagerNo goes back to
                // 2 and the next load-more requests page 3 again; the first page never goes below
                // PAGER_START.
                if (pagerNo > PAGER_START) {
                    pagerNo--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so that events are no longer delivered to a
        // fragment without views, then clears the ButterKnife bindings.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyLoadData() {
        // Starts the refresh listener set in onActivityCreated, which loads the first page through
        // getData.
        refreshLayout.autoRefresh();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_personal_dynamic, container, false);
        // Both lists are created here, before onActivityCreated builds the adapter over list.
        list = new ArrayList<>();
        topicList = new ArrayList<>();
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so the subscribers run only while the
        // view exists.
        EventBus.getDefault().register(this);
        data = (AnchorInformationEntity.DataBean) getArguments().getSerializable(KEY_DATA);
        return rootView;
    }

    @Override
    public void initEvent() {

    }

    private void showSendGiftsView(long uid, String nickname, long momentId) {
        if (giftPanelView == null) {
            initGiftPaneView();
        }

        SimpleUserInfo userInfo = new SimpleUserInfo();
        userInfo.nickname = nickname;
        userInfo.uid = uid;
        userInfo.userCash = AppStatus.ownUserInfo.userCash;
        userInfo.momentId = momentId;
        giftPanelView.updateSendUser(userInfo);
        giftPanelView.show();
    }

    private void initGiftPaneView() {
        ViewStub vsGiftPanel = rootView.findViewById(R.id.vs_gift_panel);
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                showGoToRechargeDialog();
            }

            @Override
            public void sendGift(Gift g, SimpleUserInfo toUserInfo) {
                sendGiftMessage(g, toUserInfo);
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {

            }
        });
        this.giftPanelView = giftPanelView;
    }

    private void sendGiftMessage(Gift g, SimpleUserInfo toUserInfo) {
        int totalPrice = g.getPrice() * g.getCount();
        if (totalPrice > AppStatus.ownUserInfo.userCash) {
            showGoToRechargeDialog();
            return;
        }
        ChatApplication.getInstance().sendGiftMessage(toUserInfo.uid, g.getId(), g.getCount(),
                toUserInfo.momentId);
    }

    private void showGoToRechargeDialog() {
        GoToChargeDialog goToChargeDialog = new GoToChargeDialog(getContext());
        goToChargeDialog.setContext(mActivity.getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                //去充值页面
                RechargeActivity.startActivity(getContext());
                goToChargeDialog.dismiss();
            }
        });
    }

    /**
     * On a successful gift response (error code 0) tied to a moment, adds the gift's total price
     * to that moment's coins and redraws its row. For example, coins 100 plus a totalPrice of 30
     * gives 130; the row index is the list index plus the header count, so an item at index 2 with
     * no header redraws adapter position 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp r) {
        if (r.getErr().getCode() == 0 && r.getMomentId() > 0) {
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.getId() == r.getMomentId()) {
                    dynamicBean.setCoins((int) (dynamicBean.getCoins() + r.getTotalPrice()));
                    adapter.notifyItemChanged(list.indexOf(dynamicBean) + adapter.getHeaderLayoutCount());
                }
            }

            // Refreshes the balance shown in the gift panel, but only if the panel has been
            // inflated.
            if (giftPanelView != null) {
                giftPanelView.updateCash(r.getCoin());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent r) {
        // Only the fragment currently on screen, and only one showing a list, reacts, by starting
        // a load-more that runs getData for the next page.
        if (isShow && communityComment) {
            refreshLayout.autoLoadMore();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isShow = true;
        } else {
            isShow = false;
        }
    }

    /**
     * The button is made visible only on the user's own empty profile, where it opens the screen
     * for adding a dynamic.
     */
    @OnClick(R.id.save_button)
    public void onViewClicked() {
        AddDynamicActivity.startActivity(getContext());
    }

    /**
     * Shows a dialog with the VIP topic tip; choosing to become VIP opens the VIP web page and
     * leaves the dialog as it is.
     */
    private void showVip() {
        GoToChargeOrSendGiftsDialog gotoVipOrWatchDialog = new GoToChargeOrSendGiftsDialog(getActivity());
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
     * Removes the first item whose id matches the event's dynamic id, passing its index in list to
     * adapter.remove; if nothing matches, the list is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicOperateEvent event) {
        // list is still null if the event arrives before initView has run.
        if (list == null)
            return;
        int find = -1;
        for (int i = 0; i < list.size(); i++) {
            if (event.getDynamicId() == list.get(i).getId()) {
                find = i;
                break;
            }
        }
        if (find != -1) {
            adapter.remove(find);// 执行动画
        }

    }

}
