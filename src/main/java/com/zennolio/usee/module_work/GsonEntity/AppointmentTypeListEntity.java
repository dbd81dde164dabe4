package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer holding the appointment types.
 */
public class AppointmentTypeListEntity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One appointment type. Serializable because it is handed back in an Intent.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String type;
        /**
         * Client-side selection state, not sent by the server.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
