/*
 * Shows one page of a home view pager. Depending on the tab's type it either loads the tab's value
 * as a page in an embedded web view, or shows a paged grid of list items fetched from the server,
 * with pull-to-refresh, load-more and an automatic load near the end of the list. getAnchorInfo
 * picks the endpoint by type, removes duplicate results and appends them to listAnchorData, the
 * list shared with HomeFragmentAdapter, then calls isAnchorInfoNoData to switch the empty-state
 * views, which may also fetch a recommendation list. For type 2 the request needs location
 * permission and a location already uploaded through ChatApplication; the upload reply comes back
 * as an EventBus event that starts the load again. The instance subscribes to EventBus in its
 * constructor and stays subscribed until an UnregisterEvent; other events update follow flags,
 * banner auto-scroll, the web view lifecycle and scrolling to the top.
 */
package com.zennolio.usee.module_work.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.AttentionEvent;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.Event.OpenLccationEvent;
import com.zennolio.usee.module_work.Event.StartCycleEvent;
import com.zennolio.usee.module_work.Event.UnregisterEvent;
import com.zennolio.usee.module_work.Event.WebViewEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorHotRankTopEntity;
import com.zennolio.usee.module_work.GsonEntity.BannerEntity;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.NearVideoCoverActivity;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoPlayActivity;
import com.zennolio.usee.module_work.adapter.HomeFragmentAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
import com.zennolio.usee.module_work.autoScrollViewPager.AutoScrollPagerAdapter;
import com.zennolio.usee.module_work.autoScrollViewPager.AutoScrollViewPager;
import com.zennolio.usee.module_work.banner.GallerAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.LocationUtilGaoDe;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.view.ManageWebView;
import com.zennolio.usee.module_work.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPageHomeTot {
    private final String TAG = "ViewPageHomeTot";
    public BGABanner banner = null;
    private Context context;
    private View rootView;
    private SmartRefreshLayout refreshLayout;//刷新框架
    private RecyclerView mRecyclerView;//显示数据列表View
    /**
     * 1-based page number sent as pageNum. A refresh resets it to 1, and each load-more increments
     * it before its request goes out. It is also passed to ShortVideoPlayActivity so the player
     * knows how far the list has been paged.
     */
    private int anchorPage = 1;//查询页码
    /**
     * Receives the animated refresh drawable through Fresco whenever a pull-to-refresh starts.
     */
    private SimpleDraweeView loading;
    /**
     * Receives the same animated drawable when a load-more starts.
     */
    private SimpleDraweeView loadmore;
    /**
     * THREE, FOUR and FIVE are the "star" filter values sent for type 5 when the tab value is "3",
     * "4" or "5".
     */
    private static final String THREE = "THREE";
    private static final String FOUR = "FOUR";
    private static final String FIVE = "FIVE";
    /**
     * Banner header added to the adapter only when needShowBanner is true. setBanner and
     * initIndicator look up their views inside it.
     */
    private View headerView;
    private HomeFragmentAdapter homeFragmentAdapter;
    private GridLayoutManager layoutManager;
    private View viewNoData;//没有数据
    private TextView tv_nodata_tip;
    /**
     * Set to true only in getAnchorInfo, when fine-location permission is not granted. For type 2,
     * isAnchorInfoNoData then shows rl_no_location instead of ll_no_people.
     */
    private boolean isLocationOpen;
    /**
     * Backing list owned here and handed to HomeFragmentAdapter. The adapter's positions are this
     * list's indexes plus the header count, which matters for the insert notifications.
     */
    private ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData = new ArrayList<>();//主播数据
    /**
     * The item whose voice or video button was tapped last. startCall reads it once the network
     * check and any confirm dialog have passed.
     */
    private RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean;//语音视频呼叫实体
    private boolean isVideo;
    private RequestParam requestParam;
    /**
     * Cleared and refilled in place on each banner fetch. onPageSelected and the indicator size
     * both read it.
     */
    List<BannerEntity.DataBean> bannerList = new ArrayList<>();
    private RecyclerView rv_recommend;//为你推荐的人
    private SearchRecommendListAdapter searchRecommendListAdapter;
    private LinearLayout nodataSearch;
    private RelativeLayout rl_no_follow;
    private LinearLayout rl_no_location;
    private TextView tv_go_to_open_location;
    private AutoScrollViewPager ll_view_pager;
    /**
     * One dot per banner, indexed by banner position. Slots stay null when there are fewer than
     * two banners.
     */
    private ImageView[] indicatorViews;
    /**
     * Index of the enabled dot. It starts at 0 to match initIndicator, which enables dot 0.
     */
    private int currentItem = 0;
    private LinearLayout ll_no_people;
    private ManageWebView manageWebView;
    private String url;
    AnchorHotRankTopEntity.DataBean dataBean;
    private boolean isScreen;
    private LinearLayout rl_no_data_recommend;
    /**
     * Inflated only for type 3 tabs. ViewStub.inflate can run only once, so initWebView must not
     * be called twice.
     */
    private final ViewStub viewStub;
    private final LinearLayout ll_webview;
    /**
     * Left inset in dp given to right-column items, so two-column grids get a 3 dp gap.
     */
    private int marginLeft = 3;
    private LocationUtilGaoDe locationUtil;//定位工具类
    /**
     * At most one client is kept. getLocation stops and destroys the previous client before
     * creating a new one.
     */
    private AMapLocationClient mLocationClient = null;
    private boolean needShowBanner = false;//是否显示banner
    /**
     * Cleared when a load-more request starts and set back in every success or failure callback.
     * This stops the scroll listener from firing a second page request while one is in flight.
     */
    boolean isCanLoadMore = true;//是否可以加载更多
    /**
     * setBanner runs again on every banner refresh. This flag keeps the page-change listener from
     * being added more than once.
     */
    private boolean isBannerPageListenerAdded = false;//banner页面切换监听是否已添加

    /**
     * Sent as pageSize. A page with fewer results than this is treated as the last one.
     */
    private static final int anchorPageSize = 20;//每页查询20条

    /**
     * @param needShowBanner 是否显示banner
     */
    public ViewPageHomeTot(boolean needShowBanner, Context context, LayoutInflater inflater, AnchorHotRankTopEntity.DataBean dataBean, boolean isScreen) {
        this.context = context;
        this.needShowBanner = needShowBanner;
        this.dataBean = dataBean;
        this.isScreen = isScreen;
        // Subscribes before any view is bound. Nothing in this class unregisters except the
        // UnregisterEvent handler, so the instance keeps receiving events until that event
        // arrives.
        EventBus.getDefault().register(this);
        // Inflated without a parent, so the root's layout params are not applied here; the host
        // attaches the view obtained from getRootView.
        rootView = inflater.inflate(R.layout.viewpager_home_hot, null);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        loading = (SimpleDraweeView) rootView.findViewById(R.id.refresh_loading);
        loadmore = (SimpleDraweeView) rootView.findViewById(R.id.loadmore_img);
        viewNoData = rootView.findViewById(R.id.rl_no_data);
        tv_nodata_tip = (TextView) rootView.findViewById(R.id.tv_nodata_tip);
        rv_recommend = (RecyclerView) rootView.findViewById(R.id.rv_recommend);
        nodataSearch = (LinearLayout) rootView.findViewById(R.id.nodata_search);
        rl_no_follow = (RelativeLayout) rootView.findViewById(R.id.rl_no_follow);
        rl_no_location = (LinearLayout) rootView.findViewById(R.id.rl_no_location);
        tv_go_to_open_location = (TextView) rootView.findViewById(R.id.tv_go_to_open_location);
        ll_no_people = (LinearLayout) rootView.findViewById(R.id.ll_no_people);
        rl_no_data_recommend = (LinearLayout) rootView.findViewById(R.id.rl_no_data_recommend);
        viewStub = (ViewStub) rootView.findViewById(R.id.viewStub);
        ll_webview = (LinearLayout) rootView.findViewById(R.id.ll_webview);
        // Type 3 is the only type that shows a web page. The other branch never inflates the stub,
        // so manageWebView stays null and the WebViewEvent handler skips it.
        if (dataBean.getType() == 3) {
            refreshLayout.setVisibility(View.GONE);
            ll_webview.setVisibility(View.VISIBLE);
            initWebView();
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_webview.setVisibility(View.GONE);
            initNativeData(context, dataBean);
        }
    }

    /**
     * Inflates the stub into a ManageWebView, builds the URL from the tab's value and loads it,
     * then wires up the close and back buttons. A value V becomes
     * V?key=T&device=Android&anchorId=U, where T is the session token and U is the user's own id.
     */
    private void initWebView() {
        if (viewStub != null) {
            manageWebView = (ManageWebView) viewStub.inflate();
        }
        if (dataBean != null) {
            // The query string always starts with "?", so the tab value must not already contain a
            // query string of its own.
            url = dataBean.getValue() + "?key=" + AppStatus.token + "&device=Android&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        manageWebView.setUrl(url);
        initListener();
    }

    /**
     * Both buttons step back through the web history while that is possible. Once no history is
     * left they finish the host activity, which requires context to be a MainActivity or the cast
     * throws.
     */
    private void initListener() {
        manageWebView.closePageLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manageWebView.webView.canGoBack()) {
                    manageWebView.webView.goBack();
                } else {
                    ((MainActivity) context).finish();
                }
            }
        });
        manageWebView.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manageWebView.webView.canGoBack()) {
                    manageWebView.webView.goBack();
                } else {
                    ((MainActivity) context).finish();
                }
            }
        });
    }

    /**
     * Order matters here. The layout managers are set first; then the refresh and load-more
     * listeners, the adapter and its listeners, and the scroll listener. The banner header can
     * only be added after homeFragmentAdapter exists, and the first page is requested last.
     */
    private void initNativeData(Context context, AnchorHotRankTopEntity.DataBean dataBean) {
        // getRecycleViewType attaches the main list's manager. setRecycleViewType then reuses the
        // layoutManager field for rv_recommend, so afterwards the field refers to the recommend
        // list; the scroll listener reads the main manager back from the RecyclerView instead.
        getRecycleViewType();
        setRecycleViewType();
        // Opens this app's system settings page so the user can grant the location permission that
        // type 2 needs.
        tv_go_to_open_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        // A pull-to-refresh reloads page 1, and the old items are replaced only when a successful
        // response arrives. The banner is fetched again only when a header exists.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            anchorPage = 1;//重新获取最新数据
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);

            getAnchorInfo(true);
            if (needShowBanner) {
                //获取banner图
                getBanner();
            }
        });
        // The page is incremented before the request. getAnchorInfo(false) then clears
        // isCanLoadMore until the response arrives.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            anchorPage++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);

            getAnchorInfo(false);
        });

        homeFragmentAdapter = new HomeFragmentAdapter(listAnchorData, context, dataBean, isScreen);
        homeFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up directly in listAnchorData by the position the click
                // listener passes.
                RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = listAnchorData.get(position);
                long anchorId = resultBean.getAnchorId();
                Log.e("position", "viewpagehomehot:" + position);
                // Types 1, 4 and 5: non-anchors open the short-video player with the whole list,
                // the current page and the page size, and anchors open the profile by anchorId.
                // Type 0 always opens the profile by anchorId. Type 2 opens the profile by userId
                // for anchors and passes the whole item to NearVideoCoverActivity for everyone
                // else.
                if (dataBean.getType() == 1 || dataBean.getType() == 4 || dataBean.getType() == 5) {
                    if (!AppStatus.ownUserInfo.isAnchor()) {
                        ShortVideoPlayActivity.startActivity(context, position, anchorPage, anchorPageSize, listAnchorData, true);
                    } else {
                        UserPersonalInfoActivity.startActivity(context, anchorId);
                    }
                } else if (dataBean.getType() == 0) {
                    UserPersonalInfoActivity.startActivity(context, anchorId);
                } else if (dataBean.getType() == 2) {
                    if (AppStatus.ownUserInfo.isAnchor()) {
                        UserPersonalInfoActivity.startActivity(context, resultBean.getUserId());
                    } else {
                        NearVideoCoverActivity.starActivity(context, resultBean);
                    }
                }
            }
        });
        //adapter设置监听事件
        startVoiceOrVideoCall();
        mRecyclerView.setAdapter(homeFragmentAdapter);
        // Starts the next page automatically near the end of the list. getItemCount includes the
        // header. For example, 20 items plus a header gives 21; once the last visible position
        // reaches 15, page 2 is requested. isCanLoadMore keeps later scroll callbacks from
        // repeating it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//所有
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int mLastChildPosition = layoutManager.findLastVisibleItemPosition();
                int itemTotalCount = layoutManager.getItemCount();
                // There are no children before the first layout or while the list is empty, so the
                // check stops early instead of dereferencing null.
                View v = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                if (v == null) {
                    return;
                }
                int bottom = v.getBottom();
                int bottom1 = recyclerView.getBottom();
                // Within six positions of the end. This fires on every scroll callback in that
                // range, so it relies on isCanLoadMore to send only one request.
                if (mLastChildPosition >= itemTotalCount - 6) {
                    DebugLog.e("zkzszd", "zkzszd----自动加载更多");
                    if (isCanLoadMore) {
                        DebugLog.e("zkzszd", "zkzszd 自动加载更多");
                        anchorPage++;
                        getAnchorInfo(false);
                    }
                }

            }
        });
        if (needShowBanner) {
            initHotHeadView();
        }
        getAnchorInfo(true);
    }

    /**
     * Both callbacks store the tapped item and the call mode, then run the same checks in
     * netWorkUnavilable before any call is placed.
     */
    private void startVoiceOrVideoCall() {
        homeFragmentAdapter.setOnVoiceOrVideoListener(new HomeFragmentAdapter.OnVoiceOrVideoListener() {
            @Override
            public void onVoiceCall(RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
                resultBean = item;
                isVideo = false;
                netWorkUnavilable();
            }

            @Override
            public void onVideoCall(RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
                resultBean = item;
                isVideo = true;
                netWorkUnavilable();
            }
        });
    }

    /**
     * The VIP check runs first; when a call needs VIP, only the VIP dialog is shown. Otherwise the
     * network state decides: no mobile and no wifi shows an information dialog and nothing else,
     * mobile without wifi asks for confirmation, and wifi starts the call at once.
     */
    private void netWorkUnavilable() {
        //---------------------------判断vip起始--------------------------
        if (!GotoWebViewUtil.isCallNeedVip()) {
            //---------------------------判断vip结束--------------------------
            NetWorkUtil.NetWorkDetail netWorkState = NetWorkUtil.getIns().getNetWorkDetail(context);
            Log.i(TAG, "网络类型__" + netWorkState);
            String notiStr;
            notiStr = context.getString(R.string.video_network_unavailable);
            boolean connect = netWorkState.isMobile();
            boolean wifi = netWorkState.isWifi();
            // Both flags false means no usable connection, so the dialog only informs and offers
            // no way to call.
            if (!connect && !wifi) {
                new SimpleConfirmDialog.Builder(context)
                        .setTileVisible(View.GONE)
                        .setContent(notiStr)
                        .show();
            } else if (!wifi) {
                showNotWifiConfirm();
            } else {
                startCall();
            }
            //---------------------------判断vip起始--------------------------
        } else {
            GotoWebViewUtil.goToVipDialog(context, R.string.chose_chat_no_vip);
        }
        //---------------------------判断vip结束--------------------------
    }

    /**
     * Only the confirm button's listener starts the call; dismissing or cancelling the dialog
     * places no call.
     */
    private void showNotWifiConfirm() {
        new ConfirmCancelDialog.Builder(context)
                .setTileVisible(View.GONE)
                .setContent(context.getString(R.string.network_notwifi_noti))
                .setOnBtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCall();
                    }
                })
                .show();
    }

    /**
     * The call is skipped when no item was chosen or the item's anchorId is the user's own id.
     * Both modes pass the same first two arguments and differ only in the boolean, which is true
     * for voice and false for video.
     */
    private void startCall() {
        if (isVideo) {
            if (resultBean != null && resultBean.getAnchorId() != AppStatus.ownUserInfo.getUserId()) {
                ChatApplication.getInstance().sendVideoRequest(resultBean.getAnchorId(), 6, false);
            }
        } else {
            if (resultBean != null && resultBean.getAnchorId() != AppStatus.ownUserInfo.getUserId()) {
                ChatApplication.getInstance().sendVideoRequest(resultBean.getAnchorId(), 6, true);
            }
        }
    }

    /**
     * Chooses the column count and item spacing. Types 1, 4 and 5 give anchors 3 columns, and give
     * others 1 column when dataBean.isScreen() is true or 2 columns when it is false. Type 0 uses
     * 2 columns. Type 2 gives anchors 3 columns and others a single column with no decoration.
     */
    private void getRecycleViewType() {
        DebugLog.e("zkzszd", "zkzszd getRecycleViewType");
        if (dataBean.getType() == 1 || dataBean.getType() == 4 || dataBean.getType() == 5) {
            if (AppStatus.ownUserInfo.isAnchor()) {
                setLayoutManagerThree();
            } else {
                if (dataBean.isScreen()) {
                    isOneOrTwo(1);
                    // This clears only child attach-state listeners; item decorations already on
                    // the RecyclerView stay. The method is therefore meant to run once, from the
                    // constructor.
                    mRecyclerView.clearOnChildAttachStateChangeListeners();
                    // A single column needs only vertical spacing, so each item gets a 5 dp top
                    // offset.
                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                            int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                            outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                        }
                    });
                } else {
                    isOneOrTwo(2);
                    mRecyclerView.clearOnChildAttachStateChangeListeners();
                    // Type 1 expects a full-width item at position 0, such as the banner header,
                    // so list items start at 1. With that header, positions 1 and 2 form the first
                    // row: 1 gets only the 5 dp top offset and 2 also gets the 3 dp left gap.
                    if (dataBean.getType() == 1) {
                        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                                // Position 0 gets no offset at all, so no top gap appears above
                                // it.
                                if (viewAdapterPosition > 0) {
                                    if (viewAdapterPosition % 2 == 1) {
                                        outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                                    } else if (viewAdapterPosition % 2 == 0) {
                                        outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                                    }
                                }
                            }
                        });
                    } else {
                        // Types 4 and 5 assume items start at 0: even positions form the left
                        // column with only a top offset, and odd positions get the left gap.
                        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                                if (viewAdapterPosition % 2 == 0) {
                                    outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                                } else if (viewAdapterPosition % 2 == 1) {
                                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                                }
                            }
                        });
                    }
                }
            }
        } else if (dataBean.getType() == 0) {
            isOneOrTwo(2);
            mRecyclerView.clearOnChildAttachStateChangeListeners();
            // Same parity rule as types 4 and 5, because items start at position 0.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                    if (viewAdapterPosition % 2 == 0) {
                        outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                    } else if (viewAdapterPosition % 2 == 1) {
                        outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                    }
                }
            });
        } else if (dataBean.getType() == 2) {
            if (AppStatus.ownUserInfo.isAnchor()) {
                setLayoutManagerThree();
            } else {
                // Non-anchors on type 2 get a plain single column with no decoration, so items sit
                // with no spacing between them.
                layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 1);
                layoutManager.setSpanCount(1);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
        }
        // Any type not handled above leaves the field as it was, which on the first call is null.
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Three columns, each item with a 5 dp top offset and no horizontal insets, so columns touch.
     */
    private void setLayoutManagerThree() {
        isOneOrTwo(3);
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                outRect.set(0, Utility.dip2px(context, 5), 0, 0);
            }
        });
    }

    /**
     * Two columns for the recommendation list. Even positions get 5 dp left and top, and odd
     * positions get 3 dp left, 5 dp top and 5 dp right, so the outer edges have 5 dp and the gap
     * between columns is 3 dp.
     */
    private void setRecycleViewType() {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                if (viewAdapterPosition % 2 == 0) {
                    outRect.set(Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0, 0);
                } else if (viewAdapterPosition % 2 == 1) {
                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0);
                }
            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }

    /**
     * Builds a vertical grid with `type` columns into the layoutManager field. It does not attach
     * it; the caller passes the field to setLayoutManager later.
     */
    private void isOneOrTwo(int type) {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(context, type);
        layoutManager.setSpanCount(type);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Adds the banner header to the adapter and then requests the banners. Because this runs
     * before the first list load, the header is always at position 0.
     */
    private void initHotHeadView() {
        headerView = View.inflate(context, R.layout.banner_view, null);
        ll_view_pager = (AutoScrollViewPager) headerView.findViewById(R.id.ll_view_pager);
        //headerView调用
        homeFragmentAdapter.addHeaderView(headerView);
        DebugLog.e("ViewPageHomeTot", "initheadview");
        getBanner();
    }

    /**
     * A 200 response with at least one banner replaces bannerList and rebuilds the pager. Empty
     * data leaves the current banners in place, and any other code shows the server's message.
     */
    private void getBanner() {
        requestParam = new RequestParam(HttpAPI.getBanner());
        HttpSender.enqueueGet(requestParam, new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity respone) {
                DebugLog.e("ViewPageHomeTot", "getbanner");
                if (respone.getCode() == 200) {
                    List<BannerEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        // Exceptions thrown while rebuilding the pager are logged here so the
                        // network callback does not fail.
                        try {
                            if (bannerList != null) {
                                bannerList.clear();
                            }
                            bannerList.addAll(data);
                            setBanner();
                        } catch (Exception e) {
                            DebugLog.e("ViewPageHomeTot", "轮播图crash" + e);
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds the banner pager from bannerList: sets its size, adapter, scrolling options and
     * start position, then the indicator dots and, once only, the page listener.
     */
    private void setBanner() {
        if (ll_view_pager == null) {
            ll_view_pager = (AutoScrollViewPager) headerView.findViewById(R.id.ll_view_pager);
        }
        //获取滚动图控件的布局属性
        LinearLayout.LayoutParams layoutParamsViewpager = (LinearLayout.LayoutParams) ll_view_pager.getLayoutParams();
        // The width is known only after layout, so the height is set in a posted runnable. The
        // aspect is 114:365; a 1080 px width gives 1080 × 114 / 365 = 337 px after integer
        // division.
        ll_view_pager.post(new Runnable() {
            @Override
            public void run() {
                layoutParamsViewpager.width = ll_view_pager.getWidth();
                layoutParamsViewpager.height = layoutParamsViewpager.width * 114 / 365;
                ll_view_pager.setLayoutParams(layoutParamsViewpager);
                Log.e("ViewPagerWidth", layoutParamsViewpager.width + "");
            }
        });
        // A new adapter is created on each call over the same bannerList instance.
        ll_view_pager.setAdapter(new AutoScrollPagerAdapter(context, bannerList));
        ll_view_pager.setInterval(5000);
        ll_view_pager.setCycle(false);
        ll_view_pager.setDirection(1);
        ll_view_pager.setStopScrollWhenTouch(false);
        ll_view_pager.setBorderAnimation(false);
        // Starts far from position zero so paging backwards has room. onPageSelected maps
        // positions back with modulo: with 4 banners the start is 400, and 400 % 4 = 0 selects dot
        // 0.
        ll_view_pager.setCurrentItem(bannerList.size() * 100);
        ll_view_pager.startAutoScroll();
        initIndicator(bannerList.size());
        // The null check cannot fail here, because the pager was looked up above; the flag is the
        // real guard against duplicate listeners.
        if (ll_view_pager != null && !isBannerPageListenerAdded) {
            isBannerPageListenerAdded = true;
            ll_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        // Maps the pager position to a banner index. With an empty bannerList the
                        // modulo throws ArithmeticException, which the catch absorbs.
                        setCurDot(position % bannerList.size(), bannerList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }

    /**
     * Moves the enabled state from the old dot to the new one. It does nothing when the index is
     * unchanged or outside 0 to length−1, and it disables the old dot only when that index is
     * still within range.
     */
    private void setCurDot(int positon, int length) {
        try {
            if (currentItem == positon || positon < 0 || positon >= length) {
                return;
            }
            if (currentItem >= 0 && currentItem < length) {
                indicatorViews[currentItem].setEnabled(false);
            }
            currentItem = positon;
            indicatorViews[currentItem].setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the dot container and allocates size slots. For 0 or 1 banners it returns before
     * adding any dot, so no indicator shows. Otherwise it adds one hollow dot per banner with 5 px
     * margins and enables only the first.
     */
    private void initIndicator(int size) {
        LinearLayout indicator = (LinearLayout) headerView.findViewById(R.id.indicator);
        indicator.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        indicatorViews = new ImageView[size];
        if (size <= 1) {
            return;
        }
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.bga_banner_room_point_hollow);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            indicatorViews[i] = imageView;
            indicator.addView(imageView);
        }
    }

    /**
     * view
     *
     * @return v
     */
    public View getRootView() {
        // The view was inflated without a parent, so the caller must attach it.
        return rootView;
    }

    /**
     * 主播数据为0就显示
     */
    private void isAnchorInfoNoData() {
        // Acts only when listAnchorData is empty and never hides anything; hiding is done in
        // getAnchorInfo's success path. Types 1, 4 and 5 show viewNoData with the no-anchor text,
        // and only once, because of the visibility check. Type 0 shows the no-follow panel on
        // every call. Type 2 chooses the location panel or the no-people panel. Types 0 and 2 also
        // load recommendations.
        if (dataBean.getType() == 1 || dataBean.getType() == 4 || dataBean.getType() == 5) {
            if (listAnchorData.size() == 0 && viewNoData.getVisibility() == View.GONE) {
                viewNoData.setVisibility(View.VISIBLE);
                tv_nodata_tip.setText(ApplicationUtils.getString(R.string.no_anchor));
                rl_no_follow.setVisibility(View.VISIBLE);
                rl_no_location.setVisibility(View.GONE);
                ll_no_people.setVisibility(View.GONE);
            }
        } else if (dataBean.getType() == 0) {
            if (listAnchorData.size() == 0) {
                nodataSearch.setVisibility(View.VISIBLE);
                rl_no_follow.setVisibility(View.VISIBLE);
                rl_no_location.setVisibility(View.GONE);
                ll_no_people.setVisibility(View.GONE);
                rv_recommend.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
                showRecommendList();
            }
        } else if (dataBean.getType() == 2) {
            if (listAnchorData.size() == 0 && viewNoData.getVisibility() == View.GONE) {
                // isLocationOpen is true only after the permission check failed, so this branch
                // shows the panel with the button that opens the app's settings.
                if (isLocationOpen) {
                    nodataSearch.setVisibility(View.VISIBLE);
                    rl_no_follow.setVisibility(View.GONE);
                    rl_no_location.setVisibility(View.VISIBLE);
                    ll_no_people.setVisibility(View.GONE);
                } else {
                    nodataSearch.setVisibility(View.VISIBLE);
                    rl_no_follow.setVisibility(View.GONE);
                    rl_no_location.setVisibility(View.GONE);
                    ll_no_people.setVisibility(View.VISIBLE);
                }
                rv_recommend.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                showRecommendList();
            }

        }
    }

    //查询推荐的主播
    private void showRecommendList() {
        // Fetches recommended users into rv_recommend. A non-empty list shows the list; empty
        // data, a non-200 code (which also shows the message) or a request failure show
        // rl_no_data_recommend instead. Both adapter branches create a new adapter, so each call
        // replaces it.
        RequestParam requestParam = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity respone) {
                if (respone.getCode() == 200) {
                    List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rv_recommend.setVisibility(View.VISIBLE);
                        rl_no_data_recommend.setVisibility(View.GONE);
                        if (searchRecommendListAdapter == null) {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(context, data);
                            rv_recommend.setAdapter(searchRecommendListAdapter);
                        } else {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(context, data);
                            rv_recommend.setAdapter(searchRecommendListAdapter);
                        }
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads from the data list captured by this response, which is the
                                // same list the adapter was built with, so positions match.
                                RecommendEntity.DataBean dataBean = data.get(position);
                                int userId = dataBean.getAnchorId();
                                UserPersonalInfoActivity.startActivity(context, userId);
                            }
                        });
                    } else {
                        //没数据
                        rv_recommend.setVisibility(View.GONE);
                        rl_no_data_recommend.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                    rv_recommend.setVisibility(View.GONE);
                    rl_no_data_recommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                rv_recommend.setVisibility(View.GONE);
                rl_no_data_recommend.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads one page into listAnchorData. isRefresh=true replaces the list once a 200 response
     * arrives, and false appends to it. The endpoint and parameters depend on the type, and type 2
     * may defer or cancel the request while it deals with location.
     */
    public void getAnchorInfo(boolean isRefresh) {
        // Only a load-more clears the flag. A refresh leaves it untouched, so a refresh can run
        // while a load-more is still in flight.
        if (!isRefresh) {
            isCanLoadMore = false;
        }
        //获取正在直播的主播列表数据
        requestParam = new RequestParam(HttpAPI.getRoomHotRankHot());
        if (dataBean.getType() == 1) {//全部
            requestParam = new RequestParam(HttpAPI.getRoomHotRankHot());
        } else if (dataBean.getType() == 0) {//关注页面
            requestParam = new RequestParam(HttpAPI.getRoomFollowRank());
        } else if (dataBean.getType() == 4) {//新人页面
            requestParam = new RequestParam(HttpAPI.getAnchorHotRankNewAnchor());
        } else if (dataBean.getType() == 5) {
            //默认是获取房间热门排行
            requestParam = new RequestParam(HttpAPI.getRoomHotRankHot());
            // Values other than "3", "4" or "5" send no star parameter, so the request behaves
            // like the default one.
            String value = dataBean.getValue();
            if ("3".equals(value)) {
                requestParam.put("star", THREE);
            } else if ("4".equals(value)) {
                requestParam.put("star", FOUR);
            } else if ("5".equals(value)) {
                requestParam.put("star", FIVE);
            }
        } else if (dataBean.getType() == 2) {//附近
            try {
                // Without fine-location permission no request is sent. The location flag is reset,
                // the empty state is shown, both spinners are stopped and OpenLccationEvent is
                // broadcast.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //没有定位权限
                    ChatApplication.ISLOCATION = false;
                    isLocationOpen = true;
                    isAnchorInfoNoData();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    EventBus.getDefault().post(new OpenLccationEvent());
                    return;
                }
                // With permission granted but no location uploaded yet, the load is deferred. The
                // PutUserLocationResp handler calls getAnchorInfo(true) after the upload, or
                // mLocationListener stops the spinners if locating fails.
                if (!ChatApplication.ISLOCATION) {
                    getLocation();
                    return;
                }
                requestParam = new RequestParam(HttpAPI.getUserLocationNearby());//主播列表
                DebugLog.e("ViewPageHomeTot", "isLocation");
            } catch (Exception e) {
                e.printStackTrace();
                // An exception while checking permission or starting location ends the load with
                // no request and no spinner change.
                return;
            }
        }
        requestParam.put("pageNum", anchorPage);
        requestParam.put("pageSize", anchorPageSize);
        HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                DebugLog.e("ViewPageHomeTot", "获取列表失败");
                homeFragmentAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isAnchorInfoNoData();
                isCanLoadMore = true;
            }

            @Override
            public void onSuccess(RoomHotRankEntity respone) {
                if (respone.getCode() == 200) {
                    // The old list is cleared only now, on a 200 response, so the previous items
                    // stay visible while the request runs and after a failed refresh.
                    if (isRefresh) {
                        listAnchorData.clear();
                        homeFragmentAdapter.notifyDataSetChanged();
                    }
                    RoomHotRankEntity.DataBean data = respone.getData();
                    RoomHotRankEntity.DataBean.PageBean page = data.getPage();
                    if (page != null) {
                        List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data1 = page.getResult();
                        if (data1 != null && data1.size() > 0) {
                            if (dataBean.getType() == 1 || dataBean.getType() == 4 || dataBean.getType() == 5) {
                                // The first non-empty page hides whichever empty state the type
                                // uses. Types 0 and 2 also fetch the recommendation list again
                                // when hiding it.
                                if (viewNoData.getVisibility() == View.VISIBLE) {
                                    viewNoData.setVisibility(View.GONE);
                                }
                            } else if (dataBean.getType() == 0) {
                                if (nodataSearch.getVisibility() == View.VISIBLE) {
                                    nodataSearch.setVisibility(View.GONE);
                                    rl_no_follow.setVisibility(View.GONE);
                                    showRecommendList();
                                }
                            } else if (dataBean.getType() == 2) {
                                if (nodataSearch.getVisibility() == View.VISIBLE) {
                                    nodataSearch.setVisibility(View.GONE);
                                    rl_no_location.setVisibility(View.GONE);
                                    showRecommendList();
                                }
                            }
                            // Removes duplicates against everything already listed, including
                            // items added earlier in this same loop: type 2 compares userId and
                            // all other types compare anchorId. For example, a list holding ids 7
                            // and 9 that receives 9 and 12 gains only 12.
                            for (int i = 0; i < data1.size(); i++) {
                                RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = data1.get(i);
                                boolean isAdd = true;
                                for (int j = 0; j < listAnchorData.size(); j++) {
                                    if (dataBean.getType() == 2) {
                                        if (resultBean.getUserId() == listAnchorData.get(j).getUserId()) {
                                            isAdd = false;
                                            break;
                                        }
                                    } else {
                                        if (resultBean.getAnchorId() == listAnchorData.get(j).getAnchorId()) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                }
                                if (isAdd) {
                                    listAnchorData.add(resultBean);
                                    // Adds the header count to get the adapter position. With one
                                    // header, the 21st item sits at list index 20 and is inserted
                                    // at adapter position 21.
                                    homeFragmentAdapter.notifyItemInserted(listAnchorData.size() - 1 + homeFragmentAdapter.getHeaderLayoutCount());//加上headerview数量
                                }
                            }
                            isAnchorInfoNoData();//没有数据
                        } else {
                            if (isRefresh) {
                                if (listAnchorData.size() > 0) {
                                    listAnchorData.clear();
                                }
                            }
                            isAnchorInfoNoData();//没有数据
                        }
                        // A page shorter than anchorPageSize is taken as the end of the data, and
                        // only a load-more shows the no-more toast. For example, 13 results on
                        // page 3 show it. Further load-mores are still allowed.
                        int len = data1 == null ? 0 : data1.size();
                        if (len < anchorPageSize) {
                            if (!isRefresh) {
                                ToastUtil.showToast(R.string.refresh_nomoredata);
                            }
                        }
                        // Stops only the spinner that belongs to this kind of request.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // A non-200 code is handled like a failure: the spinners stop and the empty
                    // state is re-evaluated.
                    homeFragmentAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isAnchorInfoNoData();
                }
                // Reset on every response, including a null page, so the automatic load-more can
                // fire again.
                isCanLoadMore = true;
            }
        });
    }

    /**
     * Creates a fresh options helper and replaces any earlier client, stopping and destroying it
     * first so only one client reports to mLocationListener. The result arrives asynchronously in
     * that listener.
     */
    private void getLocation() {
        locationUtil = new LocationUtilGaoDe();
        locationUtil.autoStart();
        //初始化定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(locationUtil.getmLocationOption());
        mLocationClient.startLocation();
    }

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            //设置结果到公共类中
            locationUtil.setAmapLocation(amapLocation);
            //获取结果
            int result = locationUtil.onSuccess();
            if (result == 0) {
                String city = amapLocation.getCity();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                ChatApplication.getInstance().putUserLocationReq(latitude, longitude, city, province, country);
                AppStatus.ownUserInfo.setLatitude(latitude);
                AppStatus.ownUserInfo.setLongitude(longitude);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (result == 12) {
                    Toast.makeText(context, ApplicationUtils.getString(R.string.no_location_permession), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Page adapter over bannerList. Each page inflates an image, sizes it to 114:365 of its
     * laid-out width, loads the banner image through Fresco, and opens the banner's link in
     * WebViewActivity when tapped.
     */
    private class BannerAdapter extends GallerAdapter {

        @Override
        public int getGallerSize() {
            return bannerList.size();
        }

        @Override
        public View getItemView(int position) {
            View listItemView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            final RoundImageView image_banner = (RoundImageView) listItemView.findViewById(R.id.image_banner);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_banner.getLayoutParams();
            image_banner.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.width = image_banner.getWidth();
                    layoutParams.height = (layoutParams.width) * 114 / 365;
                    image_banner.setLayoutParams(layoutParams);
                    Log.e("width", layoutParams.width + "");
                }
            });
            //获取当前位置数据
            final BannerEntity.DataBean dataBean = bannerList.get(position);
            FrescoUtil.loadUrl(dataBean.getImage(), image_banner);
            //banner图点击监听
            image_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner with an empty link ignores taps.
                    if (!TextUtils.isEmpty(dataBean.getLink())) {
                        // Only the banner whose name equals this literal gets the token, device,
                        // user id, URL-encoded nick name and head image, and invite code appended.
                        // Other links open unchanged. Either way the outer url field is
                        // overwritten.
                        if ("分成推广".equals(dataBean.getName())) {
                            url = dataBean.getLink() + "?key=" + AppStatus.token + "&device=Android" + "&anchorId=" + AppStatus.ownUserInfo.getUserId() + "&nickName=" + Uri.encode(AppStatus.ownUserInfo.getNickName()) + "&icon=" + Uri.encode(AppStatus.ownUserInfo.getHeadImage()) + "&inviteCode=" + AppStatus.ownUserInfo.getInviteCode();
                        } else {
                            url = dataBean.getLink();
                        }
                        WebViewActivity.startActivity(context, url, false);
                    }
                }
            });
            return listItemView;
        }
    }

    /**
     * Sizes the banner from the screen width at 375:160. In a call where screenWidth is 1080 px
     * and 10 dp is 30 px, the width becomes 1050 and the height is round(1050 / 2.34375) = 448.
     */
    public class BGABannerAdapter implements BGABanner.Adapter<View, String> {
        float scale = 375f / 160f;
        int screenWidth;

        public BGABannerAdapter(Context context) {
            // Assigns the inner class's own context field, declared further down, which shadows
            // the outer class's field.
            this.context = context;
            screenWidth = getScreenWidth();
        }

        /**
         * Reads the default display's width in pixels and also stores it in screenWidth. In
         * landscape this is the longer side.
         */
        private int getScreenWidth() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            // 返回（横屏后变成高度）
            screenWidth = size.x;
            return screenWidth;
        }

        private Context context;
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, String model, int position) {
            //设置banner图高宽
            screenWidth = screenWidth - Utility.dip2px(context,10);
            int viewHeight = Math.round(screenWidth / scale);
            ViewGroup.LayoutParams banner_params = banner.getLayoutParams();
            banner_params.width = screenWidth;
            banner_params.height = viewHeight;
            banner.setLayoutParams(banner_params);
            //加载图片
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_context);
            FrescoUtil.loadUrl(model, simpleDraweeView);
        }
    }

    /**
     * Updates the follow flag on every item with a matching anchorId. The adapter is not notified
     * here, so rows already on screen show the change only when they are next rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent attentionEvent) {
        int anchorId = attentionEvent.getAnchorId();
        if (listAnchorData != null && listAnchorData.size() > 0) {
            for (int i = 0; i < listAnchorData.size(); i++) {
                if (anchorId == listAnchorData.get(i).getAnchorId()) {
                    listAnchorData.get(i).setFollow(attentionEvent.isAttention());
                }
            }
        }
    }

    /**
     * true resumes the banner's auto-scroll and false stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartCycleEvent startCycleEvent) {
        if (startCycleEvent.isAutoCycle()) {
            startAutoCycle();
        } else {
            stopAutoCycle();
        }
    }

    /**
     * 开始轮播
     */
    public void startAutoCycle() {
        if (ll_view_pager != null) {
            ll_view_pager.startAutoScroll();
        } else {
            DebugLog.e("ViewPageHomeTot", "resume");
            if (dataBean.getType() == 1) {
                setBanner();
            }
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoCycle() {
        if (ll_view_pager != null) {
            ll_view_pager.stopAutoScroll();
        }
    }

    /**
     * Passes the host's lifecycle to the web view: 0 resumes it, 1 pauses it and 2 destroys it.
     * Native tabs have no web view and ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent webViewEvent) {
        int state = webViewEvent.getState();
        if (state == 0) {
            if (manageWebView != null) {
                manageWebView.onResume();
            }
        } else if (state == 1) {
            if (manageWebView != null) {
                manageWebView.onPause();
            }
        } else if (state == 2) {
            if (manageWebView != null) {
                manageWebView.onDestroy();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnregisterEvent unregisterEvent) {
        // The only place this instance leaves EventBus; the constructor's registration lasts until
        // this event arrives.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this to every registered page instance, whatever its type. A null error or
     * code 0 counts as success, and each instance then reloads its first page. On failure only the
     * refresh spinner is stopped and the empty state is re-evaluated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.PutUserLocationResp putUserLocationResp) {
        OTOMsgProto.PlainMsg err = putUserLocationResp.getErr();
        if (err != null && err.getCode() != 0) {
            //位置信息上传socket失败
            ChatApplication.ISLOCATION = false;
            refreshLayout.finishRefresh();
            isAnchorInfoNoData();
            DebugLog.e("ViewPageHomeTot", "位置信息上传socket失败");
        } else {
            //成功
            ChatApplication.ISLOCATION = true;
            DebugLog.e("ViewPageHomeTot", "位置信息上传socket成功");
            getAnchorInfo(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        if (mRecyclerView != null) {
            // Position 0 is the banner header when one is present, so the scroll ends at the very
            // top.
            mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
