/*
 * Holds a status code, a message and a single data object whose one field is the coin balance as
 * an int. With no logic beyond getters and setters, data stays null unless set, so reading the
 * balance means checking getData() first.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer holding the user's coin balance.
 */
public class CoinResidueEntity {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Coin balance.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
