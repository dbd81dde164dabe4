/*
 * Runs a user search screen: keywords go out as paged GET requests, results fill a deduplicated
 * list, and a recommendation grid appears before any search and again when a search finds nothing.
 * A search starts on the enter key, on its own once the text reaches four characters, from a
 * history label, or from the pull-to-refresh and load-more gestures, which reuse the last keyword
 * stored in searchText. pageNum is shared by all of these: every fresh search resets it to 1, and
 * load more increments it before its request. Up to 15 recent keywords live in mHistoryKeywords,
 * newest first. They are shown as clickable labels in a FlowLayout and saved in SharedPreferences
 * as one comma-joined string.
 */
package com.zennolio.usee.module_work.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.AttentionAndFansInfo;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.GsonEntity.SearchEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.SearchAnchorListAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
import com.zennolio.usee.module_work.dialog.SimpleTipDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.view.FlowLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BranchBaseActivity {

    /**
     * Log tag used only by onLoadedRecentData.
     */
    private String TAG = "SearchActivityOld";

    private EditText searchEdit;
    private RecyclerView searchAnchorList;
    private LinearLayout nodataSearch;
    private TextView searchHistoryClear, searchHistoryEmptyTips;
    private FlowLayout searchHistoryList;
    private TextView recentEmptyTips;
    private RecyclerView recentRecyclerview;
    private LinearLayout lyReady;
    private SimpleDraweeView refreshLoading, loadMoreLoading;
    private SmartRefreshLayout refreshLayout;
    private ImageView iv_back;
    private SearchAnchorListAdapter anchorlistAdapter = null;
    private RecyclerView rv_recommend;
    private LinearLayout rl_no_data_recommend, rl_no_data_recommend_special;
    private GridLayoutManager layoutManager;
    /**
     * Search results shown by searchAnchorList. Refresh clears and refills it and load more
     * appends to it. Each id appears once, because initSearchData skips ids already present.
     */
    private List<AttentionAndFansInfo> anchorlist = new ArrayList<>();
    private List<AttentionAndFansInfo> anchorlistTmp = new ArrayList<>();
    private LayoutInflater mInflater;
    private SharedPreferences mPref;
    private boolean isSearched;
    /**
     * Last keyword sent to search. Refresh and load more reuse it, and while it is empty or null
     * they only close their spinner.
     */
    private String searchText;
    private static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    /**
     * Recent keywords, newest first, capped at 15 by initSearchHistory and addHistory. It is the
     * source for both the labels in searchHistoryList and the saved preference string.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();

    private InputMethodManager imm;
    /**
     * Shared by both recommendation loaders. showRecommendList replaces it with a new adapter for
     * rv_recommend, while showRecommendListNotSearch creates one only if it is still null.
     */
    private SearchRecommendListAdapter searchRecommendListAdapter;
    RecyclerView recentRecyclerviewNotSearch;
    private LinearLayout ll_not_search;

    public SearchActivity() {
    }

    public static void startActivity(FragmentActivity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        // initView must run first, because every later step reads the view fields it assigns. It
        // also starts the request for the pre-search recommendation grid.
        initView();

        initSearchView();

        initSearchHistory();

        // These two only register the gesture listeners; nothing is searched until a keyword
        // exists.
        loadMore();
        refresh();
    }

    /**
     * Results per page, sent with every search request; pageNum selects which slice of that size
     * comes back.
     */
    private static final int pageSize = 20;

    private void initView() {
        searchEdit = findViewById(R.id.search_edit);
        searchAnchorList = findViewById(R.id.search_anchor_list);
        nodataSearch = findViewById(R.id.nodata_search);
        searchHistoryClear = findViewById(R.id.search_history_clear);
        searchHistoryEmptyTips = findViewById(R.id.search_history_empty_tips);
        searchHistoryList = findViewById(R.id.search_history_list);
        recentEmptyTips = findViewById(R.id.recent_empty_tips);
        recentRecyclerview = findViewById(R.id.recent_recyclerview);

        lyReady = findViewById(R.id.ly_ready);
        refreshLoading = findViewById(R.id.refresh_loading);
        loadMoreLoading = findViewById(R.id.loadMore_loading);
        refreshLayout = findViewById(R.id.refresh_layout);
        iv_back = findViewById(R.id.iv_back);
        rv_recommend = findViewById(R.id.rv_recommend);
        rl_no_data_recommend = findViewById(R.id.rl_no_data_recommend);
        rl_no_data_recommend_special = findViewById(R.id.rl_no_data_recommend_special);

        recentRecyclerviewNotSearch = findViewById(R.id.recent_recyclerview_not_search);
        ll_not_search = findViewById(R.id.ll_not_search);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finish();
            }
        });

        setRecycleViewTypeNotSearch();
        setRecycleViewType();
    }

    private void setRecycleViewTypeNotSearch() {
        // Two columns, which setMargin relies on: even adapter positions are the left column and
        // odd ones the right. The layoutManager field is overwritten by setRecycleViewType, so
        // afterwards it refers to rv_recommend's manager.
        layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recentRecyclerviewNotSearch.clearOnChildAttachStateChangeListeners();
        recentRecyclerviewNotSearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // getViewAdapterPosition can return RecyclerView.NO_POSITION (-1) while an item is
                // being removed. In Java -1 % 2 is -1, so setMargin then leaves the zero offsets
                // set by super.
                int position = layoutParams.getViewAdapterPosition();
                setMargin(outRect, position);
            }
        });
        recentRecyclerviewNotSearch.setLayoutManager(layoutManager);
        // The grid shown before any search requests its recommendations as soon as it is
        // configured.
        showRecommendListNotSearch();
    }

    /**
     * Every cell gets 5dp above. A left cell gets 5dp on its left edge; a right cell gets 3dp on
     * its left and 5dp on its right. So outer edges get 5dp and the gap between columns is 3dp.
     * Example: position 4 takes the left branch and position 5 the right one.
     */
    private void setMargin(Rect outRect, int position) {
        if (position % 2 == 0) { //左边
            outRect.set(Utility.dip2px(SearchActivity.this, 5), Utility.dip2px(SearchActivity.this, 5), 0, 0);
        } else if (position % 2 == 1) { //右边
            outRect.set(Utility.dip2px(SearchActivity.this, 3), Utility.dip2px(SearchActivity.this, 5), Utility.dip2px(SearchActivity.this, 5), 0);
        }
    }

    /**
     * Same two-column grid and spacing for rv_recommend, the recommendations shown after a search
     * finds nothing. Its adapter is set later by showRecommendList.
     */
    private void setRecycleViewType() {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                setMargin(outRect, position);
            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }

    /**
     * The edit box can search in two ways. The enter key searches and records history whenever
     * there is text. Typing searches on every change once the text has four or more characters,
     * without recording history.
     */
    private void initSearchView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Hiding the keyboard is best effort. getCurrentFocus() returns null when no
                    // view has focus, and any exception is printed so the search below still runs.
                    try {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String text = searchEdit.getText().toString();
                    // Empty text shows a toast instead of searching; text made only of spaces
                    // still counts as input.
                    if (text.length() > 0) {
                        pageNum = 1;
                        search(true, text, true);
                    } else {
                        ToastUtil.showToast(getString(R.string.place_input_search_info));
                    }
                }
                // Returning false lets the EditText and other handlers still process the key.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchTextString = searchEdit.getText().toString();
                // This runs on every edit at or past four characters. Typing "abcde" sends one
                // request for "abcd" and another for "abcde".
                if (searchTextString.length() >= 4) {
                    pageNum = 1;
                    search(true, searchTextString, false);
                }
            }
        });
    }

    /**
     * Returns the screen to its pre-search state: it clears the box and the results and shows
     * lyReady. Clearing the box fires the text watcher, which does not search because the text is
     * shorter than four characters.
     */
    private void searchReady() {
        isSearched = false;
        searchEdit.setText("");
        nodataSearch.setVisibility(View.GONE);
        searchAnchorList.setVisibility(View.GONE);
        lyReady.setVisibility(View.VISIBLE);
        anchorlist.clear();
    }

    /**
     * Page requested by the next search call: 1 for a fresh search, then incremented by load more.
     */
    private int pageNum = 1;

    private void loadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum advances before the request, so the second load-more after a fresh
                // search asks for page 3.
                pageNum++;
                // Starts the refresh_loading drawable in loadMoreLoading with a loop count of 1.
                FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.refresh_loading, loadMoreLoading, 1);
                // Without a previous keyword there is nothing to page, so the footer closes at
                // once.
                if (!TextUtils.isEmpty(searchText)) {
                    search(false, searchText, true);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the last keyword. It passes addToHistory
                // as true, which moves that keyword to the front of the history.
                pageNum = 1;
                FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.refresh_loading, refreshLoading, 1);
                if (!TextUtils.isEmpty(searchText)) {
                    search(true, searchText, true);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Sends one page request for text and routes the reply. isRefresh decides whether results
     * replace or extend the list, and which spinner (refresh or load more) is closed. searchText
     * and isSearched are set before the request, so later gestures reuse this keyword even if the
     * request fails.
     */
    private void search(final boolean isRefresh, final String text, boolean addToHistory) {
        searchText = text;
        isSearched = true;
        RequestParam params = new RequestParam(HttpAPI.getSearchUser());
        // The keyword is URL-encoded with the platform default charset before it goes into the
        // query.
        params.put("keyword", URLEncoder.encode(text));
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpSender.enqueueGet(params, new JsonCallback<SearchEntity>() {
            @Override
            public void onSuccess(SearchEntity respone) {
                // The reply can arrive after the user has left. isFinishing() keeps it from
                // touching the views of a closing activity.
                if (isFinishing()) {
                    return;
                }
                // Any code other than 200 is handled like an empty result: the no-data panel and
                // the recommendation grid replace the list.
                if (respone.getCode() == 200) {
                    initSearchData(respone, isRefresh);
                } else {
                    searchAnchorList.setVisibility(View.GONE);
                    nodataSearch.setVisibility(View.VISIBLE);
                    lyReady.setVisibility(View.GONE);
                    ll_not_search.setVisibility(View.GONE);
                    showRecommendList();
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                if (isFinishing()) {
                    return;
                }
                // A network failure leaves the current list and panels as they are. It only closes
                // the spinner that started the request.
                ToastUtil.showToast(getString(R.string.network_failure));
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // History is updated as soon as the request is queued, without waiting for the reply, so
        // keywords from failed searches are kept too.
        if (addToHistory) {
            addHistory(text);
        }
    }

    /**
     * Loads the grid shown before any search. A success with at least one item shows the grid. An
     * empty list, a non-200 code or a failure shows rl_no_data_recommend_special instead, and a
     * non-200 code also toasts the server message.
     */
    private void showRecommendListNotSearch() {
        RequestParam params = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(params, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity respone) {
                if (isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    final List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rl_no_data_recommend_special.setVisibility(View.GONE);
                        recentRecyclerviewNotSearch.setVisibility(View.VISIBLE);
                        // The adapter is built once; later successful loads only notify the
                        // existing adapter.
                        if (searchRecommendListAdapter == null) {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(SearchActivity.this, data);
                            recentRecyclerviewNotSearch.setAdapter(searchRecommendListAdapter);
                        } else {
                            searchRecommendListAdapter.notifyDataSetChanged();
                        }
                        // The listener is set again on each success. A click takes the item at
                        // that position in this response's data and opens that user's page by its
                        // anchor id.
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RecommendEntity.DataBean info = data.get(position);
                                int userId = info.getAnchorId();
                                UserPersonalInfoActivity.startActivity(SearchActivity.this, userId);
                            }
                        });
                    } else {
                        rl_no_data_recommend_special.setVisibility(View.VISIBLE);
                        recentRecyclerviewNotSearch.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                    rl_no_data_recommend_special.setVisibility(View.VISIBLE);
                    recentRecyclerviewNotSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                rl_no_data_recommend_special.setVisibility(View.VISIBLE);
                recentRecyclerviewNotSearch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the grid shown under the no-data panel after a search finds nothing. Unlike
     * showRecommendListNotSearch, it builds a new adapter on every success and stores it in the
     * shared searchRecommendListAdapter field.
     */
    private void showRecommendList() {
        RequestParam params = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(params, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity respone) {
                if (isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rv_recommend.setVisibility(View.VISIBLE);
                        rl_no_data_recommend.setVisibility(View.GONE);
                        searchRecommendListAdapter = new SearchRecommendListAdapter(SearchActivity.this, data);
                        rv_recommend.setAdapter(searchRecommendListAdapter);
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RecommendEntity.DataBean info = data.get(position);
                                int userId = info.getAnchorId();
                                UserPersonalInfoActivity.startActivity(SearchActivity.this, userId);
                            }
                        });
                    } else {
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
     * Applies one successful search page. It chooses between the result list and the empty state,
     * merges the page into anchorlist, and keeps the list's adapter and the two spinners in step
     * with isRefresh.
     */
    private void initSearchData(SearchEntity response, boolean isRefresh) {
        List<SearchEntity.DataBean> data = response.getData();

        // The empty state appears when this page is empty and it starts a new list (a refresh) or
        // nothing was found before. A load-more page that comes back empty keeps the existing
        // results on screen.
        if (data.size() <= 0 && (isRefresh || anchorlist.size() <= 0)) {
            searchAnchorList.setVisibility(View.GONE);
            nodataSearch.setVisibility(View.VISIBLE);
            lyReady.setVisibility(View.GONE);
            ll_not_search.setVisibility(View.GONE);
            showRecommendList();
        } else {
            searchAnchorList.setVisibility(View.VISIBLE);
            nodataSearch.setVisibility(View.GONE);
            lyReady.setVisibility(View.GONE);
            ll_not_search.setVisibility(View.GONE);
        }
        // A refresh starts the list over and builds a new adapter and layout manager. Load more
        // appends to the adapter made by an earlier refresh, or builds one if no earlier search
        // succeeded.
        if (isRefresh) {
            anchorlist.clear();
            // The list was just cleared, so this check only drops ids repeated within the same
            // page: a page with ids 4, 4, 8 yields 4 and 8.
            for (int i = 0; i < data.size(); i++) {
                SearchEntity.DataBean dataBean = data.get(i);
                AttentionAndFansInfo anchor = new AttentionAndFansInfo(dataBean);
                boolean isAdd = true;
                if (anchorlist != null && anchorlist.size() > 0) {
                    for (int j = 0; j < anchorlist.size(); j++) {
                        if (anchor.getId() == anchorlist.get(j).getId()) {
                            isAdd = false;
                            break;
                        }
                    }
                }
                if (isAdd) {
                    anchorlist.add(anchor);
                }
            }
            // Each refresh attaches a fresh adapter and layout manager, which is why the
            // look-click listener is attached again below.
            searchAnchorList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
            anchorlistAdapter = new SearchAnchorListAdapter(anchorlist, this);
            searchAnchorList.setAdapter(anchorlistAdapter);
            refreshLayout.finishRefresh();
        } else {
            // Only ids not already shown are appended. With anchorlist holding 3 and 7 and a page
            // of 7 and 9, the list becomes 3, 7, 9. Each check scans the whole list, so the cost
            // grows with list size times page size.
            for (int i = 0; i < data.size(); i++) {
                SearchEntity.DataBean dataBean = data.get(i);
                AttentionAndFansInfo anchor = new AttentionAndFansInfo(dataBean);
                boolean isAdd = true;
                if (anchorlist != null && anchorlist.size() > 0) {
                    for (int j = 0; j < anchorlist.size(); j++) {
                        if (anchor.getId() == anchorlist.get(j).getId()) {
                            isAdd = false;
                            break;
                        }
                    }
                }
                if (isAdd) {
                    anchorlist.add(anchor);
                }
            }
            if (anchorlistAdapter == null) {
                searchAnchorList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
                anchorlistAdapter = new SearchAnchorListAdapter(anchorlist, this);
                searchAnchorList.setAdapter(anchorlistAdapter);
            }
            // anchorlist is handed to the adapter again and the whole list is redrawn, not only
            // the new rows.
            anchorlistAdapter.setNewData(anchorlist);
            anchorlistAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }

        // Set after both branches, so whichever adapter is current after this page, new or reused,
        // sends look clicks to the profile page.
        anchorlistAdapter.setLookClickListener(new SearchAnchorListAdapter.onLookClickListener() {
            @Override
            public void onLookClick(View view, AttentionAndFansInfo item) {
                JumpToSearchRoomPersonInfoActivity(item);
            }
        });
    }

    /**
     * Opens the profile page for the result's id.
     */
    private void JumpToSearchRoomPersonInfoActivity(AttentionAndFansInfo item) {
        UserPersonalInfoActivity.startActivity(this, item.getId());
    }

    /**
     * Restores the saved keywords into mHistoryKeywords and builds one label per keyword. The
     * stored string is split on commas, so "a,b,c" gives three labels, and anything past the first
     * 15 is dropped. Labels built here search on click. Only labels built by addHistory and
     * removeHistory also get the long-press delete prompt.
     */
    private void initSearchHistory() {
        mInflater = LayoutInflater.from(this);

        searchHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        // Private preference file named "search_history"; its key holds the whole history as one
        // comma-joined string.
        mPref = getSharedPreferences("search_history", MODE_PRIVATE);
        String mPrefValue = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(mPrefValue)) {
            String[] pvs = mPrefValue.split(",");
            for (String s : pvs) {
                mHistoryKeywords.add(s);
            }
            if (mHistoryKeywords.size() > 15) {
                mHistoryKeywords = mHistoryKeywords.subList(0, 15);
            }
        }
        if (mHistoryKeywords.isEmpty()) { //搜索历史为空
            searchHistoryEmptyTips.setVisibility(View.VISIBLE);
            searchHistoryList.setVisibility(View.GONE);
        } else {
            searchHistoryEmptyTips.setVisibility(View.GONE);
            searchHistoryList.setVisibility(View.VISIBLE);
            for (int i = 0; i < mHistoryKeywords.size(); i++) {
                // Inflated without attaching (false) so the FlowLayout's own layout params apply;
                // addView then attaches it.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_search_label, searchHistoryList, false);
                final String str = mHistoryKeywords.get(i);
                tv.setText(str);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText fires the text watcher, so a keyword of four or more characters
                        // also sends a search from afterTextChanged, besides this one.
                        searchEdit.setText(str);
                        pageNum = 1;
                        search(true, str, true);
                    }
                });
                searchHistoryList.addView(tv);
            }
        }
    }

    /**
     * Moves text to the front of the history, keeps at most 15 entries, updates the labels and
     * saves the list. If text was already present or the cap was hit, every label is rebuilt;
     * otherwise one new label is inserted at index 0. Example: history b, a and a search for a
     * gives a, b, a full rebuild, and the saved string "a,b".
     */
    private void addHistory(String text) {
        boolean needRemake = false;
        if (!mHistoryKeywords.isEmpty()) { //最近搜索不为空
            for (String keyword : mHistoryKeywords) {//检查相同的词条
                if (keyword.equals(text)) {
                    // Removing inside the for-each works only because the loop breaks right after;
                    // going on would throw ConcurrentModificationException.
                    mHistoryKeywords.remove(keyword);
                    needRemake = true;
                    break;
                }
            }
        }
        mHistoryKeywords.add(0, text);
        // A 16th keyword drops the oldest one at the end and forces a full rebuild so its label
        // disappears.
        if (mHistoryKeywords.size() > 15) {
            mHistoryKeywords = mHistoryKeywords.subList(0, 15);
            needRemake = true;
        }
        if (needRemake) {
            searchHistoryList.removeAllViews();
            for (int i = 0; i < mHistoryKeywords.size(); i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_search_label, searchHistoryList, false);
                final String str = mHistoryKeywords.get(i);
                tv.setText(str);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchEdit.setText(str);
                        pageNum = 1;
                        search(true, str, true);
                    }
                });
                // A long press asks for confirmation; then removeHistory deletes this keyword and
                // rebuilds the labels.
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new SimpleTipDialog(SearchActivity.this, getString(R.string.tips), getString(R.string.search_history_delete)) {
                            @Override
                            public void clickSure() {
                                removeHistory(str);
                            }
                        }.show();
                        return true;
                    }
                });
                searchHistoryList.addView(tv);
            }
        } else {
            final TextView tv = (TextView) mInflater.inflate(R.layout.tv_search_label, searchHistoryList, false);
            final String str = text;
            tv.setText(str);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEdit.setText(str);
                    pageNum = 1;
                    search(true, str, true);
                }
            });
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new SimpleTipDialog(SearchActivity.this, getString(R.string.tips), getString(R.string.search_history_delete)) {
                        @Override
                        public void clickSure() {
                            removeHistory(str);
                        }
                    }.show();
                    return true;
                }
            });
            // A size of 1 means the history was empty before this add, so the label area switches
            // from the empty tip to the flow layout.
            if (mHistoryKeywords.size() == 1) {
                searchHistoryList.setVisibility(View.VISIBLE);
                searchHistoryEmptyTips.setVisibility(View.GONE);
            }
            searchHistoryList.addView(tv, 0);
        }
        // Saves in list order, newest first. The list is never empty here because text was just
        // added, so a leading comma is always there to cut.
        StringBuilder words = new StringBuilder();
        for (String str : mHistoryKeywords) {
            words.append(",");
            words.append(str);
        }
        String finalText = words.substring(1);//删掉第一个才添加的逗号
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(KEY_SEARCH_HISTORY_KEYWORD, finalText);
        editor.commit();
    }

    /**
     * Deletes the first keyword equal to text, rebuilds all labels from what remains, and saves
     * the new list.
     */
    private void removeHistory(String text) {
        if (!mHistoryKeywords.isEmpty()) { //最近搜索不为空
            for (String keyword : mHistoryKeywords) {//检查相同的词条
                if (keyword.equals(text)) {
                    mHistoryKeywords.remove(keyword);
                    break;
                }
            }
        }
        searchHistoryList.removeAllViews();
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.tv_search_label, searchHistoryList, false);
            final String str = mHistoryKeywords.get(i);
            tv.setText(str);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEdit.setText(str);
                    pageNum = 1;
                    search(true, str, true);
                }
            });
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new SimpleTipDialog(SearchActivity.this, getString(R.string.tips), getString(R.string.search_history_delete)) {
                        @Override
                        public void clickSure() {
                            removeHistory(str);
                        }
                    }.show();
                    return true;
                }
            });
            searchHistoryList.addView(tv);
        }
        StringBuilder words = new StringBuilder();
        for (String str : mHistoryKeywords) {
            words.append(",");
            words.append(str);
        }
        // An empty history is saved as an empty string, which initSearchHistory reads as no
        // history; substring(1) on an empty builder would throw.
        String finalText = words.length() > 0 ? words.substring(1) : "";//删掉第一个才添加的逗号
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(KEY_SEARCH_HISTORY_KEYWORD, finalText);
        editor.commit();
    }

    /**
     * Asks for confirmation first. Only clickSure deletes the saved key, empties the in-memory
     * list and the labels, and shows the empty tip.
     */
    private void clearHistory() {
        new SimpleTipDialog(this, getString(R.string.delete), getString(R.string.search_history_clear)) {
            @Override
            public void clickSure() {
                mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
                mHistoryKeywords.clear();
                searchHistoryList.removeAllViews();
                searchHistoryList.setVisibility(View.GONE);

                searchHistoryEmptyTips.setVisibility(View.VISIBLE);
            }
        }.show();
    }

    /**
     * Filled by onLoadedRecentData from the "data" array of a JSON reply.
     */
    ArrayList<RecentBean> recentlist = new ArrayList<>();
    private static final int KEY_SEARCH_MAX = 15;

    /**
     * Shows the empty tip in place of the recent list.
     */
    private void noRecentData() {
        recentEmptyTips.setVisibility(View.VISIBLE);
        recentRecyclerview.setVisibility(View.GONE);
    }

    void loadRecentData() {
    }


    /**
     * Replaces recentlist with one RecentBean per element of the "data" array, and an empty array
     * shows the empty tip. A missing or malformed array is logged; entries parsed before the error
     * stay in the list.
     */
    public void onLoadedRecentData(JSONObject response) {
        DebugLog.i(TAG, "onLoadedRecentData ");
        recentlist.clear();
        try {
            JSONArray arr = response.getJSONArray("data");
            if (arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    RecentBean bean = new RecentBean(obj);
                    recentlist.add(bean);
                }
            } else {
                noRecentData();
            }
        } catch (JSONException e) {
            DebugLog.showException(e);
        }
    }

    /**
     * One recent entry, read with opt getters, so missing fields become 0 or an empty string.
     * isEndLiving is true only when IsEndLiveing is greater than 0.
     */
    class RecentBean {
        int userId;
        String nickname, headimage;
        boolean isEndLiving;

        public RecentBean(JSONObject json) {
            userId = json.optInt("Userid");
            nickname = json.optString("Nickname");
            headimage = json.optString("Headimg");
            isEndLiving = json.optInt("IsEndLiveing") > 0;
        }
    }


    /**
     * The back key finishes the activity directly and returns true so nothing else handles it;
     * other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
