/*
 * Carries a status code and a list of ImpressTagEntity items. The list stays null until set, so
 * check it before iterating.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the impression tags a user can pick.
 */
public class TmpressTagEntity {

    private int code;
    private List<ImpressTagEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ImpressTagEntity> getData() {
        return data;
    }

    public void setData(List<ImpressTagEntity> data) {
        this.data = data;
    }
}
