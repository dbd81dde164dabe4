/*
 * Lists interactive notification messages read from the local chat database, and opens a moment or
 * a user page when a row is tapped. Each onResume and each pull-down starts a thread that queries
 * ChatDBUtil. A handler post then refills messageList on the main thread, and refreshView shows
 * either the list or the no-data view. onPause sets the unread dynamic message count on the
 * contact with id "1" to zero and saves that contact.
 */
package com.zennolio.usee.module_work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.InteractiveNotificationListAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class InteractiveNotificationActivity extends BranchBaseActivity {


    @BindView(R.id.btn_back)
    ImageButton pickerImagePreviewPhotosSelect;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_center_text)
    TextView titleCenterText;

    @BindView(R.id.title_left_btn)
    TextView titleLeftBtn;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;

    @BindView(R.id.app_bar_layout)
    LinearLayout appBarLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;

    @BindView(R.id.rv_interactive_notification)
    RecyclerView rvInteractiveNotification;

    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;

    private InteractiveNotificationListAdapter interactiveNotificationListAdapter;

    /**
     * Shared with the adapter by reference. It is cleared and refilled in place rather than
     * replaced, so the adapter always reads the same list.
     */
    List<MessageBean> messageList = new ArrayList<>();

    public static void startActivity(Context actitity) {
        Intent intent = new Intent(actitity, InteractiveNotificationActivity.class);
        actitity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interactive_notification);
        ButterKnife.bind(this);
        iniData();
    }

    private void iniData() {
        setTitle(getString(R.string.interactive_notification_message), false);
        interactiveNotificationListAdapter = new InteractiveNotificationListAdapter(R.layout.item_interactive_notification, messageList);
        rvInteractiveNotification.setAdapter(interactiveNotificationListAdapter);
        rvInteractiveNotification.setLayoutManager(new LinearLayoutManager(this));



        // A pull-down reloads the whole list from the database, and this screen has no load-more
        // paging.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
                refreshData();
            }
        });

        interactiveNotificationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes messageList directly, which lines up with the adapter's
                // rows because both use the same list.
                MessageBean messageBean = messageList.get(position);
                // Types from the thumb-up constant to the gift constant, inclusive, open the
                // moment by its id as a string. Types from the secret-question constant to the
                // secret-answer constant open a user page with the same momentId value. Any other
                // type does nothing.
                if (messageBean.getType() >= MessageBean.MESSAGE_TYPE_SYS_SBS_THUMBUP && messageBean.getType() <= MessageBean.MESSAGE_TYPE_SYS_SBS_GIFT) {         ///进入动态详情界面
                    DynamicDetailActivity.startActivity(InteractiveNotificationActivity.this, messageBean.getMomentId() + "");
                } else if (messageBean.getType() >= MessageBean.MESSAGE_TYPE_SYS_SECRET_QUESTION && messageBean.getType() <= MessageBean.MESSAGE_TYPE_SYS_SECRET_ANSWER) {     ///进入用户动态主页
                    UserPersonalInfoActivity.startActivity(InteractiveNotificationActivity.this, messageBean.getMomentId());
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first display, since onResume follows onCreate.
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The contact with id "1" is fetched or created, and its unread count is set to zero and
        // saved each time the screen pauses.
        ContactBean contactBean = ChatDBUtil.getorNewContactById("1");
        contactBean.setUnReadDynamicMessageCount(0);
        DebugLog.d("============system==onDestroy=======saveMessage:保存的联系人id：" + contactBean.getUserId());
        ChatApplication.getDaoSession().getContactBeanDao().save(contactBean);
    }

    private void refreshData() {
        // The database query runs off the main thread. The handler brings the list change and the
        // view update back to the main thread.
        new Thread() {
            @Override
            public void run() {
                // The query runs on the background thread. tempList is final so that the posted
                // runnable can read it.
                final List<MessageBean> tempList = ChatDBUtil.getInteractiveNotification();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // messageList changes only inside this main-thread runnable, which is also
                        // where the adapter reads it.
                        if (messageList != null) {
                            messageList.clear();
                        }
                        messageList.addAll(tempList);
                        refreshView();
                    }
                });
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread. A message sent to it also refreshes the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshView();
        }

    };

    private void refreshView() {
        // The pull-down is ended whether or not there is data. An empty list shows the no-data
        // view; the adapter is notified either way, so no row outlives the list.
        refreshLayout.finishRefresh();
        if (messageList != null && messageList.size() > 0) {
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
        }
        interactiveNotificationListAdapter.notifyDataSetChanged();
    }


}
