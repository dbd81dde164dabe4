/*
 * Holds the sign-in reward list next to a status code and a message. Each DataBean keeps a coin
 * amount, a gift id and a gift quantity as ints, and nothing here chooses between a coin and a
 * gift reward; that is left to the code that reads them.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the sign-in rewards.
 */
public class CheckRewardInfoEntity {

    private int code;
    private String msg;
    /**
     * Stays null unless set. No element stores its day, so the position in the list is the only
     * link between a reward and its day.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The reward of one sign-in day: coins or a number of gifts.
     */
    public static class DataBean {

        /**
         * Being an int, an absent value reads as 0, which looks the same as a reward of zero
         * coins.
         */
        private int coin;
        private int giftId;
        /**
         * Read together with giftId; a quantity of 0 next to a set giftId is not rejected here.
         */
        private int giftQuantity;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getGiftQuantity() {
            return giftQuantity;
        }

        public void setGiftQuantity(int giftQuantity) {
            this.giftQuantity = giftQuantity;
        }
    }
}
