/*
 * Shows comments on an anchor's profile page: like and dislike totals plus a list of commenters,
 * or a no-data label. The first page comes from the bean passed to the constructor; if it has
 * results, getMoreData fetches from the server and builds a new adapter. Later RefreshEvent posts
 * fetch further pages and append commenters not already listed. An EvaluationEvent received while
 * resumed swaps in another anchor's data and reloads, and tapping a row opens that commenter's
 * profile.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.EvaluationEvent;
import com.zennolio.usee.module_work.Event.RefreshEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.UserCommentInfoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.EvaluaitonListAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.view.MyScrollViewpager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class EvaluationFragment extends BaseFragment {
    //评论列表适配器
    private EvaluaitonListAdapter evaluaitonListAdapter;
    //评论列表
    @BindView(R2.id.rv_evaluation_list)
    RecyclerView rvEvaluationList;
    //渲染的UI
    private View rootView;
    Unbinder unbinder;
    /**
     * Backing list shared with the adapter; refresh loads append to it and a plain load replaces
     * its contents.
     */
    List<UserCommentInfoEntity.DataBean.ResultBean> listResult = new ArrayList<>();
    private boolean isShow;
    /**
     * Set by each RefreshEvent and kept until the next one; it decides between append and replace
     * in getMoreData.
     */
    private boolean refresh;
    private int pageNo = 0;
    private int pageSize;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;
    AnchorInformationEntity.DataBean.UserCommentInfoMoreBean userCommentInfoMore;
    private List<AnchorInformationEntity.DataBean.UserCommentInfoMoreBean.UserCommentInfoBean.ResultBean> result;
    //点赞
    @BindView(R2.id.iv_like)
    ImageView ivLike;
    //点踩
    @BindView(R2.id.iv_dislike)
    ImageView ivDislike;

    @BindView(R2.id.tv_like)
    TextView tvLike;

    @BindView(R2.id.tv_dislike)
    TextView tvDislike;

    @BindView(R2.id.iv_vertical_line)
    ImageView ivVerticalLine;

    //主播id
    private long id;

    //viewpager
    MyScrollViewpager personalInfoViewpager;

    @SuppressLint("ValidFragment")
    public EvaluationFragment(AnchorInformationEntity.DataBean.UserCommentInfoMoreBean userCommentInfoMore, MyScrollViewpager personalInfoViewpager, long id) {
        this.userCommentInfoMore = userCommentInfoMore;
        this.personalInfoViewpager = personalInfoViewpager;
        this.id=id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_evaluation, container, false);
        // Hands this root view to the pager for position 1.
        personalInfoViewpager.setObjectForPosition(rootView, 1);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        if (userCommentInfoMore != null) {
            // Counts are shown in parentheses, so 12 becomes "(12)".
            tvDislike.setText("(" + userCommentInfoMore.getUnFavoriteCount() + ")");
            tvLike.setText("(" + userCommentInfoMore.getFavoriteCount() + ")");
            rvEvaluationList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            rvEvaluationList.setNestedScrollingEnabled(false);
            AnchorInformationEntity.DataBean.UserCommentInfoMoreBean.UserCommentInfoBean userCommentInfo = userCommentInfoMore.getUserCommentInfo();
            result = userCommentInfo.getResult();
            // Only a non-empty first page triggers a network load; otherwise the list is hidden
            // and the no-data label shown.
            if (result != null && result.size() > 0) {
                // Paging values are taken from the first page, so later requests use the same page
                // size.
                pageNo = userCommentInfo.getPageNo();
                pageSize = userCommentInfo.getPageSize();
                rvEvaluationList.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                getMoreData();
            } else {
                rvEvaluationList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            rvEvaluationList.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置点击监听
     */
    private void setClickListener() {
        //设置item点击事件
        evaluaitonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes listResult, the same list the adapter was built on.
                UserCommentInfoEntity.DataBean.ResultBean resultBean = listResult.get(position);
                UserPersonalInfoActivity.startActivity(getActivity(), resultBean.getUserId());
            }
        });
    }

    /**
     * 订阅事件
     *
     * @param refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // The flag persists, so any later fetch, including one from an EvaluationEvent, also
        // appends.
        refresh = refreshEvent.isRefresh();
        getMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * 订阅事件
     *
     * @param evaluationEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationEvent evaluationEvent) {
        // Ignored while the fragment is paused, so only a resumed instance switches anchor.
        if (isShow) {
            id = evaluationEvent.getId();
            userCommentInfoMore = evaluationEvent.getUserCommentInfoMore();
            initData();
        }
    }

    /**
     * 做一个网络请求得到数据展示在UI上
     */
    private void getMoreData() {
        //创建请求参数
        RequestParam requestParam = new RequestParam(HttpAPI.getUserCommentInfo(id));
        requestParam.put("anchorId", id);
        if (refresh) {
            // On refresh the page number advances before the put below reads it: with pageNo 1
            // that put sends 2, and pageNo stays 2 for the next refresh to advance to 3.
            requestParam.put("pageNum", pageNo++);
        }
        requestParam.put("pageNum", pageNo);
        requestParam.put("pageSize", pageSize);
        //连接服务器回调
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserCommentInfoEntity>() {
            @Override
            public void onSuccess(UserCommentInfoEntity respone) {
                // Skips responses that arrive after the fragment has finished.
                if (isFinish) {
                    return;
                }
                if (respone.getCode() == 200) {
                    UserCommentInfoEntity.DataBean data = respone.getData();
                    List<UserCommentInfoEntity.DataBean.ResultBean> result = data.getResult();
                    if (refresh) {
                        // An empty refresh page means there is no more data and shows the toast
                        // instead.
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                UserCommentInfoEntity.DataBean.ResultBean resultBean = result.get(i);
                                boolean isAdd = true;
                                for (int j = 0; j < listResult.size(); j++) {
                                    // Duplicates are judged by userId: a returned comment whose
                                    // user is already listed is dropped, so appends never add a
                                    // second row for a listed user.
                                    if (resultBean.getUserId() == listResult.get(j).getUserId()) {
                                        isAdd = false;
                                        break;
                                    }
                                }
                                if (isAdd) {
                                    listResult.add(resultBean);
                                }
                            }
                            // The adapter exists only after an earlier non-refresh load.
                            if (evaluaitonListAdapter != null) {
                                evaluaitonListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //没有更多数据了,Toast提示
                            ToastUtil.showToast(R.string.refresh_nomoredata);
                        }
                    } else {
                        //设置适配器展示
                        listResult.clear();
                        // A missing result leaves the list empty but still installs a new adapter.
                        if (result != null) {
                            listResult.addAll(result);
                        }
                        evaluaitonListAdapter = new EvaluaitonListAdapter(getActivity(), listResult);
                        //设置点击监听
                        setClickListener();
                        // The view may already be unbound when the response arrives.
                        if (rvEvaluationList != null) {
                            rvEvaluationList.setAdapter(evaluaitonListAdapter);
                        }
                    }
                }
            }
        });
    }

    //解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //解绑EvneBus
        EventBus.getDefault().unregister(this);
    }
}
