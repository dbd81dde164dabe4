package com.zennolio.usee.module_work.GsonEntity;

/**
 * Coin packages on sale.
 */
public class CoinPriceEntity {

    public static class DataBean {

        /**
         * Shown as is, so kept as text.
         */
        private String coin;
        /**
         * Price in US dollars.
         */
        private double price;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
