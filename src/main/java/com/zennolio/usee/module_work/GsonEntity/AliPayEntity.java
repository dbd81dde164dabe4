/*
 * Wraps the answer to an order request as a status code, a message and a DataBean holding one
 * order string. None of these types contains any logic, only fields with getters and setters.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to creating an Alipay order.
 */
public class AliPayEntity {

    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading orderInfo from it.
     */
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
         * Signed order string handed to PayTask.payV2.
         */
        private String orderInfo;

        /**
         * Returns the stored string without checking it, so it can be null or empty.
         */
        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
