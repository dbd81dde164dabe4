/*
 * Shows a paged, pull-to-refresh list of secret questions and answers, and handles the actions its
 * rows raise. Refresh resets pagerNo to the first page and load-more increments it; both call
 * getData, which fetches 20 items per page, rebuilds the list on page one with an official
 * question entry at the top, and appends later pages to the same list the adapter displays. Row
 * callbacks open other screens, request to listen to an answer, or delete a question; a delete is
 * posted on EventBus and the matching row is removed in onEvent. EventBus registration in
 * onCreateView is paired with unregistration in onDestroyView, where playing audio is also
 * stopped.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.Event.JumpMyAskEvent;
import com.zennolio.usee.module_work.Event.SecretOpeart;
import com.zennolio.usee.module_work.GsonEntity.SecretBean;
import com.zennolio.usee.module_work.GsonEntity.SecretIndexBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.privateEavesdropping.AskSheTheSecretActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.SecretListAdapter;
import com.zennolio.usee.module_work.dialog.DialogDeletePhoto;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.entity.ListenSecretResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretListFragment extends BaseFragment {

    /**
     * Set from each page's isHasNext; once false, a load-more past page one ends without a
     * request. It only changes when a page's result list is non-null.
     */
    private boolean hasNext = true;
    /**
     * Created in onCreateView and handed to the adapter, so every change here is what the adapter
     * shows after notifyDataSetChanged or remove.
     */
    private List<SecretBean> list;
    private SecretListAdapter adapter;
    private static final int PAGER_START = 1;
    /**
     * Current 1-based page: refresh sets it to 1, load-more increments it before getData reads it,
     * and a failed load-more steps it back.
     */
    int pagerNo = PAGER_START;
    LinearLayoutManager linearLayoutManager;
    /**
     * Mirrors the user-visible hint; a GotoTopEvent scrolls this list only while it is true.
     */
    private boolean isShow;

    /**
     * Returns a new instance whose argument bundle is empty.
     */
    public static SecretListFragment getThis( ) {
        SecretListFragment hotDynamicFragment = new SecretListFragment();
        Bundle bundle = new Bundle();
        hotDynamicFragment.setArguments(bundle);
        return hotDynamicFragment;
    }

    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_INDEX = 1;
    public static final int TYPE_MINE = 2;

    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;
    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    LinearLayout llNoData;
    /**
     * Kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_secret_list, container, false);
        list = new ArrayList<>();
        // Views are bound before registering so no event handler runs while these fields are still
        // unset.
        unbinder = ButterKnife.bind(this, rootView);
        // Must be balanced by the unregister in onDestroyView; registering the same subscriber
        // twice makes EventBus throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A refresh goes back to page one, which makes getData clear the list before adding
        // results, and shows the animated refresh indicator.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pagerNo = PAGER_START;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
            getData();
        });
        // The page number is raised before the request; with pagerNo 2 the next load-more asks for
        // page 3.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pagerNo++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getData();
        });
        // The adapter has to exist before autoRefresh, because the refresh listener's getData ends
        // in adapter.notifyDataSetChanged.
        initHotDynamic();
        // Triggers the refresh listener, so the first page loads as soon as the fragment is ready.
        refreshLayout.autoRefresh();
    }

    private void initHotDynamic( ) {
        adapter = new SecretListAdapter(list);
        adapter.bindToRecyclerView(recyclerview);
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // Row actions from the adapter are routed here to activities, dialogs or this fragment's
        // own request methods.
        adapter.setListener(new SecretListAdapter.onListener() {
            @Override
            public void moreSecret(int quesionId) {
                OfficalQuestionListActivity.startThisActivity(mActivity, quesionId);
            }

            @Override
            public void secretHistory() {
                OfficalQuestionHistoriesActivity.startThisActivity(mActivity);
            }

            @Override
            public void submitSecret(int anchorId, String headUrl, String nickName , int sex) {
                AskSheTheSecretActivity.skSheTheSecretaActivity(mActivity, headUrl, nickName,anchorId,sex);
            }

            @Override
            public void heardSecret(int position, int answerId) {
                SecretListFragment.this.heardSecret(position,answerId);
            }

            @Override
            public void showNotVipDialog(int position, int answerId) {
                // When fillterChannle returns true the listen request is sent at once; otherwise
                // the user first chooses between listening and the VIP page.
                if (GotoWebViewUtil.fillterChannle()){
                    heardSecret(position,answerId);
                }else {
                    showVip(position,answerId);
                }

            }

            @Override
            public void delSecret(int questionId) {
                // The delete request is sent only after the user confirms in this dialog.
                DialogDeletePhoto delDialog = new DialogDeletePhoto(mActivity);
                delDialog.show();
                delDialog.setPhotoClickListener(new DialogDeletePhoto.onDeletePhotoClickListener() {
                    @Override
                    public void onDelete() {
                        SecretListFragment.this.delSecret(questionId);
                    }
                });
            }

            @Override
            public void toUserInfo(int anchorId) {
                UserPersonalInfoActivity.startActivity(mActivity,anchorId);
            }
        });
    }

    /**
     * Posts the listen request for answerId. Code 200 plays the row's audio with the returned read
     * count and replaces the stored user cash with the returned coin value, 304 opens the recharge
     * prompt, and any other code shows the server message.
     */
    private void heardSecret(int position, int answerId) {
        AppStatus.pointId = PointIdStatus.COINPRIVATEEAVESDROPPING;
        RequestParam requestParam = new RequestParam(HttpAPI.listenSecret(answerId));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
            @Override
            public void onSuccess(BaseResult<ListenSecretResult> respone) {
                if (respone.getCode() == 200){
                    adapter.playAudio(mActivity,position,respone.getData().getReadCount());
                    AppStatus.ownUserInfo.setUserCash(respone.getData().getCoin());
                }else if (respone.getCode() == 304){
                    showGoToRechargeDialog();
                }else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    private void delSecret(int questionId) {
        RequestParam requestParam = new RequestParam(HttpAPI.delQuestion(questionId));
        // Only code 200 acts: it shows a toast and posts a SecretOpeart with the question id, and
        // the row itself is removed by onEvent(SecretOpeart). Other codes give no feedback here.
        HttpSender.enqueueDeleteForm(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200){
                    ToastUtil.showToast(R.string.delete_success);
                    EventBus.getDefault().post(new SecretOpeart(questionId , 1));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }


    private void getData( ) {
        // Audio is stopped first because the rows it may be playing for are about to be replaced
        // or shifted.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Example: after page 3 returns hasNext false, a load-more sets pagerNo to 4 and stops
        // here with a toast and closed indicators; a refresh at page 1 always passes.
        if (!hasNext && pagerNo != PAGER_START) {
            ToastUtil.showToast(R.string.text_no_next_page);
            // The views are nulled by unbind in onDestroyView, so they are checked before use.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.secretIndex());
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", 20);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<SecretIndexBean>>() {
            @Override
            public void onSuccess(BaseResult<SecretIndexBean> respone) {
                // The callback can arrive after the view is destroyed, hence the null check before
                // closing the indicators.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Page one replaces the whole list; later pages append to it.
                if (pagerNo == PAGER_START) {
                    list.clear();
                }
                // The official question is added only on page one, so it is always the first row,
                // marked with type 1.
                if (pagerNo == PAGER_START && respone.getData().getOfficeQuestion() != null){
                    SecretBean secretBean = new SecretBean();
                    secretBean.setType(1);
                    secretBean.setContent(respone.getData().getOfficeQuestion().getContent());
                    secretBean.setFromUserHeadImage(respone.getData().getOfficeQuestion().getFromUserHeadImage());
                    secretBean.setFromUserId(respone.getData().getOfficeQuestion().getFromUserId());
                    secretBean.setFromUserNickname(respone.getData().getOfficeQuestion().getFromUserNickname());
                    secretBean.setFromUserTime(respone.getData().getOfficeQuestion().getFromUserTime());
                    secretBean.setId(respone.getData().getOfficeQuestion().getId());
                    if (respone.getData().getOfficeAnswer() != null){
                        secretBean.setAnswerId(respone.getData().getOfficeAnswer().getAnswerId());
                        secretBean.setReadCount(respone.getData().getOfficeAnswer().getReadCount());
                        secretBean.setToUserHeadImage(respone.getData().getOfficeAnswer().getToUserHeadImage());
                        secretBean.setToUserId(respone.getData().getOfficeAnswer().getToUserId());
                        secretBean.setToUserLatitude(respone.getData().getOfficeAnswer().getToUserLatitude());
                        secretBean.setToUserLongitude(respone.getData().getOfficeAnswer().getToUserLongitude());
                        secretBean.setToUserNickname(respone.getData().getOfficeAnswer().getToUserNickname());
                        secretBean.setToUserSex(respone.getData().getOfficeAnswer().getToUserSex());
                        secretBean.setToUserTime(respone.getData().getOfficeAnswer().getToUserTime());
                        secretBean.setVoiceUrl(respone.getData().getOfficeAnswer().getVoiceUrl());
                        secretBean.setVoiceDuration(respone.getData().getOfficeAnswer().getVoiceDuration());
                    }else {
                        // An answer id of -1 stands for an official question that has no answer
                        // yet.
                        secretBean.setAnswerId(-1);
                    }
                    list.add(secretBean);
                }
                // A null result leaves both the list and hasNext as they were, so the previous
                // page's hasNext still decides the next load-more.
                if (respone.getData().getQuestionAnswerPage().getPage().getResult() != null){
                    list.addAll(respone.getData().getQuestionAnswerPage().getPage().getResult());
                    hasNext = respone.getData().getQuestionAnswerPage().getPage().isHasNext();
                }
                adapter.notifyDataSetChanged();
                if (llNoData != null) {
                    // The empty view counts the official entry too, so a page one with only an
                    // official question hides it.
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
                // On failure a load-more page number is stepped back so the next load-more asks
                // for the same page again. The indicators are closed.
                if (pagerNo != PAGER_START) {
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
    public void onDestroyView( ) {
        super.onDestroyView();
        // Unregistering before unbind keeps event handlers from running against views that are
        // about to be nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }
    /**
     * 去充值对话框
     */
    private void showGoToRechargeDialog() {
        // The click listener is attached after show; tapping opens RechargeActivity and dismisses
        // the dialog.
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

    /**
     * Offers two paths: onGotoWatchClick sends the same listen request as a direct tap, and
     * onBeVipClick opens the VIP page.
     */
    private void showVip(int position, int answerId) {
        GotoVipOrWatchDialog gotoVipOrWatchDialog = new GotoVipOrWatchDialog(mActivity);
        gotoVipOrWatchDialog.setContext(mActivity.getString(R.string.tips_heard_secret));
        gotoVipOrWatchDialog.setLeftText(mActivity.getString(R.string.want_to_listen));
        gotoVipOrWatchDialog.show();
        gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
            @Override
            public void onGotoWatchClick() {
                heardSecret(position,answerId);
            }

            @Override
            public void onBeVipClick() {
                GotoWebViewUtil.goToVip(mActivity);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isShow is recomputed on every hint change, so it follows the latest visibility of this
        // page.
        if (this.getUserVisibleHint()) {
            isShow = true;
        } else {
            isShow = false;
        }
    }

    //回到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        // Hidden pages ignore the event so only the visible list scrolls; recyclerview is null
        // once the view is unbound.
        if (!isShow) {
            return;
        }
        if (recyclerview != null) {
            recyclerview.smoothScrollToPosition(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecretOpeart event) {
        if (list == null){
            return;
        }
        // Finds the first row whose id equals the event's question id; with no match, nothing is
        // removed.
        int postion = -1;
        for (int i = 0; i < list.size() ; i++) {
            if (event.getQuestionId() == list.get(i).getId()){
                postion = i;
                break;
            }
        }
        if (postion != -1){
            // The adapter's remove drops the row from the shared list and updates the view in one
            // step.
            adapter.remove(postion);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpMyAskEvent jumpMyAskEvent) {
        // Reloads from page one through the refresh listener, so the list is rebuilt with the
        // official entry first.
        refreshLayout.autoRefresh();
    }
}
