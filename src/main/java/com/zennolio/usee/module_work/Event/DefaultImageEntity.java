/*
 * Defines three distinct int codes, 1, 2 and 3, that record where an avatar upload was requested
 * from. Static getters exist only for the first two, and each returns its constant.
 */
package com.zennolio.usee.module_work.Event;

public class DefaultImageEntity {

    /**
     * 从聊天过来，开始聊天，但是守护者主页没有图片，需要上传头像
     */
    public static final int FROM_CHAT = 1;

    /**
     * 从主播招募过来，申请不通过，需要上传头像，重新申请
     */
    public static final int FROM_ANCHORAPPLY = 2;

    /**
     * 从聊天人详情的聊天权限过来
     */
    public static final int FROM_CHAT_PLAY = 3;


    /**
     * @return FROM_CHAT 常量
     */
    public static int getFromChat() {
        return FROM_CHAT;
    }


    /**
     * @return FROM_ANCHORAPPLY 常量
     */
    public static int getFromAnchorapply() {
        return FROM_ANCHORAPPLY;
    }
}
