package com.zennolio.usee.module_work.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.DebugLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.GsonEntity.MessageEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.SystemMessageListAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 系统消息列表
 */
public class SystemMessageListActivity extends BranchBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;


    List<MessageBean> list = new ArrayList<>();
    SystemMessageListAdapter adapter;

    public static void startThisActivity(Context ctx) {
        Intent intent = new Intent(ctx, SystemMessageListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_system_message), false);

        adapter = new SystemMessageListAdapter(R.layout.item_system_message, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, rootView, false));


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.get(position).getIsRead()) {
                    return;
                }
                if (list.get(position).getId() != null) {
                    ChatDBUtil.updateMessageRead(list.get(position).getId());
                    list.get(position).setIsRead(true);

                    ContactBean contact = ChatDBUtil.getorNewContactById("0");
                    int count = contact.getUnReadMessageCount() - 1;
                    if (count <= 0) {
                        count = 0;
                    }
                    contact.setUnReadMessageCount(count);
                    ChatApplication.getDaoSession().getContactBeanDao().save(contact);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            refreshView();
        }
    };

    private void refreshView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncRefreshData();
        getMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatDBUtil.updateMessageReadAll(list);

        ContactBean contact = ChatDBUtil.getorNewContactById("0");
        contact.setUnReadMessageCount(0);
        DebugLog.d("============system==onDestroy=======saveMessage:保存的联系人id：" + contact.getUserId());
        ChatApplication.getDaoSession().getContactBeanDao().save(contact);
    }

    private void syncRefreshData() {
        new Thread() {
            @Override
            public void run() {
                final List<MessageBean> tempList = ChatDBUtil.getSystemMessage();
                // The adapter's list is changed on the main thread only.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tempList != null) {
                            list.clear();
                            list.addAll(tempList);
                        }
                        refreshView();
                    }
                });
            }
        }.start();
    }

    /**
     * 拉取所有的系统消息
     */
    private void getMessage() {
        RequestParam requestParam = new RequestParam(HttpAPI.getUserMessage());
        requestParam.addHeader("XX-ONEVIDOE-TOKEN", AppStatus.token);
        requestParam.put("userId", AppStatus.ownUserInfo.getUserId());
        requestParam.put("destId", 0);
        requestParam.put("lastMessageId", 0);
        HttpSender.enqueuePost(requestParam, new JsonCallback<MessageEntity>() {
            @Override
            public void onSuccess(final MessageEntity s) {
                if (isFinishing()) return;
                if (s.getCode() == 0) {
                    List<MessageEntity.DataBean> temp = s.getData();
                    if (temp != null) {
                        long maxMessageId = 0;
                        int unreadCount = 0;
                        ContactBean contact = ChatDBUtil.getorNewContactById("0");
                        for (MessageEntity.DataBean data : temp) {
                            if (maxMessageId < data.getId()) {
                                maxMessageId = data.getId();
                            }
                            MessageBean messageBean = ChatDBUtil.getAMessageById("" + data.getId());
                            if (messageBean == null) {
                                messageBean = new MessageBean();
                                if (data.getId() > contact.getLastMessageId()) {
                                    unreadCount++;
                                }
                            }
                            messageBean.setContent(data.getContent());
                            messageBean.setToId("" + data.getDestId());
                            messageBean.setTime(data.getCreateTime());
                            messageBean.setFormId("" + data.getSrcId());
                            messageBean.setMessageId("" + data.getId());
                            ChatApplication.getDaoSession().getMessageBeanDao().save(messageBean);
                        }
                        contact.setUnReadMessageCount(unreadCount);
                        DebugLog.d("============system==getMessage=======saveMessage:保存的联系人id：" + contact.getUserId());
                        ChatApplication.getDaoSession().getContactBeanDao().save(contact);
                        syncRefreshData();
                        ChatApplication.getInstance().updateReadMessageReq(0, maxMessageId);
                    }
                }
            }
        });
    }

    /*
     * 接收新消息事件，系统消息插入列表顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 0) {
            MessageBean messageBean = event.getMessageBean();
            if ((messageBean.getToId().equals("" + AppStatus.ownUserInfo.getUserId())
                    && "0".equals(messageBean.getFormId()))
                    || (messageBean.getFormId().equals("" + AppStatus.ownUserInfo.getUserId())
                    && "0".equals(messageBean.getToId()))) {
                adapter.addData(0, messageBean);
            }

        }
    }


}
