package com.zennolio.usee.module_work.Event;

/**
 * Coins ran short for a call; fromWhere names the screen that placed it.
 */
public class GoToRechargeDialogEvent {
    private int fromWhere;

    public GoToRechargeDialogEvent(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public int getFromWhere() {
        return fromWhere;
    }
}
