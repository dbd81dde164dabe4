package com.zennolio.usee.module_work.Event;

/**
 * Result of a VIP purchase: vip type and state 1 paid, 0 failed.
 */
public class VipPayEvent {
    private int vipType;
    private int state;

    public VipPayEvent(int vipType, int state) {
        this.vipType = vipType;
        this.state = state;
    }

    public int getVipType() {
        return vipType;
    }

    public int getState() {
        return state;
    }
}
