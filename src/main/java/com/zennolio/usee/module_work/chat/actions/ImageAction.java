/*
 * Chat toolbar action that sends a picked photo as an image message. PickImageAction hands the
 * chosen file and its size to onPicked. For a VIP user, the message is added to the chat list at
 * once and passed to the QiNiuUploadUtil2 uploader. Anyone else sees the recharge dialog, and
 * nothing is sent.
 */
package com.zennolio.usee.module_work.chat.actions;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil2;

import java.io.File;

/**
 * Describe:图片
 */
public class ImageAction extends PickImageAction {

    private String TAG = "ImageAction";

    /**
     * The chat peer: its user id becomes the message's toId and its friend id the fromId.
     */
    public ContactBean contactBean;

    private QiNiuUploadUtil qiNiuUploadAudioUtil;


    public ImageAction(ContactBean contactBean) {
        super(R.drawable.ic_action_album, R.string.pictures_, true);
        this.contactBean = contactBean;
    }

    // 选择图片后，会员直接发送，否则弹出充值界面
    @Override
    protected void onPicked(File file, int height, int width) {

        // Recorded before the VIP check, so it is set even when the user is sent to the recharge
        // dialog.
        AppStatus.pointId = PointIdStatus.SENDIMAGE;
        DebugLog.e(TAG,file.getAbsolutePath());

        boolean isVip = GotoWebViewUtil.isVip();
        DebugLog.e(TAG,"vip:"+isVip);
        if (isVip) {
            sendImage(file, height, width);
        } else {
            GotoWebViewUtil.goToVipDialog(getActivity());// 弹出充值界面

        }

    }



    private void sendImage(File file, int height, int width) {
        MessageBean bean = MessageUtil.createMessageBeanForImage(file.getAbsolutePath(),height,width,contactBean.getUserId(),contactBean.getFriendId());
        // Added to the chat list before the upload so the local picture shows immediately, and the
        // upload then works from this same bean.
        getContainer().proxy.addMessage(bean);
        QiNiuUploadUtil2.getInstance().uploadImage(bean);
    }
}
