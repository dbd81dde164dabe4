package com.zennolio.usee.module_work.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixderen.module.lib.base.BaseFragment;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.InteractiveNotificationActivity;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.chat.SystemMessageListActivity;
import com.zennolio.usee.module_work.adapter.MessageListAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.ContactBeanDao;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main tab 3: the own user's conversations from the local chat database, newest first, each with
 * its unread count. The system messages (contact "0") and the moment / secret notifications
 * (contact "1") are always the first two rows. The list and the tab badge are reloaded whenever
 * the tab is shown and on every chat message event.
 */
public class MessageListFragment extends BaseFragment {

    private static final String SYSTEM_CONTACT_ID = "0";
    private static final String NOTIFICATION_CONTACT_ID = "1";

    private View rootView;
    private RecyclerView recyclerView;
    private View emptyView;
    private MessageListAdapter adapter;
    private final List<ContactBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        recyclerView = rootView.findViewById(R.id.message_recyclerview);
        emptyView = rootView.findViewById(R.id.tv_message_empty);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        adapter = new MessageListAdapter(R.layout.item_message_list, list);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openContact(list.get(position));
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 7 (the tab badge was dragged away) marks every conversation read; every other chat
     * event may have changed a conversation, so the list is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 7) {
            clearAllUnread();
        }
        refreshList();
    }

    private void openContact(ContactBean contact) {
        if (SYSTEM_CONTACT_ID.equals(contact.getUserId())) {
            SystemMessageListActivity.startThisActivity(mActivity);
        } else if (NOTIFICATION_CONTACT_ID.equals(contact.getUserId())) {
            InteractiveNotificationActivity.startActivity(mActivity);
        } else {
            ChatActivity.startThisActivity(mActivity, contact);
        }
    }

    /**
     * Reads the conversations again and updates the main screen's unread badge.
     */
    private void refreshList() {
        if (adapter == null || AppStatus.ownUserInfo == null) {
            return;
        }
        list.clear();
        list.add(displayCopy(ChatDBUtil.getorNewContactById(SYSTEM_CONTACT_ID),
                getString(R.string.txt_system_message), false));
        list.add(displayCopy(ChatDBUtil.getorNewContactById(NOTIFICATION_CONTACT_ID),
                getString(R.string.interactive_notification_message), true));
        list.addAll(loadConversations());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.size() > 2 ? View.GONE : View.VISIBLE);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setunReadMessage(ChatDBUtil.getAllUnReadMessageCount());
        }
    }

    /**
     * The own user's contacts other than the two fixed ones that hold at least one message,
     * ordered by the time of their last message, newest first.
     */
    private List<ContactBean> loadConversations() {
        List<ContactBean> contacts = contactDao().queryBuilder()
                .where(ContactBeanDao.Properties.FriendId.eq(String.valueOf(AppStatus.ownUserInfo.getUserId())),
                        ContactBeanDao.Properties.UserId.notIn(SYSTEM_CONTACT_ID, NOTIFICATION_CONTACT_ID))
                .list();
        List<ContactBean> result = new ArrayList<>();
        for (ContactBean contact : contacts) {
            if (timeOf(contact) > 0) {
                result.add(contact);
            }
        }
        Collections.sort(result, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean a, ContactBean b) {
                return Long.compare(timeOf(b), timeOf(a));
            }
        });
        return result;
    }

    private static long timeOf(ContactBean contact) {
        try {
            return Long.parseLong(contact.getLastMessageTime());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A copy of a fixed contact for the list row, so the stored entity is not changed: it carries
     * the row's name when it has none, an empty picture (the row adapter needs one), and for the notification row its unread notification count
     * in the field the row shows.
     */
    private static ContactBean displayCopy(ContactBean contact, String name, boolean notifications) {
        ContactBean copy = new ContactBean(contact.getId(),
                TextUtils.isEmpty(contact.getNickName()) ? name : contact.getNickName(),
                contact.getHeadImg() == null ? "" : contact.getHeadImg(), contact.getLastMessage(), contact.getLastMessageTime(),
                notifications ? contact.getUnReadDynamicMessageCount() : contact.getUnReadMessageCount(),
                contact.getUserId(), contact.getFriendId(), contact.getHasVideoCall(), contact.getIsAnchor(),
                contact.getIsOpenVoice(), contact.getLastMessageId(), contact.getReadMessageId(),
                contact.getUnReadDynamicMessageCount());
        return copy;
    }

    private void clearAllUnread() {
        if (AppStatus.ownUserInfo == null) {
            return;
        }
        List<ContactBean> contacts = contactDao().queryBuilder()
                .where(ContactBeanDao.Properties.FriendId.eq(String.valueOf(AppStatus.ownUserInfo.getUserId())))
                .list();
        for (ContactBean contact : contacts) {
            contact.setUnReadMessageCount(0);
            contact.setUnReadDynamicMessageCount(0);
        }
        if (!contacts.isEmpty()) {
            contactDao().updateInTx(contacts);
        }
    }

    private static ContactBeanDao contactDao() {
        return ChatApplication.getDaoSession().getContactBeanDao();
    }
}
