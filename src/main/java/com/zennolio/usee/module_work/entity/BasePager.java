package com.zennolio.usee.module_work.entity;

import java.util.List;

/**
 * Paged data part: {"page": {"result": [...], "hasNext": bool}}.
 */
public class BasePager<T> {
    private PageBean<T> page;

    public PageBean<T> getPage() {
        return page;
    }

    public void setPage(PageBean<T> page) {
        this.page = page;
    }

    /**
     * One page of results and whether a further page exists.
     */
    public static class PageBean<T> {
        private List<T> result;
        private boolean hasNext;

        public List<T> getResult() {
            return result;
        }

        public void setResult(List<T> result) {
            this.result = result;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }
    }
}
