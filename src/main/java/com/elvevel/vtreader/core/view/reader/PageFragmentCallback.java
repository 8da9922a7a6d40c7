/*
 * Splits into two groups: sub page navigation inside the current chapter, where the boolean moves
 * report a boundary instead of moving, and screen calls whose signatures match methods of
 * ReaderFragmentCallback.
 */
package com.elvevel.vtreader.core.view.reader;

/**
 * What a chapter page offers its reader: moving through the chapter's sub pages, reloading it, and
 * the reader-screen calls it hands on to its own listener.
 */
public interface PageFragmentCallback {
    int getCurrentSubPage();

    int getSubPageCount();

    /**
     * Returns false when there is no sub page before the current one.
     */
    boolean goToPreviousSubPage();

    /**
     * Returns false when there is no sub page after the current one.
     */
    boolean goToNextSubPage();

    /**
     * page -1 means the chapter's last sub page.
     */
    void goToSubPage(int page);

    void reload();

    void collapseMainMenu();

    void updateChapterText(String chapterName);

    /**
     * Takes the total before the current page, as ReaderFragmentCallback.updatePageNumber does.
     */
    void updatePageNumber(int totalPages, int currentPage);

    void showChapterAndPageNumber(boolean show);

    boolean isPageSliderShowing();

    void displayLoading(boolean show);
}
