/*
 * Shows one user's profile from the AnchorInformationEntity.DataBean stored in the fragment's
 * arguments. initView binds the views, registers with EventBus, reads the bundle and calls
 * initData. For anchors, initData also fills the fan heads, the self and others' impression tags
 * and a paged comment list; the personal-data rows are built for every user. Comment pages come
 * from getMoreData, which runs from the refresh layout's listeners and from RefreshEvent posts
 * received while the fragment is visible. pagerNo, pageSize, refresh and listResult are shared by
 * these paths, and onDestroyView undoes the binding and the EventBus registration.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.RefreshEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.PersonalData;
import com.zennolio.usee.module_work.GsonEntity.UserCommentInfoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.UserImpressionActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.EvaluaitonListAdapter;
import com.zennolio.usee.module_work.adapter.PersonalInfoDataAdapter;
import com.zennolio.usee.module_work.adapter.SelfAssessmentAdapter;
import com.zennolio.usee.module_work.adapter.UserImpressionForPersonalDataAdapter;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.view.MyScrollViewpager;
import com.zennolio.usee.module_work.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the bound views, the profile data read from arguments, and the paging state of the comment
 * list.
 */
@SuppressLint("ValidFragment")
public class PersonalDataFragment extends LazyLoadFragment {

    /**
     * Each BindView field is filled by ButterKnife.bind in initView and set back to null by
     * unbinder.unbind in onDestroyView, which is why the network callbacks check views for null.
     */
    @BindView(R2.id.tv_rate_of_connection)
    TextView tvRateOfConnection;
    @BindView(2131493696)
    RelativeLayout rlOccupation;
    @BindView(2131493665)
    RelativeLayout rlEmotionalState;
    @BindView(2131493016)
    TextView bustText;
    @BindView(R2.id.the_waist_text)
    TextView theWaistText;
    @BindView(R2.id.hipline_text)
    TextView hiplineText;
    @BindView(2131493672)
    RelativeLayout rlHeight;
    @BindView(R2.id.tv_country)
    TextView tvCountry;
    @BindView(R2.id.ll_for_anchor)
    LinearLayout llForAnchor;
    @BindView(2131493720)
    RelativeLayout rlTopFans;

