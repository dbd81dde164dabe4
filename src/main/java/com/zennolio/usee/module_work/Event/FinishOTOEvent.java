package com.zennolio.usee.module_work.Event;

/**
 * The video call ended; closes the call screen.
 */
public class FinishOTOEvent {
}
