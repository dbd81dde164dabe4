package com.zennolio.usee.module_work.Event;

/**
 * A question was asked; the secret screens switch to the user's own questions.
 */
public class JumpMyAskEvent {
}