    @BindView(2131493663)
    RelativeLayout rlCountry;
    @BindView(2131493778)
    SimpleDraweeView sdRightHead;
    @BindView(2131493775)
    SimpleDraweeView sdMiddleHead;
    @BindView(R2.id.tv_emotional_state_text)
    TextView tvEmotionalStateText;
    @BindView(R2.id.tv_occupation_text)
    TextView tvOccupationText;
    @BindView(R2.id.tv_id)
    TextView tvId;
    @BindView(R2.id.id_flowlayout_personl_data)
    TagFlowLayout idFlowlayoutPersonlData;
    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(2131493644)
    RelativeLayout rlAge;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.ll_like_or_dislike)
    LinearLayout llLikeOrDislike;
    @BindView(2131493705)
    RelativeLayout rlSanwei;
    @BindView(2131493700)
    RelativeLayout rlRateOfConnection;
    @BindView(R2.id.tv_dislike)
    TextView tvDislike;
    @BindView(R2.id.iv_dislike)
    ImageView ivDislike;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;
    @BindView(2131493475)
    LinearLayout llTag;
    @BindView(R2.id.tv_like)
    TextView tvLike;
    @BindView(R2.id.iv_like)
    ImageView ivLike;
    @BindView(2131493495)
    SimpleDraweeView loadmore;
    @BindView(2131493629)
    SimpleDraweeView refreshLoading;
    @BindView(2131493470)
    LinearLayout llSelfAssessment;
    @BindView(2131493480)
    LinearLayout llUserImpression;
    @BindView(R2.id.id_flowlayout_user)
    TagFlowLayout idFlowlayoutUser;

    @BindView(R2.id.id_flowlayout_self)
    TagFlowLayout idFlowlayoutSelf;
    @BindView(2131493743)
    RecyclerView rvEvaluationList;
    @BindView(2131493628)
    SmartRefreshLayout refreshLayout;
    @BindView(2131493774)
    SimpleDraweeView sdLeftHead;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(2131493465)
    LinearLayout llPersonalInfo;
    private View rootView;
    private MyScrollViewpager personalInfoViewpager;
    private SelfAssessmentAdapter selfAssessmentAdapter;

    /**
     * Mirrors the user-visible hint, so onEvent reacts only while this page is on screen.
     */
    private boolean isShow;

    private EvaluaitonListAdapter evaluaitonListAdapter;

    /**
     * Set in setUserImpression and handed to UserImpressionActivity on click; it stays null for
     * non-anchors, because setUserImpression then never runs.
     */
    private List<AnchorInformationEntity.DataBean.OtherImpressTagsBean> otherImpressTags;
    /**
     * Copied from the first page in the bundle and sent unchanged with every later request.
     */
    private int pageSize;

    public static final String KEY_DATA = "KEY_DATA";
    /**
     * Deserialized from the arguments in initView; every set method reads it, so it must be
     * assigned before initData runs.
     */
    AnchorInformationEntity.DataBean data;
    private AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo;
    /**
     * The first comment page from the bundle, used only as a non-empty test before paging is
     * enabled.
     */
    private List<AnchorInformationEntity.DataBean.UserCommentInfoMoreBean.UserCommentInfoBean.ResultBean> result;
    /**
     * Taken from the last RefreshEvent; in onSuccess, true means merge into the existing adapter
     * and false means rebuild the adapter.
     */
    private boolean refresh;
    /**
     * The same list instance is given to every EvaluaitonListAdapter, so adding to it and calling
     * notifyDataSetChanged updates the visible list.
     */
    List<UserCommentInfoEntity.DataBean.ResultBean> listResult = new ArrayList<>();
    ArrayList<PersonalData> personalDataArrayList = new ArrayList<>();
    int position;
    /**
     * Current comment page: reset to 1 on pull-to-refresh, incremented on load-more, lowered again
     * on failure, and first taken from the bundle's pageNo.
     */
    int pagerNo = 1;

    /**
     * Stores dataBean as a Serializable under KEY_DATA, where initView reads it back; the bean
     * must therefore be Serializable.
     */
    public static PersonalDataFragment newInstance(AnchorInformationEntity.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, dataBean);
        PersonalDataFragment fragment1 = new PersonalDataFragment();
        fragment1.setArguments(bundle);
        return fragment1;
    }


    /**
     * The anchor flag decides whether the fan, tag, like/dislike and comment sections are shown
     * and filled; setPersonalData runs for every user after that.
     */
    private void initData() {
        boolean anchor = data.getUserPersonalInfo().isAnchor();
        if (anchor) {
            rlTopFans.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);
            llLikeOrDislike.setVisibility(View.VISIBLE);
            setRankingOfFans();
            setSelfAssessment();
            setUserImpression();
            setUserEvaluation();
        }

        setPersonalData();
    }

    /**
     * Loads at most three avatars, using the first three entries in order; each URL is smallImage
     * joined directly to smallPhotoSuffix. With two entries, the left and middle heads load and
     * the right one stays untouched; entries after the third are ignored, and a null or empty list
     * changes nothing.
     */
    private void setRankingOfFans() {
        List<AnchorInformationEntity.DataBean.FansDevotesBean> fansDevotes = data.getFansDevotes();
        if (fansDevotes != null && fansDevotes.size() > 0) {
            if (fansDevotes.size() == 1) {
                FrescoUtil.loadUrl(fansDevotes.get(0).getSmallImage() + fansDevotes.get(0).getSmallPhotoSuffix(), sdLeftHead);
            } else if (fansDevotes.size() == 2) {
                FrescoUtil.loadUrl(fansDevotes.get(0).getSmallImage() + fansDevotes.get(0).getSmallPhotoSuffix(), sdLeftHead);
                FrescoUtil.loadUrl(fansDevotes.get(1).getSmallImage() + fansDevotes.get(1).getSmallPhotoSuffix(), sdMiddleHead);
            } else {
                FrescoUtil.loadUrl(fansDevotes.get(0).getSmallImage() + fansDevotes.get(0).getSmallPhotoSuffix(), sdLeftHead);
                FrescoUtil.loadUrl(fansDevotes.get(1).getSmallImage() + fansDevotes.get(1).getSmallPhotoSuffix(), sdMiddleHead);
                FrescoUtil.loadUrl(fansDevotes.get(2).getSmallImage() + fansDevotes.get(2).getSmallPhotoSuffix(), sdRightHead);
            }
        }
    }

    /**
     * Writes the counts in parentheses, for example 12 becomes "(12)". When comment info is absent
     * or its first page is empty, the list is swapped for the no-data text and no refresh or
     * load-more listener is attached.
     */
    private void setUserEvaluation() {
        AnchorInformationEntity.DataBean.UserCommentInfoMoreBean userCommentInfoMore = data.getUserCommentInfoMore();
        if (userCommentInfoMore != null) {
            tvDislike.setText("(" + userCommentInfoMore.getUnFavoriteCount() + ")");
            tvLike.setText("(" + userCommentInfoMore.getFavoriteCount() + ")");
            rvEvaluationList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            rvEvaluationList.setNestedScrollingEnabled(false);
            AnchorInformationEntity.DataBean.UserCommentInfoMoreBean.UserCommentInfoBean userCommentInfo = userCommentInfoMore.getUserCommentInfo();
            result = userCommentInfo.getResult();
            if (result != null && result.size() > 0) {
                // Pull-to-refresh starts again at page 1 and shows the loading animation in
                // refreshLoading.
                refreshLayout.setOnRefreshListener(refreshLayout -> {
                    PersonalDataFragment.this.pagerNo = 1;
                    FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
                    getMoreData();
                });
                // The page is advanced before the request; onFailure moves it back if the request
                // fails.
                refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
                    PersonalDataFragment.this.pagerNo++;
                    FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
                    getMoreData();
                });

                // The paging values come from the bundle before the first fetch; refresh is still
                // false at that point, so this first response creates the adapter.
                pagerNo = userCommentInfo.getPageNo();
                pageSize = userCommentInfo.getPageSize();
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
     * 获取更多
     */
    private void getMoreData() {
        // The user id goes both into the URL and into the anchorId parameter; pageNum and pageSize
        // carry the current paging fields.
        long userId = data.getUserPersonalInfo().getId();
        String urlUserCommentInfo = HttpAPI.getUserCommentInfo(userId);
        RequestParam requestParam = new RequestParam(urlUserCommentInfo);
        requestParam.put("anchorId", userId);
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", pageSize);
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserCommentInfoEntity>() {
            @Override
            public void onSuccess(UserCommentInfoEntity respone) {
                // Responses that arrive after isFinish is set, or after the views are unbound, are
                // dropped before any view is touched.
                if (isFinish) return;
                if (refreshLayout == null) {
                    return;
                }
                // Both finish calls are needed because the same callback serves refresh and
                // load-more, and either spinner may be running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                int code = respone.getCode();
                // Any code other than 200 only stops the spinners and leaves the list as it is.
                if (code == 200) {
                    UserCommentInfoEntity.DataBean data = respone.getData();
                    List<UserCommentInfoEntity.DataBean.ResultBean> result = data.getResult();

                    // The merge path appends only comments whose userId is not already in
                    // listResult and keeps the current adapter. For example, with ids 5 and 7
                    // shown and a response of 7 and 9, only 9 is added. An empty page shows the
                    // no-more-data toast instead.
                    if (refresh) {
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                UserCommentInfoEntity.DataBean.ResultBean resultBean = result.get(i);
                                boolean isAdd = true;

                                if (listResult != null && listResult.size() > 0) {
                                    for (int j = 0; j < listResult.size(); j++) {

                                        if (resultBean.getUserId() == listResult.get(j).getUserId()) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                }

                                if (isAdd) {
                                    listResult.add(resultBean);
                                }
                            }
                            evaluaitonListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(R.string.refresh_nomoredata);
                        }
                    } else {
                        // On page 1 the list is replaced; on any later page the items are
                        // appended. In both cases a new adapter wraps the same list and the click
                        // listener is attached again, since the listener belongs to the adapter.
                        if (pagerNo == 1) {
                            listResult.clear();
                        }
                        listResult.addAll(result);//把result加入数据集合
                        evaluaitonListAdapter = new EvaluaitonListAdapter(getActivity(), listResult);//给适配器传入数据集合
                        setClickListener();
                        // The RecyclerView is null once the views are unbound, so the adapter is
                        // set only while it still exists.
                        if (rvEvaluationList != null) {
                            rvEvaluationList.setAdapter(evaluaitonListAdapter);
                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Moving the page back lets the next load-more retry the page that failed instead
                // of skipping it; page 1 never drops below 1.
                if (pagerNo > 1) {
                    pagerNo--;
                }
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 跳转个人资料
     */
    private void setClickListener() {
        // The position indexes listResult, the list the adapter shows, and opens the profile of
        // that comment's author.
        evaluaitonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommentInfoEntity.DataBean.ResultBean resultBean = listResult.get(position);
                UserPersonalInfoActivity.startActivity(getActivity(), resultBean.getUserId());
            }
        });
    }

    /**
     * The container is shown only for a non-empty tag list; the list is kept in a field for
     * onUserImpressionClicked.
     */
    private void setUserImpression() {
        otherImpressTags = data.getOtherImpressTags();
        if (otherImpressTags != null && otherImpressTags.size() > 0) {
            llUserImpression.setVisibility(View.VISIBLE);
            final UserImpressionForPersonalDataAdapter userImpressionAdapter = new UserImpressionForPersonalDataAdapter(getContext(), otherImpressTags);
            idFlowlayoutUser.setAdapter(userImpressionAdapter);
        } else {
            llUserImpression.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setUserImpression: the container is visible and gets an adapter only when
     * self tags exist.
     */
    private void setSelfAssessment() {
        List<AnchorInformationEntity.DataBean.SelfImpressTagsBean> selfImpressTags =
                data.getSelfImpressTags();
        if (selfImpressTags != null && selfImpressTags.size() > 0) {
            llSelfAssessment.setVisibility(View.VISIBLE);
            selfAssessmentAdapter = new SelfAssessmentAdapter(getContext(), selfImpressTags);
            idFlowlayoutSelf.setAdapter(selfAssessmentAdapter);
        } else {
            llSelfAssessment.setVisibility(View.GONE);
        }
    }

    //设置个人资料界面的数据
    private void setPersonalData() {
        // Any exception skips every row after it. The flow layout then gets no adapter at all.
        try {
            userPersonalInfo = data.getUserPersonalInfo();
            // Clearing first means each call rebuilds the rows from scratch instead of adding to
            // rows from an earlier call.
            if (personalDataArrayList != null || personalDataArrayList.size() > 0) {
                personalDataArrayList.clear();
            }
            // The ID row is added only for a positive id.
            if (userPersonalInfo.getId() > 0) {
                PersonalData personalData = new PersonalData();
                personalData.setLeft(ApplicationUtils.getString(R.string.id));
                personalData.setRight(String.valueOf(userPersonalInfo.getId()));

                personalDataArrayList.add(personalData);
            }

            //判断是否为主播
            if (userPersonalInfo.isAnchor()) {
                llForAnchor.setVisibility(View.VISIBLE);
                rlRateOfConnection.setVisibility(View.VISIBLE);
                // A rate of exactly 0.0 is shown as 100%. Any other rate is read as a fraction and
                // truncated, so 0.857 becomes (int) 85.7, which is 85%.
                if (userPersonalInfo.getConnectRate() == 0.0) {
                    tvRateOfConnection.setText("100%");
                    PersonalData personalData = new PersonalData();
                    personalData.setLeft(ApplicationUtils.getString(R.string.rate_of_connection));
                    personalData.setRight("100%");
                    personalDataArrayList.add(personalData);
                } else {
                    PersonalData personalData = new PersonalData();
                    personalData.setLeft(ApplicationUtils.getString(R.string.rate_of_connection));
                    int mConnectRate = (int) (userPersonalInfo.getConnectRate() * 100.0);
                    tvRateOfConnection.setText(mConnectRate + "%");
                    personalData.setRight(mConnectRate + "%");
                    personalDataArrayList.add(personalData);
                }
                // The measurements row appears only when bust parses as a positive int; waist and
                // hip are not checked. For example, "86", "60", "88" gives the row "86  60  88",
                // while "abc" or "0" hides rlSanwei.
                if (userPersonalInfo.getBust() != null && !TextUtils.isEmpty(userPersonalInfo.getBust())) {
                    if (isPositiveInt(userPersonalInfo.getBust())) {
                        bustText.setText(userPersonalInfo.getBust());
                        theWaistText.setText(userPersonalInfo.getWaistline());
                        hiplineText.setText(userPersonalInfo.getHip());
                        PersonalData personalData = new PersonalData();
                        personalData.setLeft(ApplicationUtils.getString(R.string.san_wei));
                        personalData.setRight((userPersonalInfo.getBust() + "  " + userPersonalInfo.getWaistline() + "  " + userPersonalInfo.getHip()));
                        personalDataArrayList.add(personalData);
                    } else {
                        rlSanwei.setVisibility(View.GONE);
                    }
                } else {
                    rlSanwei.setVisibility(View.GONE);
                }

                if (userPersonalInfo.getEmotionally()!=null&&!TextUtils.isEmpty(userPersonalInfo.getEmotionally())){
                    PersonalData personalData = new PersonalData();
                    personalData.setLeft(ApplicationUtils.getString(R.string.emotional_state));
                    personalData.setRight(userPersonalInfo.getEmotionally());
                    personalDataArrayList.add(personalData);
                }
                 else {
                    rlEmotionalState.setVisibility(View.GONE);
                }

                if (userPersonalInfo.getOccupation() != null && !TextUtils.isEmpty(userPersonalInfo.getOccupation())) {
                    PersonalData personalData = new PersonalData();
                    personalData.setLeft(ApplicationUtils.getString(R.string.occupation));
                    personalData.setRight(userPersonalInfo.getOccupation());
                    personalDataArrayList.add(personalData);
                }else {
                    rlOccupation.setVisibility(View.GONE);
                }
            }
            // Age and height use 0 for unset. A non-zero height gets "cm" appended, so 170 becomes
            // "170cm".
            if (userPersonalInfo.getAge() == 0) {
                rlAge.setVisibility(View.GONE);
            } else {
                PersonalData personalData = new PersonalData();
                personalData.setLeft(ApplicationUtils.getString(R.string.age));
                personalData.setRight(String.valueOf(userPersonalInfo.getAge()));
                personalDataArrayList.add(personalData);
            }
            if (userPersonalInfo.getHeight() == 0) {
                rlHeight.setVisibility(View.GONE);
            } else {
                PersonalData personalData = new PersonalData();
                personalData.setLeft(ApplicationUtils.getString(R.string.height));
                personalData.setRight(String.valueOf(userPersonalInfo.getHeight()) + "cm");
                personalDataArrayList.add(personalData);
            }
            if (userPersonalInfo.getCountry() != null && !TextUtils.isEmpty(userPersonalInfo.getCountry())) {
                PersonalData personalData = new PersonalData();
                personalData.setLeft(ApplicationUtils.getString(R.string.country));
                personalData.setRight(userPersonalInfo.getCountry());
                personalDataArrayList.add(personalData);
            } else {
                rlCountry.setVisibility(View.GONE);
            }
            // The adapter is created once, after all rows exist, so the rows appear in this order:
            // ID, rate, measurements, emotional state, occupation, age, height, country, with
            // absent ones skipped.
            PersonalInfoDataAdapter adapter = new PersonalInfoDataAdapter(getContext(), personalDataArrayList);
            idFlowlayoutPersonlData.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Integer.valueOf throws NumberFormatException for null and for non-integer text, and that
     * becomes false. So "12" gives true, while "-3", "0" and "1.5" give false.
     */
    private static boolean isPositiveInt(String value) {
        try {
            return Integer.valueOf(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reverses initView: the views are released and EventBus delivery stops, so no RefreshEvent
     * reaches a fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_data, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        EventBus.getDefault().register(this);

        data = (AnchorInformationEntity.DataBean) getArguments().getSerializable(KEY_DATA);
        initData();
        return rootView;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Bound to the same view id as rlTopFans. userPersonalInfo is assigned at the start of
     * setPersonalData, and its id is cast to int for the ranking page.
     */
    @OnClick(2131493720)
    public void onViewClicked() {
        //跳转Webview
        GotoWebViewUtil.goToFansdevoterank(getContext(), (int) userPersonalInfo.getId());
    }


    /**
     * 获取更多评论事件
     *
     * @param refreshEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Paging by event only starts after setUserEvaluation found a non-empty first page.
        // autoLoadMore then fires the load-more listener, which advances pagerNo and calls
        // getMoreData; with refresh set to true, the new page is merged without duplicate authors.
        if (isShow) {
            if (result != null && result.size() > 0) {
                refresh = refreshEvent.isRefresh();
                refreshLayout.autoLoadMore();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isShow simply follows the hint that the fragment base class stores.
        if (getUserVisibleHint()) {
            isShow = true;
        } else {
            isShow = false;
        }
    }
    /**
     * Opens the impressions screen with the tag list from setUserImpression, which is still null
     * if that method never ran.
     */
    @OnClick(2131493685)
    public void onUserImpressionClicked() {
        UserImpressionActivity.startActivity(getActivity(), otherImpressTags);
    }
}
