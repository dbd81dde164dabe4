package com.zennolio.usee.module_work.Event;

/**
 * Asks the visible list to scroll to its top.
 */
public class GotoTopEvent {
}
