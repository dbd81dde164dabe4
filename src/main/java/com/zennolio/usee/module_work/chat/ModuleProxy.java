package com.zennolio.usee.module_work.chat;

import com.zennolio.usee.module_work.entity.MessageBean;

/**
 * What the chat screen offers to its input panel and actions.
 */
public interface ModuleProxy {

    /** Sends the typed text; true when the input box may be cleared. */
    boolean sendMessage(String text);

    /** Sends a message that is already built and shown. */
    boolean sendMessage(MessageBean messageBean);

    /** Stores the message and shows it at the bottom of the list. */
    void addMessage(MessageBean messageBean);

    /** The upload of this message's file failed. */
    void uploadMessageFail(MessageBean messageBean);

    /** A voice message was recorded: its file and length in milliseconds. */
    void onAudioRecordSuccess(String audioPath, int length);

    /** The input panel opened (keyboard or action grid). */
    void onInputPanelExpand();

    /** The panel should close, e.g. when the list is scrolled. */
    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(MessageBean messageBean);
}
