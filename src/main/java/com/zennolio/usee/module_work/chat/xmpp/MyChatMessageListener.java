/*
 * Receives incoming XMPP chat messages through Smack and stores only those that carry a
 * CustomElement extension in the local database. It also makes sure the other party exists as a
 * contact with profile data. chatCreated attaches a listener to each new chat, and every message
 * then goes through handMassage, which parses the timestamp, builds a MessageBean and hands it to
 * saveMessage. When the contact is missing or has no head image, its profile is fetched over HTTP
 * before the contact record is saved; otherwise the contact is saved at once.
 */
package com.zennolio.usee.module_work.chat.xmpp;

import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.UserbasicEntity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.global.HttpAPI;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.XMPPError;

public class MyChatMessageListener implements ChatManagerListener {
    private static final String TAG = "MyChatMessageListener";

    @Override
    public void chatCreated(Chat chat, boolean b) {
        DebugLog.d("XmppService", "chatCreated: =================" + chat.getParticipant());
        chat.addMessageListener(new ChatMessageListener() {
            @Override
            public void processMessage(Chat chat, Message message) {
                DebugLog.d("XmppService", "processMessage: ========收到消息=====" + message.toXML());
                handMassage(message);
            }
        });
    }


    //处理消息的各种情况，可依据业务需求去处理
    private void handMassage(Message message) {
        // Messages with no extensions at all are dropped before the error check, since the
        // CustomElement filter below would reject them anyway.
        if (message == null || message.getExtensions().size() <= 0) return;
        DefaultExtensionElement receipt = (DefaultExtensionElement) message.getExtension("CustomElement", "urn:xmpp:CustomElement");
        XMPPError error = message.getError();
        // Error stanzas are logged and never stored, even if they carry a CustomElement.
        if (error != null) {
            Log.d(TAG, "handMassage: " + error);
            return;
        }
        if (receipt != null) {
            // The Timestamp value is in seconds. A result of 0 means it was absent or unparsable,
            // so the local receive time is used instead.
            long timestamp = getTimestamp(receipt.getValue("Timestamp"));
            if (timestamp == 0) {
                timestamp = System.currentTimeMillis();
            }
            DebugLog.d(TAG, "正常消息处理");
            MessageBean messageBean = MessageUtil.createMessageBean(message);
            // Setting the time after creation means the stored time is the sender's timestamp or
            // the receive time.
            messageBean.setTime(timestamp);
            saveMessage(messageBean);
        } else {//没有CustomElement的消息不保存
            DebugLog.d(TAG, "不正常消息处理，直接过滤");
        }
    }

    //秒级时间戳转为毫秒，解析失败返回0
    private long getTimestamp(String receipt) {
        long time;
        try {
            time = Long.parseLong(receipt.split("\\.")[0]);
        } catch (Exception e) {
            return 0;
        }
        return time * 1000;
    }

    private void saveMessage(MessageBean messageBean) {
        // The message is saved before the contact lookup, so it is kept whatever happens to the
        // contact update.
        ChatApplication.getDaoSession().getMessageBeanDao().save(messageBean);

        // The contact is the other party: if the sender id equals the own user id, the message is
        // outgoing and the recipient id is used; otherwise the sender id is used.
        String id = messageBean.getFormId().equals(AppStatus.ownUserInfo.getUserId() + "") ? messageBean.getToId() + "" : messageBean.getFormId() + "";
        ContactBean bean = ChatDBUtil.getorNewContactById(id);
        // A contact with no head image counts as incomplete and is refreshed from the server, and
        // in that case the contact save happens later, in the HTTP callback.
        if (bean == null || TextUtils.isEmpty(bean.getHeadImg())) {
            getApiUserbasic(bean, messageBean);
        } else {
            saveContactInfo(bean, messageBean);
        }
    }

    //获取用户信息
    private void getApiUserbasic(ContactBean contactBean, MessageBean messageBean) {
        // The contact's user id string must parse as an integer, or Integer.valueOf throws.
        RequestParam param = new RequestParam(HttpAPI.getApiUserbasic(Integer.valueOf(contactBean.getUserId())));
        HttpSender.enqueueGet(param, new JsonCallback<UserbasicEntity>() {
            @Override
            public void onSuccess(UserbasicEntity respone) {
                // Only a 200 code with data updates and saves the contact; otherwise the server
                // message is shown as a toast and the contact stays unsaved.
                if (respone.getCode() == 200 && respone.getData() != null) {
                    contactBean.setNickName(respone.getData().getNickName());
                    contactBean.setHeadImg(respone.getData().getSmallImage());
                    contactBean.setIsAnchor(respone.getData().isAnchor());
                    contactBean.setIsOpenVoice(respone.getData().isVoiceChatOpen());
                    saveContactInfo(contactBean, messageBean);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("用户基本信息", message);
                // Logs the failure and then falls back to JsonCallback's own handling; the contact
                // is not saved.
                super.onFailure(message);
            }
        });
    }

    //保存联系人信息
    private void saveContactInfo(ContactBean contactBean, MessageBean messageBean) {
        ChatDBUtil.saveContactInfo(contactBean, messageBean, true);
    }
}
