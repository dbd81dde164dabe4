package com.zennolio.usee.module_work.Event;

/**
 * A payment finished; the secret photo screen shows its pay dialog again.
 */
public class PayRefreshEvent {
}
