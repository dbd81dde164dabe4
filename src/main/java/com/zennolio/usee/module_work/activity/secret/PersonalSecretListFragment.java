/*
 * Shows a paged list of secrets for one user taken from the fragment arguments, loading 20 items
 * per page from an anchor or user endpoint and feeding a shared list into
 * PersonalSecretListAdapter. Pull-to-refresh resets to page 1 and load-more advances the page;
 * both go through getData, which clears the list only for page 1 and rolls the page back when a
 * request fails. Adapter callbacks open other screens, pay to listen to an answer, delete a
 * question, or hand audio recording to the hosting UserPersonalInfoActivity. The view is built in
 * initView and the adapter and listeners in onActivityCreated; EventBus events scroll to the top,
 * remove a deleted row, or trigger load-more while the fragment is visible.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.annotation.SuppressLint;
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

import com.ixderen.module.lib.utils.ApplicationUtils;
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
import com.zennolio.usee.module_work.Event.RefreshEvent;
import com.zennolio.usee.module_work.Event.SecretOpeart;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.SecretBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.privateEavesdropping.AskSheTheSecretActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.PersonalSecretListAdapter;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.dialog.DialogDeletePhoto;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.entity.BasePager;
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

@SuppressLint("ValidFragment")
public class PersonalSecretListFragment extends LazyLoadFragment {

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView; the bound view fields are
     * null after that, which is why callbacks check refreshLayout and llNoData before using them.
     */
    Unbinder unbinder;

    private static final int PAGER_START = 1;
    /**
     * Taken from the last successful page response; once false, load-more past page 1 is refused
     * in getData without sending a request.
     */
    private boolean hasNext = true;

    /**
     * Page number sent as pageNum, starting at 1; it is reset to PAGER_START on refresh and
     * incremented before a load-more request.
     */
    int pagerNo = PAGER_START;
    public static final String KEY_DATA = "KEY_DATA";
    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;
    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView and handed to the adapter in initHotDynamic, so getData and the
     * SecretOpeart handler change the same list the adapter displays.
     */
    private List<SecretBean> list;
    private PersonalSecretListAdapter adapter;
    View rootView;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    @BindView(R.id.rl_no_data)
    LinearLayout llNoData;
    /**
     * Read from the arguments under KEY_DATA in initView; getData dereferences it, so the fragment
     * must be created through newInstance.
     */
    AnchorInformationEntity.DataBean data;

    public static final String KEY_TYPE = "KEY_TYPE";

    public static final int TYPE_INDEX = 1;
    public static final int TYPE_MINE = 2;

    public static PersonalSecretListFragment newInstance(AnchorInformationEntity.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, data);
        PersonalSecretListFragment fragment = new PersonalSecretListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mirrors the user-visible hint; a RefreshEvent triggers load-more only while this is true.
     */
    private boolean isShow;

    /**
     * Rebuilt on every getData call with the endpoint chosen for the current user.
     */
    private RequestParam requestParam;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pagerNo = PAGER_START;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
            getData();
        });
        // The page is incremented before the request; if the request fails, getData's failure
        // branch decrements it again so the next load-more asks for the same page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pagerNo++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getData();
        });
        // Runs after initView has created list, so the adapter wraps the live list instance.
        initHotDynamic();
    }

    private void initHotDynamic() {
        adapter = new PersonalSecretListAdapter(list);
        adapter.bindToRecyclerView(recyclerview);
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        adapter.setListener(new PersonalSecretListAdapter.onListener() {
            @Override
            public void moreSecret(int quesionId) {
                OfficalQuestionListActivity.startThisActivity(mActivity, quesionId);
            }

            @Override
            public void secretHistory() {
                OfficalQuestionHistoriesActivity.startThisActivity(mActivity);
            }

            @Override
            public void submitSecret(int anchorId, String headUrl, String nickName, int sex) {
                AskSheTheSecretActivity.skSheTheSecretaActivity(mActivity, headUrl, nickName, anchorId, sex);
            }

            @Override
            public void heardSecret(int position, int answerId) {
                PersonalSecretListFragment.this.heardSecret(position, answerId);
            }

            @Override
            public void showNotVipDialog(int position, int answerId) {
                // When GotoWebViewUtil.fillterChannle() returns true, the dialog is skipped and
                // the listen request is sent directly.
                if (GotoWebViewUtil.fillterChannle()) {
                    heardSecret(position, answerId);
                } else {
                    showVip(position, answerId);
                }
            }

            @Override
            public void delSecret(int questionId) {
                // The question is deleted only after the user confirms in this dialog.
                DialogDeletePhoto delDialog = new DialogDeletePhoto(mActivity);
                delDialog.show();
                delDialog.setPhotoClickListener(new DialogDeletePhoto.onDeletePhotoClickListener() {
                    @Override
                    public void onDelete() {
                        PersonalSecretListFragment.this.delSecret(questionId);
                    }
                });
            }

            @Override
            public void toUserInfo(int anchorId) {
                UserPersonalInfoActivity.startActivity(mActivity, anchorId);
            }

            // Recording is delegated to the host, so this fragment must be attached to a
            // UserPersonalInfoActivity or the cast throws ClassCastException; the question id is
            // stored on the activity before it asks for the audio permission.
            @Override
            public void onStartAudioRecord(int questionId) {
                //首先申请权限，成功后再调用开始录音
                ((UserPersonalInfoActivity) mActivity).curQuestionId = questionId;
                ((UserPersonalInfoActivity) mActivity).getAudioPermession();
            }

            // Passes the id and the cancel flag to the host activity, which also keeps the id in
            // curQuestionId.
            @Override
            public void onEndAudioRecord(int questionId, boolean isCancel) {
                // 点击录制结束录音
                ((UserPersonalInfoActivity) mActivity).curQuestionId = questionId;
                ((UserPersonalInfoActivity) mActivity).onEndAudioRecord(questionId, isCancel);
            }

            @Override
            public void cancelAudioRecord(boolean isCancel) {
                // 取消录音
                ((UserPersonalInfoActivity) mActivity).cancelAudioRecord(isCancel);
            }
        });
    }

    /**
     * Reports the adapter's touch state, or false before onActivityCreated has created the
     * adapter.
     */
    public boolean isTouched() {
        if (adapter != null)
            return adapter.isTouched();
        return false;
    }

    /**
     * Posts a listen request for one answer. Code 200 plays that row's audio with the returned
     * read count and stores the returned coin balance as the user's cash; 304 opens the recharge
     * dialog; any other code shows the server message.
     */
    private void heardSecret(int position, int answerId) {
        // The global point id is set on every listen attempt, including attempts that later fail.
        AppStatus.pointId = PointIdStatus.COINPRIVATEEAVESDROPPING;
        RequestParam requestParam = new RequestParam(HttpAPI.listenSecret(answerId));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
            @Override
            public void onSuccess(BaseResult<ListenSecretResult> respone) {
                if (respone.getCode() == 200) {
                    adapter.playAudio(mActivity, position, respone.getData().getReadCount());
                    AppStatus.ownUserInfo.setUserCash(respone.getData().getCoin());
                } else if (respone.getCode() == 304) {
                    showGoToRechargeDialog();
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Sends a DELETE form request; on code 200 it posts SecretOpeart through EventBus instead of
     * editing the list, so this fragment's own onEvent(SecretOpeart) removes the row, as does any
     * other registered subscriber. Other codes produce no message.
     */
    private void delSecret(int questionId) {
        RequestParam requestParam = new RequestParam(HttpAPI.delQuestion(questionId));
        HttpSender.enqueueDeleteForm(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.delete_success);
                    EventBus.getDefault().post(new SecretOpeart(questionId, 1));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Stops shared playback before every page load, whether it comes from a refresh or a
     * load-more.
     */
    private void getData() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Page 1 always proceeds, so a refresh still works after the last page; for later pages
        // with hasNext false it shows a toast and closes both refresh indicators, which would
        // otherwise keep showing.
        if (!hasNext && pagerNo != PAGER_START) {
            ToastUtil.showToast(R.string.text_no_next_page);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo = data.getUserPersonalInfo();
        // Anchors and ordinary users are served by different endpoints, both keyed by the user's
        // id.
        if (userPersonalInfo.isAnchor()) {
            requestParam = new RequestParam(HttpAPI.anchorSecret(userPersonalInfo.getId()));
        } else {
            requestParam = new RequestParam(HttpAPI.userSecret(userPersonalInfo.getId()));
        }
        // Example: the third load-more after a refresh sends pageNum 4 and pageSize 20, so a full
        // response covers items 61 to 80.
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", 20);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<SecretBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<SecretBean>> respone) {
                // Both indicators are closed on every response; refreshLayout is null if the view
                // was unbound before the response arrived.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Only page 1 replaces the list; later pages append to it.
                if (pagerNo == PAGER_START) {
                    list.clear();
                }
                // A null result leaves the list and hasNext unchanged, but the adapter is still
                // notified and the empty view is still updated.
                if (respone.getData().getPage().getResult() != null) {
                    list.addAll(respone.getData().getPage().getResult());
                    hasNext = respone.getData().getPage().isHasNext();
                }
                adapter.notifyDataSetChanged();
                // Shows the empty tip when no rows remain, for example when page 1 returns an
                // empty or null result.
                if (llNoData != null) {
                    if (list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        tvNodataTip.setText(ApplicationUtils.getString(R.string.no_secret));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Example: a load-more that moved pagerNo from 2 to 3 and failed restores 2; a
                // failed refresh leaves it at 1.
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

    /**
     * autoRefresh drives the refresh listener set in onActivityCreated, so this reloads from page
     * 1; it does nothing before the view is bound or after it is unbound.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Undoes initView by unregistering from EventBus and clearing the ButterKnife bindings, then
     * stops shared AudioHelper playback so audio started from this list does not outlive its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }

    /**
     * The first load goes through the refresh listener, which resets the list to page 1.
     */
    @Override
    public void onLazyLoadData() {
        refreshLayout.autoRefresh();
    }

    /**
     * Inflates the layout, creates the list, binds the views and registers with EventBus; the list
     * must exist before onActivityCreated builds the adapter.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_secret_list_personal, container, false);
        list = new ArrayList<>();
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        data = (AnchorInformationEntity.DataBean) getArguments().getSerializable(KEY_DATA);
        return rootView;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Shows the recharge prompt used when listening returns 304; confirming opens RechargeActivity
     * and dismisses the dialog.
     */
    private void showGoToRechargeDialog() {
        final GoToChargeDialog goToChargeDialog = new GoToChargeDialog(getContext());
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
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
     * Offers two choices: the watch button sends the same listen request as heardSecret, and the
     * VIP button opens the VIP page through GotoWebViewUtil.
     */
    private void showVip(int position, int answerId) {
        GotoVipOrWatchDialog gotoVipOrWatchDialog = new GotoVipOrWatchDialog(getActivity());
        gotoVipOrWatchDialog.setContext(mActivity.getString(R.string.tips_heard_secret));
        gotoVipOrWatchDialog.setLeftText(mActivity.getString(R.string.want_to_listen));
        gotoVipOrWatchDialog.show();
        gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
            @Override
            public void onGotoWatchClick() {
                PersonalSecretListFragment.this.heardSecret(position, answerId);
            }

            @Override
            public void onBeVipClick() {
                GotoWebViewUtil.goToVip(mActivity);
            }
        });
    }

    /**
     * Scrolls the list back to the first row; this is skipped once the view is unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        if (recyclerview != null) {
            recyclerview.smoothScrollToPosition(0);
        }
    }

    /**
     * Scans from the start for the row whose id matches the event's question id and removes the
     * first match through the adapter; if nothing matches, the list is unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecretOpeart event) {
        if (list == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (event.getQuestionId() == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.remove(position);
        }
    }

    /**
     * Only records visibility; it does not load anything itself.
     */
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
     * Uses autoLoadMore, so the load-more listener advances the page and loads it; the event is
     * ignored when the fragment is not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        if (isShow) {
            refreshLayout.autoLoadMore();
        }
    }
}
