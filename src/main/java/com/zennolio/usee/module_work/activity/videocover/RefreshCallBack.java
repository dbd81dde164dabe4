package com.zennolio.usee.module_work.activity.videocover;

/**
 * Loads one page for ShortVideoBaseActivity.setRefresh.
 */
public interface RefreshCallBack {

    /**
     * @param type  1 pull-to-refresh (page is then 1), 2 load-more
     * @param page  1-based page number
     * @param count page size
     */
    void getRefreshDate(int type, int page, int count);
}
