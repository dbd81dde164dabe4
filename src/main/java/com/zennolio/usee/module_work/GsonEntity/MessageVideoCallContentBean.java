package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a call record; built on the client from the hang-up message.
 */
public class MessageVideoCallContentBean {

    /**
     * Call length in seconds.
     */
    private int during;
    /**
     * Coins the caller spent.
     */
    private int srcConsume;
    /**
     * Coins the callee earned.
     */
    private long destRevenue;
    private boolean freePayer;

    public MessageVideoCallContentBean() {
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public int getSrcConsume() {
        return srcConsume;
    }

    public void setSrcConsume(int srcConsume) {
        this.srcConsume = srcConsume;
    }

    public long getDestRevenue() {
        return destRevenue;
    }

    public void setDestRevenue(long destRevenue) {
        this.destRevenue = destRevenue;
    }

    public boolean isFreePayer() {
        return freePayer;
    }

    public void setFreePayer(boolean freePayer) {
        this.freePayer = freePayer;
    }
}
