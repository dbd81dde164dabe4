package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * One tab of the gift panel and the gifts in it.
 */
public class GiftTab {

    private List<Gift> gifts;

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }
}
