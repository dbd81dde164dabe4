package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the gift tabs and their gifts.
 */
public class GiftInfo {

    /**
     * Kept as text; callers parse it with Integer.valueOf.
     */
    private String code;
    private String msg;
    private List<GiftTab> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GiftTab> getData() {
        return data;
    }

    public void setData(List<GiftTab> data) {
        this.data = data;
    }
}
