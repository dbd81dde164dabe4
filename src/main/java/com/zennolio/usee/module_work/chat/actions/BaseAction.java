package com.zennolio.usee.module_work.chat.actions;

import android.app.Activity;
import android.content.Intent;

import com.zennolio.usee.module_work.chat.Container;

/**
 * One button of the chat input panel's action grid: an icon, a title and what a tap does. The
 * panel gives each action its container and its index in the grid. An action that starts a
 * screen for a result uses makeRequestCode, so the result comes back to it through
 * InputPanel.onActivityResult with its own code.
 */
public abstract class BaseAction {

    private final int iconResId;
    private final int titleId;

    private Container container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public abstract void onClick();

    /**
     * A result for a request code made by makeRequestCode; requestCode is the action's own code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Packs the action's index into a request code: ((index + 1) << 8) + requestCode. The
     * action's own code must fit in 8 bits.
     */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
