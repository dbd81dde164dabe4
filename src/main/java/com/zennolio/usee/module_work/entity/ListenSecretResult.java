package com.zennolio.usee.module_work.entity;

/**
 * Answer of listening to a secret answer: the user's coins left and the new listen count.
 */
public class ListenSecretResult {
    private int coin;
    private int readCount;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
