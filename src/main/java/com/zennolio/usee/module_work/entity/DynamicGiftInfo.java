package com.zennolio.usee.module_work.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A sender in the gift ranking of a moment. itemType 1 is the gift header tile, 0 a sender.
 */
public class DynamicGiftInfo implements MultiItemEntity {
    private long userId;
    private String pic;

    private transient int itemType;

    public DynamicGiftInfo() {
    }

    public DynamicGiftInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
