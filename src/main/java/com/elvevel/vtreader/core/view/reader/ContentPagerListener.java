/*
 * Lets the pager push its position outward: each call carries a page index, or a total and current
 * pair, for the host to mirror in its controls and content; the second scrollHorizontally adds an
 * x offset.
 */
package com.elvevel.vtreader.core.view.reader;

/**
 * What ContentPager reports to its host (ContentViewManager): the page it settled on and the page
 * count, so bookmark and drawing state, the slider and the page number follow the pager.
 */
public interface ContentPagerListener {
    void checkBookmark(int page);

    void checkDrawing(int page);

    /**
     * The total comes first, then the current page.
     */
    void updatePages(int total, int current);

    void showPageSlider(boolean show);

    void updatePageNo(int pageNo);

    /**
     * Called after the pager moved to page, for the content to follow it.
     */
    void scrollHorizontally(int page);

    void scrollHorizontally(int page, int scrollX);
}
