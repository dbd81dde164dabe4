/*
 * Shows a three-column grid of anchors with a footer holding impression tags and a batch button,
 * and keeps it filled from the chat-choice endpoint. Every request goes through getData, whose
 * switch type decides whether the reply replaces the whole list or swaps a single cell. Tapping a
 * cell's call button runs a VIP check, then a network check, then startCall, which reads the
 * anchor stored in anchorsBean. The EventBus registration in onCreateView is paired with the
 * unregister in onDestroyView. The lifecycle and visibility hooks pause, resume or clear videos
 * through CustomManager.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.GsonEntity.ChoseChatEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.adapter.ChoseChatAdapter;
import com.zennolio.usee.module_work.adapter.SecretChoseChatTagAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.CustomManager;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.view.flow.TagFlowLayout;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 偷听Fragment
 */
public class ChoseChatFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shared with SecretChoseChatTagAdapter, which is built on this same instance, so replies
     * clear and refill it in place instead of replacing it.
     */
    private List<ChoseChatEntity.DataBean.ImpressTagsBean> mTags = new ArrayList<>();
    /**
     * Backing list of ChoseChatAdapter and the source of getIds. After a full reload it is padded
     * with id -1 placeholders to at least three entries.
     */
    private List<ChoseChatEntity.DataBean.AnchorsBean> mList = new ArrayList<>();
    private View mHeadView;
    private TagFlowLayout mTagFlowLayout;
    private Button mChoseChatNotify;
    private ChoseChatAdapter mAdapter;
    private SecretChoseChatTagAdapter mSecretChoseChatTagAdapter;
    /**
     * These strings are sent as chooseChatSwitchType. Only SWITCH_ONE updates a single cell; every
     * other value rebuilds the whole list.
     */
    private final String ALL = "ALL";//获取标签和列表
    private final String SWITCH_TAG = "SWITCH_TAG";//顶部切换标签
    private final String SWITCH_ONE = "SWITCH_ONE";//切换某一个视频
    private final String SWITCH_BATCH = "SWITCH_BATCH";//批量切换视频
    Unbinder unbinder;
    private GoToChargeDialog goToChargeDialog;
    private GridLayoutManager layoutManager;
    /**
     * The anchor whose call button was last tapped. It is set before the VIP and network checks
     * because startCall may run later from the Wi-Fi confirm dialog.
     */
    private ChoseChatEntity.DataBean.AnchorsBean anchorsBean;

    public ChoseChatFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ChoseChatFragment.
     */
    public static ChoseChatFragment newInstance(String param1) {
        // The value is kept in the argument bundle under ARG_PARAM1, so it comes back with the
        // arguments when the fragment is recreated.
        ChoseChatFragment fragment = new ChoseChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chose_chat, container, false);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Inflated without a parent and attached below as a footer. It holds the tag flow layout
        // and the batch-switch button.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_chose_chat_tag, null);
        // Three columns, which matches the three-entry padding applied to mList after a full
        // reload.
        layoutManager = new RecyclerViewNoBugGridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChoseChatAdapter(mList);
        mAdapter.addFooterView(mHeadView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_chose_chat_notify) {
                    // The adapter position is passed on; getData uses it as the index of the cell
                    // to replace and of the anchor id to send.
                    getData(SWITCH_ONE, position);

                } else if (view.getId() == R.id.item_chose_chat_btn) {
                    anchorsBean = mList.get(position);
                    // Padding entries carry id -1, so taps on them do nothing.
                    if(anchorsBean.getId()!=-1){
                        // If a VIP is required, the point id is recorded and the VIP dialog is
                        // shown; otherwise the network check decides whether the call starts.
                        if (GotoWebViewUtil.isCallNeedVip()) {
                            AppStatus.pointId = PointIdStatus.SELECTCHATVIDEOCOVER;
                            GotoWebViewUtil.goToVipDialog(getActivity(), R.string.chose_chat_no_vip);
                        } else {
                            netWorkUnavilable();
                        }
                    }
                }
            }
        });
        mChoseChatNotify = mHeadView.findViewById(R.id.item_chose_chat_tag_notify);
        mTagFlowLayout = mHeadView.findViewById(R.id.item_chose_chat_flow_layout);
        mSecretChoseChatTagAdapter = new SecretChoseChatTagAdapter(getActivity(), mTags);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TaoFlowLayout parent) {
                // The selection lives in the tag adapter, and getData reads it through
                // getSelectId. It must therefore be set before the request below.
                mSecretChoseChatTagAdapter.setSelectId(mTags.get(position).getId());
                mSecretChoseChatTagAdapter.notifyDataChanged();
                getData(SWITCH_TAG, -1);
                return false;
            }
        });
        mTagFlowLayout.setAdapter(mSecretChoseChatTagAdapter);
        mChoseChatNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(SWITCH_BATCH, -1);
            }
        });
        // Initial load of both tags and anchors with the adapter's current tag selection.
        getData(ALL, -1);
        return view;
    }

    /**
     * The point id is set before branching. With neither mobile data nor Wi-Fi, only an
     * informational dialog appears. With mobile data but no Wi-Fi (isMobile true, isWifi false),
     * the user must confirm first. With Wi-Fi, the call starts at once.
     */
    private void netWorkUnavilable() {
        AppStatus.pointId = PointIdStatus.COINPRIVATEEAVESDROPPING;
        NetWorkUtil.NetWorkDetail netWorkDetail = NetWorkUtil.getIns().getNetWorkDetail(getActivity());
        String notiStr = getString(R.string.video_network_unavailable);
        boolean isMobile = netWorkDetail.isMobile();
        boolean isWiFi = netWorkDetail.isWifi();
        if (!isMobile && !isWiFi) {
            new SimpleConfirmDialog.Builder(getActivity())
                    .setTileVisible(View.GONE)
                    .setContent(notiStr)
                    .show();

        } else if (!isWiFi) {
            showNotWifiConfirm();
        } else {
            startCall();
        }
    }

    private void showNotWifiConfirm() {
        new ConfirmCancelDialog.Builder(getActivity())
                .setTileVisible(View.GONE)
                .setContent(getString(R.string.network_notwifi_noti))
                .setOnBtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call starts only when the user presses the confirm button;
                        // cancelling leaves anchorsBean set but does nothing.
                        startCall();
                    }
                }).show();
    }

    private void startCall() {
        if(anchorsBean!=null){
            // No request is sent when the stored anchor is the signed-in user. The 8 passed here
            // is also the fromWhere value that onEvent reacts to.
            if(anchorsBean.getId()!=AppStatus.ownUserInfo.getUserId()){
                ChatApplication.getInstance().sendVideoRequest(anchorsBean.getId(), 8,false);
            }
        }

    }

    /**
     * Joins every id in mList, placeholders included. For ids 5, 7 and 9 the loop builds ",5,7,9"
     * and replaceFirst drops the leading comma, giving "5,7,9". An empty list yields "".
     */
    private String getIds() {
        String ids = "";
        for (ChoseChatEntity.DataBean.AnchorsBean anchorsBean : mList) {
            ids += "," + anchorsBean.getId();
        }
        return ids.replaceFirst(",", "");
    }

    /**
     * For SWITCH_ONE, switchPosition must be a valid index into mList, because it is read while
     * building the request. Other types pass -1, which is never used as an index.
     */
    private void getData(final String type, final int switchPosition) {
        RequestParam param = new RequestParam(HttpAPI.getChooseChat());
        param.put("chooseChatSwitchType", type);
        param.put("impressTagId", mSecretChoseChatTagAdapter.getSelectId());
        // The single anchor id goes only with SWITCH_ONE. The full id list goes with SWITCH_ONE
        // and SWITCH_BATCH; ALL and SWITCH_TAG send empty strings for both.
        param.put("switchUserId", type.equals(SWITCH_ONE) ? "" + mList.get(switchPosition).getId() : "");
        param.put("switchUserIds", type.equals(SWITCH_ONE) || type.equals(SWITCH_BATCH) ? getIds() : "");

        HttpSender.enqueuePost(param, new JsonCallback<ChoseChatEntity>() {
            @Override
            public void onSuccess(ChoseChatEntity respone) {
                // A null reply or null data changes nothing. Otherwise the tags are refreshed for
                // every switch type, before the list branch below.
                if (respone != null && respone.getData() != null) {
                    mTags.clear();
                    mTags.addAll(respone.getData().getImpressTags());
                    mSecretChoseChatTagAdapter.notifyDataChanged();
                    if (type.equals(SWITCH_ONE)) {
                        // An empty anchor list on a single switch leaves the old cell as it was.
                        if (respone.getData().getAnchors().isEmpty()) {
                            return;
                        }
                        // The cell is replaced by the first anchor in the reply; any other anchors
                        // are ignored.
                        mList.set(switchPosition, respone.getData().getAnchors().get(0));
                        // The cell view comes from the layout manager and is only updated directly
                        // when it is laid out when the reply arrives.
                        View switchView = layoutManager.findViewByPosition(switchPosition);
                        if (switchView != null) {
                            SimpleDraweeView mThumbImageView = switchView.findViewById(R.id.item_chose_chat_image);
                            mThumbImageView.setVisibility(View.VISIBLE);
                            FrescoUtil.loadUrl(mList.get(switchPosition).getVideoPhotoUrl(), mThumbImageView);
                        }
                        // Notifying the adapter also covers the case where the cell was off screen
                        // and switchView was null.
                        mAdapter.notifyItemChanged(switchPosition);
                    } else {
                        // Padding examples: zero anchors gives three placeholders, one anchor
                        // gives anchor, -1, -1, and two anchors gives one trailing -1. Three or
                        // more are left as they are.
                        mList.clear();
                        mList.addAll(respone.getData().getAnchors());
                        if (mList.size() == 0) {
                            mList.add(new ChoseChatEntity.DataBean.AnchorsBean(-1));
                            mList.add(new ChoseChatEntity.DataBean.AnchorsBean(-1));
                            mList.add(new ChoseChatEntity.DataBean.AnchorsBean(-1));
                        } else if (mList.size() == 1) {
                            mList.add(new ChoseChatEntity.DataBean.AnchorsBean(-1));
                            mList.add(new ChoseChatEntity.DataBean.AnchorsBean(-1));
                        } else if (mList.size() == 2) {
                            mList.add(new ChoseChatEntity.DataBean.AnchorsBean(-1));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
        // Only events whose fromWhere is 8 open the recharge prompt; all others are ignored.
        if (goToRechargeDialogEvent.getFromWhere() == 8) {
            showGoToRechargeDialog();
        }


    }

    private void showGoToRechargeDialog() {
        // A new dialog is built for each event, and the field keeps the latest one so its listener
        // can dismiss it.
        goToChargeDialog = new GoToChargeDialog(getActivity());
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                // The recharge screen is started before the dialog is dismissed.
                RechargeActivity.startActivity(getActivity());
                goToChargeDialog.dismiss();
            }
        });
    }

    //用户可见变化
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes videos and redraws the grid; becoming hidden clears all videos.
        // The null check is needed because this hint can arrive before onCreateView has built the
        // adapter.
        if (isVisibleToUser) {
            CustomManager.onResumeAll();
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        } else {
            CustomManager.clearAllVideo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding the views and unregistering from EventBus mirror the setup done in
        // onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        CustomManager.clearAllVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: =======================");
        // Videos are paused but kept here; onStop, which follows, clears them all.
        CustomManager.onPauseAll();
    }

    @Override
    public void onStop() {
        Log.d("TAG", "onStop: =======================");
        super.onStop();
        CustomManager.clearAllVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with the clear in onStop. The redraw lets cells rebuild their video views.
        CustomManager.onResumeAll();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
