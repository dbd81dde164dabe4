package com.zennolio.usee.module_work.db;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.Event.ShowRobotMessageEvent;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.ContactBeanDao;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.entity.MessageBeanDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the local chat database. Contacts belong to the logged-in user: their friendId
 * is the own user id. Contact "0" holds the system messages and contact "1" the moment and secret
 * notifications. Lists come newest first.
 */
public class ChatDBUtil {

    /**
     * Messages per page of a conversation.
     */
    private static final int PAGE_SIZE = 20;

    private static final String SYSTEM_CONTACT_ID = "0";

    private static ContactBeanDao contactDao() {
        return ChatApplication.getDaoSession().getContactBeanDao();
    }

    private static MessageBeanDao messageDao() {
        return ChatApplication.getDaoSession().getMessageBeanDao();
    }

    private static String ownId() {
        return AppStatus.ownUserInfo == null ? "" : String.valueOf(AppStatus.ownUserInfo.getUserId());
    }

    /**
     * The own user's contact with this user id, or null when there is none.
     */
    public static ContactBean getContactById(String userId) {
        List<ContactBean> list = contactDao().queryBuilder()
                .where(ContactBeanDao.Properties.UserId.eq(userId),
                        ContactBeanDao.Properties.FriendId.eq(ownId()))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The own user's contact with this user id. When there is none, an empty contact is stored
     * first, so the returned bean always has a row id and can be updated or deleted.
     */
    public static ContactBean getorNewContactById(String userId) {
        ContactBean contact = getContactById(userId);
        if (contact == null) {
            contact = new ContactBean();
            contact.setUserId(userId);
            contact.setFriendId(ownId());
            contactDao().insert(contact);
        }
        return contact;
    }

    /**
     * Sum of the unread counts (messages and notifications) over the own user's contacts.
     */
    public static int getAllUnReadMessageCount() {
        List<ContactBean> list = contactDao().queryBuilder()
                .where(ContactBeanDao.Properties.FriendId.eq(ownId()))
                .list();
        int count = 0;
        for (ContactBean contact : list) {
            count += contact.getUnReadMessageCount() + contact.getUnReadDynamicMessageCount();
        }
        return count;
    }

    /**
     * Records message as the contact's latest message and saves the contact. When isReceive is
     * true and the message came from someone else, the contact's unread count goes up by one; the
     * system contact "0" is left out, because its count is raised by the socket handler itself.
     * A received message is then announced (MessageEvent 0), so the conversation list and an open
     * chat show it; a sent one is shown by the chat screen that sends it, a system one ("0") was
     * announced by the socket handler. One from another user (not the system) is also announced
     * as a ShowRobotMessageEvent, which a call screen pops up.
     */
    public static void saveContactInfo(ContactBean contact, MessageBean message, boolean isReceive) {
        if (contact == null || message == null) {
            return;
        }
        contact.setFriendId(ownId());
        contact.setLastMessage(getMessageSummary(message));
        contact.setLastMessageTime(String.valueOf(message.getTime()));
        try {
            contact.setLastMessageId(Long.parseLong(message.getMessageId()));
        } catch (NumberFormatException e) {
            // local messages carry no server id yet; the last one stays
        }
        boolean fromUser = isReceive && !ownId().equals(message.getFormId())
                && !SYSTEM_CONTACT_ID.equals(contact.getUserId());
        if (fromUser) {
            contact.setUnReadMessageCount(contact.getUnReadMessageCount() + 1);
        }
        contactDao().save(contact);
        if (isReceive && !SYSTEM_CONTACT_ID.equals(contact.getUserId())) {
            EventBus.getDefault().post(new MessageEvent(0, message));
        }
        if (fromUser) {
            EventBus.getDefault().post(new ShowRobotMessageEvent(contact));
        }
    }

    /**
     * Page pageNo (from 0) of the conversation between the own user and userId, newest first.
     */
    public static List<MessageBean> getPagerMessage(String userId, int pageNo) {
        String own = ownId();
        QueryBuilder<MessageBean> qb = messageDao().queryBuilder();
        qb.whereOr(qb.and(MessageBeanDao.Properties.FormId.eq(userId), MessageBeanDao.Properties.ToId.eq(own)),
                qb.and(MessageBeanDao.Properties.FormId.eq(own), MessageBeanDao.Properties.ToId.eq(userId)));
        return qb.orderDesc(MessageBeanDao.Properties.Time, MessageBeanDao.Properties.Id)
                .offset(Math.max(pageNo, 0) * PAGE_SIZE)
                .limit(PAGE_SIZE)
                .list();
    }

    /**
     * The moment and secret notifications sent to the own user, newest first.
     */
    public static List<MessageBean> getInteractiveNotification() {
        return messageDao().queryBuilder()
                .where(MessageBeanDao.Properties.IsInteractiveNotification.eq(true),
                        MessageBeanDao.Properties.ToId.eq(ownId()))
                .orderDesc(MessageBeanDao.Properties.Time, MessageBeanDao.Properties.Id)
                .list();
    }

    /**
     * The messages between the system (user id "0") and the own user, newest first, without the
     * moment and secret notifications, which also come from "0".
     */
    public static List<MessageBean> getSystemMessage() {
        String own = ownId();
        QueryBuilder<MessageBean> qb = messageDao().queryBuilder();
        qb.where(MessageBeanDao.Properties.IsInteractiveNotification.eq(false));
        qb.whereOr(qb.and(MessageBeanDao.Properties.FormId.eq(SYSTEM_CONTACT_ID), MessageBeanDao.Properties.ToId.eq(own)),
                qb.and(MessageBeanDao.Properties.FormId.eq(own), MessageBeanDao.Properties.ToId.eq(SYSTEM_CONTACT_ID)));
        return qb.orderDesc(MessageBeanDao.Properties.Time, MessageBeanDao.Properties.Id).list();
    }

    /**
     * The stored message with this message id (server id or local timestamp id), or null.
     */
    public static MessageBean getAMessageById(String messageId) {
        List<MessageBean> list = messageDao().queryBuilder()
                .where(MessageBeanDao.Properties.MessageId.eq(messageId))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Marks the message with this row id as read.
     */
    public static void updateMessageRead(Long id) {
        if (id == null) {
            return;
        }
        MessageBean message = messageDao().load(id);
        if (message != null) {
            message.setIsRead(true);
            messageDao().update(message);
        }
    }

    /**
     * Marks every stored message of the list as read.
     */
    public static void updateMessageReadAll(List<MessageBean> messages) {
        if (messages == null) {
            return;
        }
        List<MessageBean> stored = new ArrayList<>();
        for (MessageBean message : messages) {
            message.setIsRead(true);
            if (message.getId() != null) {
                stored.add(message);
            }
        }
        if (!stored.isEmpty()) {
            messageDao().updateInTx(stored);
        }
    }

    /**
     * The text the message list shows for a contact's latest message: the text itself, or a tag
     * for pictures, voice, video, gifts and calls, whose content is no readable text.
     */
    private static String getMessageSummary(MessageBean message) {
        int type = message.getContentType();
        if (type == 1 || type == MessageBean.MESSAGE_TYPE_PIC || type == MessageBean.MESSAGE_TYPE_USER_PHOTO) {
            return "[Picture]";
        } else if (type == 2 || type == MessageBean.MESSAGE_TYPE_VOICE || type == MessageBean.MESSAGE_TYPE_USER_VOICE) {
            return "[Voice]";
        } else if (type == 3 || type == MessageBean.MESSAGE_TYPE_VIDEO || type == MessageBean.MESSAGE_TYPE_USER_VIDEO) {
            return "[Video]";
        } else if (type >= MessageBean.CONTENT_TYPE_GIFT_START && type <= MessageBean.CONTENT_TYPE_GIFT_END) {
            return "[Gift]";
        } else if ((type >= MessageBean.CONTENT_TYPE_VIDEO_START && type <= MessageBean.CONTENT_TYPE_VIDEO_END)
                || type == MessageBean.CONTENT_TYPE_ROBOT_VIDEO_REJECT) {
            return message.getTag() == 1 ? "[Voice call]" : "[Video call]";
        }
        return message.getContent();
    }
}
