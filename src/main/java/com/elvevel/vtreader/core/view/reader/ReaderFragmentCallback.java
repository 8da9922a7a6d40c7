/*
 * Covers what a chapter page cannot do alone: follow a link, measure the viewport in a chosen
 * DisplayUnit, and drive the menu, loading indicator, page slider and the chapter and page labels.
 */
package com.elvevel.vtreader.core.view.reader;

import android.graphics.Rect;

import com.folioreader.model.DisplayUnit;

/**
 * The reader screen (ReaderFragment) as its chapter pages see it.
 */
public interface ReaderFragmentCallback {
    /**
     * A link in the chapter was followed; href is the link's target in the book.
     */
    void getChapterLink(String href);

    Rect getViewportRect(DisplayUnit unit);

    void collapseMainMenu();

    void displayLoading(boolean show);

    void updateChapterText(String chapterName);

    void updatePageNumber(int totalPages, int currentPage);

    void showChapterAndPageNumber(boolean show);

    boolean isPageSliderShowing();

    void showPageSlider(boolean show);
}
