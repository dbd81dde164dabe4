package com.zennolio.usee.module_work.Event;

/**
 * Asks the home page to unregister from the EventBus.
 */
public class UnregisterEvent {
}
