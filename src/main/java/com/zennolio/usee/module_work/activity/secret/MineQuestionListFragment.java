/*
 * Loads question entries from HttpAPI.mineQuestion() into a RecyclerView, 20 per page, with
 * pull-to-refresh and load-more. Both gestures only adjust pagerNo and call getData, whose
 * callback clears or extends the list it shares with SecretListAdapter and uses hasNext to decide
 * whether a later page may be requested. Adapter callbacks lead to a paid listen request, a delete
 * after confirmation, or other screens. EventBus events arrive between onCreateView and
 * onDestroyView: one removes a deleted row, one scrolls to the top while the fragment is visible,
 * and one starts a new refresh.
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
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.privateEavesdropping.AskSheTheSecretActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.SecretListAdapter;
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

public class MineQuestionListFragment extends BaseFragment {

    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_MINE = 2;            // 我的私房
    public static final int TYPE_INDEX = 1;          // 首页私房
    View rootView;
    /**
     * Holds the binding made in onCreateView; its unbind in onDestroyView sets every bound view
     * field to null, which is why late network callbacks check refreshLayout and llNoData for
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;
    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    @BindView(R.id.rl_no_data)
    LinearLayout llNoData;

    /**
     * The same instance is passed to the adapter in initHotDynamic, so getData clears and extends
     * it in place and then notifies the adapter instead of replacing it.
     */
    private List<SecretBean> list;
    private SecretListAdapter adapter;
    /**
     * Set from the last page that had a result; when false, getData turns away any page above the
     * first. It starts true, so the first load-more is never blocked by it.
     */
    private boolean hasNext = true;

    private static final int PAGER_START = 1;
    /**
     * This is the page the next request asks for. Refresh resets it to 1, and load-more raises it
     * before the request is sent and lowers it again if that request fails.
     */
    int pagerNo = 1;

    LinearLayoutManager linearLayoutManager;

    public static MineQuestionListFragment getThis() {
        // The arguments bundle is left empty; nothing in this class reads arguments.
        MineQuestionListFragment hotDynamicFragment = new MineQuestionListFragment();
        Bundle bundle = new Bundle();
        hotDynamicFragment.setArguments(bundle);
        return hotDynamicFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_secret_list, container, false);
        // Created here because onActivityCreated runs after this method and hands the list to the
        // adapter.
        list = new ArrayList<>();

        unbinder = ButterKnife.bind(this, rootView);
        // Balanced by the unregister in onDestroyView, so each view creation registers exactly
        // once.
        EventBus.getDefault().register(this);
        return rootView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //刷新控件监听
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 passes the hasNext guard in getData even when hasNext is false, and a
            // successful response for it clears the list before adding rows.
            pagerNo = 1;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
            getData();
        });
        //加载更多控件监听
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // The page is raised before the request. If the request fails or is refused, pagerNo
            // is lowered again so the same page is requested next time.
            pagerNo++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getData();
        });
        // The adapter must exist before autoRefresh starts getData, because the response callback
        // calls adapter.notifyDataSetChanged.
        initHotDynamic();

        // Starts the refresh listener programmatically, so the first load takes the same path as a
        // pull.
        refreshLayout.autoRefresh();
    }

    private void initHotDynamic() {
        adapter = new SecretListAdapter(list);
        adapter.bindToRecyclerView(recyclerview);
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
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
            public void submitSecret(int anchorId, String headUrl, String nickName, int sex) {
                AskSheTheSecretActivity.skSheTheSecretaActivity(mActivity, headUrl, nickName, anchorId, sex);
            }

            @Override
            public void heardSecret(int position, int answerId) {
                // Qualified with the outer class, because an unqualified call here would resolve
                // to this listener method of the same name and call itself.
                MineQuestionListFragment.this.heardSecret(position, answerId);
            }

            @Override
            public void showNotVipDialog(int position, int answerId) {
                // Opens the dialog whose listen choice ends up in heardSecret with the same
                // position and answerId.
                showVip(position, answerId);
            }

            @Override
            public void delSecret(int questionId) {
                // The delete request is sent only from the dialog's onDelete callback, so closing
                // the dialog any other way deletes nothing.
                DialogDeletePhoto delDialog = new DialogDeletePhoto(mActivity);
                delDialog.show();
                delDialog.setPhotoClickListener(new DialogDeletePhoto.onDeletePhotoClickListener() {
                    @Override
                    public void onDelete() {
                        MineQuestionListFragment.this.delSecret(questionId);
                    }
                });
            }

            @Override
            public void toUserInfo(int anchorId) {
                UserPersonalInfoActivity.startActivity(mActivity, anchorId);
            }
        });
    }

    //播放音频
    private void heardSecret(int position, int answerId) {
        AppStatus.pointId = PointIdStatus.COINPRIVATEEAVESDROPPING;
        RequestParam requestParam = new RequestParam(HttpAPI.listenSecret(answerId));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
            @Override
            public void onSuccess(BaseResult<ListenSecretResult> respone) {
                // Code 200 plays the answer's audio at that row, passing the returned read count,
                // and stores the returned coin value as the user's cash; code 304 opens the
                // recharge dialog; any other code shows the server message.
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

    //删除问题
    private void delSecret(int questionId) {
        RequestParam requestParam = new RequestParam(HttpAPI.delQuestion(questionId));
        HttpSender.enqueueDeleteForm(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.delete_success);
                    // The row is not removed here; it disappears when this fragment's SecretOpeart
                    // subscriber receives the event and finds the matching id.
                    EventBus.getDefault().post(new SecretOpeart(questionId, 1));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    //我的问题列表
    private void getData() {
        // Audio is stopped first because the list it was started from is about to be cleared or
        // extended.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Page 1 always passes; a higher page passes only while hasNext is true. For example,
        // after a page came back with hasNext false, a load-more asking for page 3 ends here with
        // a toast, while a refresh for page 1 still goes through.
        if (!hasNext && !(pagerNo == PAGER_START)) {
            ToastUtil.showToast(R.string.text_no_next_page);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.mineQuestion());
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", 20);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<SecretBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<SecretBean>> respone) {

                // Both indicators are finished whichever gesture started the request; the null
                // check covers a response arriving after the views were unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A refused load-more gives back its page: a request for page 3 that returns a
                // code other than 200 leaves pagerNo at 2. Page 1 is never lowered below
                // PAGER_START.
                if (respone.getCode() != 200) {
                    if (pagerNo > PAGER_START) {
                        pagerNo--;
                    }
                    return;
                }
                // Page 1 replaces the rows, any later page appends to them.
                if (pagerNo == PAGER_START) {
                    list.clear();
                }
                // A null result leaves both the rows and hasNext as they were, so the next
                // load-more is judged by the previous page.
                if (respone.getData().getPage().getResult() != null) {
                    list.addAll(respone.getData().getPage().getResult());
                    hasNext = respone.getData().getPage().isHasNext();
                }
                adapter.notifyDataSetChanged();
                // The empty-state layout is shown only when no rows remain after this response.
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
                // Same give-back as for a refused response, so the next load-more asks for the
                // page that failed.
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
        // Unregistering here keeps events from reaching views that unbind is about to set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Stops playback that would otherwise continue after the list is gone.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }


    //去充值Dialog
    private void showGoToRechargeDialog() {
        GoToChargeDialog goToChargeDialog = new GoToChargeDialog(getContext());
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        // The listener is set after show; its button opens the recharge screen and closes the
        // dialog.
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(getContext());
                goToChargeDialog.dismiss();
            }
        });
    }

    /**
     * Mirrors the user-visible hint; it stays false if setUserVisibleHint is never called, and
     * then GotoTopEvent is ignored.
     */
    private boolean isShow;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isShow = true;
        } else {
            isShow = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        // Only a visible fragment with a bound RecyclerView scrolls to the first row.
        if (isShow && recyclerview != null) {
            recyclerview.smoothScrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecretOpeart event) {
        if (list == null) {
            return;
        }
        // Linear search for the first row whose id matches the question id; -1 means no match. For
        // example, rows with ids 7, 9, 12 and an event for 9 give position 1, while an event for 5
        // removes nothing.
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            SecretBean bean = list.get(i);
            if (event.getQuestionId() == bean.getId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.remove(position);
        }
    }

    private void showVip(int position, int answerId) {
        // Offers two choices: the listen choice sends the paid listen request, the other opens the
        // VIP page in a web view.
        GotoVipOrWatchDialog gotoVipOrWatchDialog = new GotoVipOrWatchDialog(getActivity());
        gotoVipOrWatchDialog.setContext(mActivity.getString(R.string.tips_heard_secret));
        gotoVipOrWatchDialog.setLeftText(mActivity.getString(R.string.want_to_listen));
        gotoVipOrWatchDialog.show();
        gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
            @Override
            public void onGotoWatchClick() {
                heardSecret(position, answerId);
            }

            @Override
            public void onBeVipClick() {
                GotoWebViewUtil.goToVip(mActivity);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpMyAskEvent jumpMyAskEvent) {
        // Reloads from page 1 through the refresh listener, which also resets pagerNo.
        refreshLayout.autoRefresh();
    }


}
