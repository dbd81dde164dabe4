/*
 * Holds a status code and a flat list of countries, each with a name, an English name, a phone
 * prefix and a client-filled nameSort. Rows are Serializable so one can travel through an Intent;
 * nothing here sorts or validates them.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer holding the countries with their phone prefixes.
 */
public class CountryPhonePrefixEntity {

    private int code;
    /**
     * A list directly under data, not wrapped in an object as in CountryEntity; null unless set.
     */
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
     * Serializable because the chosen country is handed back in an Intent.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String nameEn;
        /**
         * Kept as text, so any leading sign or zeros stay as given and are not parsed.
         */
        private String phonePrefix;
        /**
         * Index letter, filled on the client for sorting.
         */
        private String nameSort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getPhonePrefix() {
            return phonePrefix;
        }

        public void setPhonePrefix(String phonePrefix) {
            this.phonePrefix = phonePrefix;
        }

        public String getNameSort() {
            return nameSort;
        }

        public void setNameSort(String nameSort) {
            this.nameSort = nameSort;
        }
    }
}
