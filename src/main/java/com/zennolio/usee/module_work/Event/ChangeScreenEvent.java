/*
 * Holds one mutable flag, isScreen, set by the constructor and read or replaced through its
 * accessors.
 */
package com.zennolio.usee.module_work.Event;

/**
 * 横屏广播
 */
public class ChangeScreenEvent {
    private boolean isScreen;

    public boolean isScreen() {
        return isScreen;
    }

    public void setScreen(boolean screen) {
        isScreen = screen;
    }

    public ChangeScreenEvent(boolean isScreen) {
        this.isScreen = isScreen;
    }

}
