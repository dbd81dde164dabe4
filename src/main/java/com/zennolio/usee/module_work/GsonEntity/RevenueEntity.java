/*
 * Maps the revenue answer: a status code and one data object with the total and remaining amounts
 * as longs.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer holding an anchor's total and remaining revenue.
 */
public class RevenueEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long total;
        /**
         * Both amounts are stored as given; nothing here keeps remaining at or below total, and
         * both read 0 until set.
         */
        private long remaining;

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getRemaining() {
            return remaining;
        }

        public void setRemaining(long remaining) {
            this.remaining = remaining;
        }
    }
}
