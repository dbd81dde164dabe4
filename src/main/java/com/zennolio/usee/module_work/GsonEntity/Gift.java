package com.zennolio.usee.module_work.GsonEntity;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.entity.GiftRain;
import com.zennolio.usee.module_work.entity.LuckyWin;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift of the gift list (see GiftTab), as the server sends it. The same object also carries
 * the state of one sending on screen: the sender and receiver, how many were sent, the running
 * combo number and the lucky wins to play. That state is filled on the client; the fields that
 * hold socket or client objects are transient so Gson neither reads nor writes them.
 */
public class Gift {

    private long id;
    private String name;
    private String icon;
    /**
     * Animated picture shown in the gift panel for the selected gift.
     */
    private String iconCartoon;
    private int price;
    /**
     * Share of the price kept by the platform, from 0 to 1.
     */
    private double rate;
    /**
     * 1 is shown in the gift channels; 2 and 3 are the large animated gifts.
     */
    private int type;
    private int giftType;
    /**
     * How many of this gift are in the user's backpack.
     */
    private int quantity;

    /**
     * How many are sent at once.
     */
    private int count;
    /**
     * The combo number reached, shown by the counting animation. 0 until first shown.
     */
    private int endNum;
    private long lastShowTime;
    /**
     * Set on the first gift of the panel so it is selected when first drawn.
     */
    private boolean autoSelect;
    private transient OTOMsgProto.User formUser;
    private transient OTOMsgProto.User toUser;
    private transient GiftRain giftRain;
    /**
     * Never null: the channel reads its size without checking.
     */
    private transient List<LuckyWin> luckyWinList = new ArrayList<>();

    public Gift() {
    }

    /**
     * A fresh copy of the catalogue fields of gift. The sending state (users, counts, wins) starts
     * empty, so the copy can be shown without touching the cached gift.
     */
    public Gift(Gift gift) {
        this.id = gift.id;
        this.name = gift.name;
        this.icon = gift.icon;
        this.iconCartoon = gift.iconCartoon;
        this.price = gift.price;
        this.rate = gift.rate;
        this.type = gift.type;
        this.giftType = gift.giftType;
        this.quantity = gift.quantity;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconCartoon() {
        return iconCartoon;
    }

    public void setIconCartoon(String iconCartoon) {
        this.iconCartoon = iconCartoon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public OTOMsgProto.User getFormUser() {
        return formUser;
    }

    public void setFormUser(OTOMsgProto.User formUser) {
        this.formUser = formUser;
    }

    public OTOMsgProto.User getToUser() {
        return toUser;
    }

    public void setToUser(OTOMsgProto.User toUser) {
        this.toUser = toUser;
    }

    public GiftRain getGiftRain() {
        return giftRain;
    }

    public void setGiftRain(GiftRain giftRain) {
        this.giftRain = giftRain;
    }

    public List<LuckyWin> getLuckyWinList() {
        return luckyWinList;
    }

    /**
     * Null is taken as an empty list.
     */
    public void setLuckyWinList(List<LuckyWin> luckyWinList) {
        this.luckyWinList = luckyWinList != null ? luckyWinList : new ArrayList<LuckyWin>();
    }

    /**
     * Appends wins after the ones already waiting; null adds nothing.
     */
    public void addWins(List<LuckyWin> wins) {
        if (wins != null && wins != luckyWinList) {
            luckyWinList.addAll(wins);
        }
    }

    /**
     * Folds another sending of the same gift into this one: counts add up, its wins queue after
     * these, and its rain, if any, replaces this one's.
     */
    public void mergeGift(Gift gift) {
        if (gift == null || gift == this) {
            return;
        }
        count += gift.getCount();
        addWins(gift.getLuckyWinList());
        if (gift.getGiftRain() != null) {
            giftRain = gift.getGiftRain();
        }
    }

    /**
     * Two gifts are equal when they are the same gift sent by the same user to the same user, so
     * repeated sendings can be counted together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Gift)) {
            return false;
        }
        Gift other = (Gift) o;
        return id == other.id
                && userId(formUser) == userId(other.formUser)
                && userId(toUser) == userId(other.toUser);
    }

    @Override
    public int hashCode() {
        long h = id;
        h = 31 * h + userId(formUser);
        h = 31 * h + userId(toUser);
        return (int) (h ^ (h >>> 32));
    }

    /**
     * -1 stands for no user.
     */
    private static long userId(OTOMsgProto.User user) {
        return user == null ? -1 : user.getId();
    }
}
