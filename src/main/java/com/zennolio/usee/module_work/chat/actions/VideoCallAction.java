/*
 * Chat toolbar action that starts a video call with the current contact after a chain of checks.
 * Non-anchors go through checkVip, which either shows the recharge/gift dialog or moves on.
 * Anchors go straight to checkUnavilable. That network check shows a notice when there is neither
 * mobile data nor Wi-Fi, asks for confirmation on mobile data, and calls startCall directly on
 * Wi-Fi. startCall sends the request through ChatApplication unless the contact is the user
 * themselves.
 */
package com.zennolio.usee.module_work.chat.actions;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

public class VideoCallAction extends BaseAction {
    private String TAG = "VideoCallAction";
    /**
     * Created the first time it is needed and reused for later prompts.
     */
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;
    private ContactBean contactBean;

    public VideoCallAction(ContactBean contactBean) {
        super(R.drawable.ic_action_video_call, R.string.video_call);
        this.contactBean = contactBean;
    }

    @Override
    public void onClick() {
        // Anchors never reach the VIP prompt.
        if (!AppStatus.ownUserInfo.isAnchor()) {
            checkVip();
        } else {
            checkUnavilable();
        }
    }

    //充值提示
    private void checkVip() {
        // When calls don't require VIP, the dialog is skipped and the network check runs.
        if (!GotoWebViewUtil.isCallNeedVip()) {
            checkUnavilable();
        } else {
            goToVipDialog(getActivity(), R.string.chose_chat_no_vip);
        }
    }

    //网络提示
    public void checkUnavilable() {
        // Set before any dialog, so it is recorded even when no call follows.
        AppStatus.pointId = PointIdStatus.COINCHATVIDEOANDVOICE;
        NetWorkUtil.NetWorkDetail netWorkState = NetWorkUtil.getIns().getNetWorkDetail(getActivity());
        Log.i(TAG, "网络类型__" + netWorkState);
        String notiStr = getActivity().getString(R.string.video_network_unavailable);
        // Three cases follow: neither flag gives only a notice, mobile data alone asks for
        // confirmation, and Wi-Fi calls at once even if mobile is also true.
        boolean connect = netWorkState.isMobile();
        boolean wifi = netWorkState.isWifi();
        if (!connect && !wifi) {
            SimpleConfirmDialog.Builder simpleBuilder = new SimpleConfirmDialog.Builder(getActivity())
                    .setTileVisible(View.GONE)
                    .setContent(notiStr);
            simpleBuilder.show();
        } else if (!wifi) {
            showNotWifiConfirm();
        } else {
            startCall();
        }
    }

    //非wifi环境下确认后再通话
    private void showNotWifiConfirm() {
        // Only the confirm button's listener starts the call.
        ConfirmCancelDialog.Builder builder = new ConfirmCancelDialog.Builder(getActivity())
                .setTileVisible(View.GONE)
                .setContent(getActivity().getString(R.string.network_notwifi_noti))
                .setOnBtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCall();
                    }
                });
        builder.show();
    }

    //执行通话
    private void startCall() {
        // The contact's userId must be numeric text, since Long.valueOf throws
        // NumberFormatException otherwise. A null contact, or the user's own id, sends nothing.
        if (contactBean != null && Long.valueOf(contactBean.getUserId()).longValue() != AppStatus.ownUserInfo.getUserId()) {//不能自己给自己发
            // Passes 3 and false, while VoiceCallAction makes the same call with true.
            ChatApplication.getInstance().sendVideoRequest(Long.valueOf(contactBean.getUserId()), 3, false);
        }
    }

    //充值/送礼物dialog
    public void goToVipDialog(Context context, int resID) {
        // The first context passed builds the dialog, and later calls reuse it, updating only its
        // text and listener.
        if (goToChargeOrSendGiftsDialog == null) {
            goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog.setContext(context.getResources().getString(resID));
        // context must be an Activity or the cast throws, and the dialog is not shown while that
        // Activity is finishing.
        if (!((Activity) context).isFinishing())
            goToChargeOrSendGiftsDialog.show();
        // The listener is replaced on every call, after show, so the VIP button opens the page
        // with the current context.
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }
}
