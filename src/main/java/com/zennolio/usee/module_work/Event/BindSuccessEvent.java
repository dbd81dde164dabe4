package com.zennolio.usee.module_work.Event;

/**
 * A phone number or WeChat account was bound to the user.
 */
public class BindSuccessEvent {
}
