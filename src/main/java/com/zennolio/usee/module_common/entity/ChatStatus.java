/*
 * Two mutable static int codes: 1 marks voice chat, 0 any other chat.
 */
package com.zennolio.usee.module_common.entity;

public class ChatStatus {
    public static int voiceChat = 1;//语音聊天
    public static int otherChat = 0;//其他聊天
}
