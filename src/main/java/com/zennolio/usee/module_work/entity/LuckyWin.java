package com.zennolio.usee.module_work.entity;

/**
 * A lucky-gift win shown with the gift it belongs to (matched by gift id and sender/receiver ids).
 */
public class LuckyWin {
    private long id;
    private long fromUserIdx;
    private long toUserIdx;
    private int winCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(long fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public long getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(long toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }
}
