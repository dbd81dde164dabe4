package com.zennolio.usee.module_work.Event;

/**
 * A call starts; closes the video cover screens.
 */
public class FinishVideoCover {
}
