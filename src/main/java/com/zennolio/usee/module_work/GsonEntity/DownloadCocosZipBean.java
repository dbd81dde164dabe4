package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * List of the gift animation packages to download.
 */
public class DownloadCocosZipBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One animation package: its name and the address of its zip.
     */
    public static class ListBean {

        private String name;
        private String zipUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }
    }
}
