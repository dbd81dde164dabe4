package com.zennolio.usee.module_work.Event;

/**
 * The gift animation finished; closes the gift pop-up.
 */
public class FinishGiftEvent {
}
