/*
 * Fetches a contact's basic user info to learn whether voice chat is open, stores the flag on the
 * ContactBean and saves the contact to the local database. The method returns the static flag as
 * it stands when it returns; the request it enqueues updates that flag only later, in its
 * callback.
 */
package com.zennolio.usee.module_work.utils;

import android.util.Log;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.UserbasicEntity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.global.HttpAPI;

public class SaveVoiceOpenStatusUtils {
    /**
     * Shared by all contacts, it holds the value from whichever request completed last.
     */
    private static boolean isVoiceChatOpen;

    public static boolean getVoiceOpenStatus(ContactBean contactBean) {
        {
            final ContactBean contactBean1 = contactBean;
            // Integer.valueOf throws NumberFormatException when the user id is not numeric.
            RequestParam param = new RequestParam(HttpAPI.getApiUserbasic(Integer.valueOf(contactBean1.getUserId())));
            HttpSender.enqueueGet(param, new JsonCallback<UserbasicEntity>() {
                @Override
                public void onFailure(String result) {
                    Log.e("用户基本信息", result);
                    super.onFailure(result);
                }

                @Override
                public void onSuccess(UserbasicEntity respone) {
                    // A 200 response with data updates the bean, the static flag and the stored
                    // contact; any other response shows the server message as a toast and changes
                    // nothing.
                    if (respone.getCode() == 200 && respone.getData() != null) {
                        contactBean1.setIsOpenVoice(respone.getData().isVoiceChatOpen());
                        isVoiceChatOpen = respone.getData().isVoiceChatOpen();
                        ChatApplication.getDaoSession().getContactBeanDao().save(contactBean1);
                    } else {
                        ToastUtil.showToast(respone.getMsg());
                    }
                }
            });
        }
        return isVoiceChatOpen;
    }
}
