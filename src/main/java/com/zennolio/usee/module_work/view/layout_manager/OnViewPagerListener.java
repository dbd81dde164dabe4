package com.zennolio.usee.module_work.view.layout_manager;

/**
 * Page events of a {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    /**
     * The first layout is done; position is the page shown.
     */
    void onInitComplete(int position);

    /**
     * The page at position left the screen. isNext: the list was moving forward (finger sliding up
     * or left), so the released page is the one before the new page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * Scrolling stopped with the page at position filling the screen (reported again when the same
     * page settles again). isNext: the last scroll went forward; isBottom: it is the last page.
     */
    void onPageSelected(int position, boolean isNext, boolean isBottom);
}
