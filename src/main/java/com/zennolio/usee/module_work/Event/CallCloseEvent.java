package com.zennolio.usee.module_work.Event;

/**
 * The outgoing call ended before it was answered.
 */
public class CallCloseEvent {
}
