/*
 * Holds one mutable boolean, isScreen, taken from the constructor argument b and changeable
 * afterwards.
 */
package com.zennolio.usee.module_work.Event;

public class ScreenEvent {
    private boolean isScreen;

    public ScreenEvent(boolean b){
        isScreen = b;
    }

    public boolean isScreen() {
        return isScreen;
    }

    public void setScreen(boolean screen) {
        isScreen = screen;
    }
}
