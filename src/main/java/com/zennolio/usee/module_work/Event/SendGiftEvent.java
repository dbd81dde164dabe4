package com.zennolio.usee.module_work.Event;

/**
 * Asks the chat screen to show its gift panel.
 */
public class SendGiftEvent {
}
