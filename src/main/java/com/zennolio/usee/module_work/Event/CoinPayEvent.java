package com.zennolio.usee.module_work.Event;

/**
 * Result of a coin purchase: state 1 paid, 0 failed.
 */
public class CoinPayEvent {
    private int state;

    public CoinPayEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
