package com.zennolio.usee.module_work.Event;

/**
 * Asks the main screen to request the location permission and locate the user.
 */
public class OpenLccationEvent {
}
