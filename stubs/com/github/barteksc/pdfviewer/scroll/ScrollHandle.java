// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (no registry
// serves that library): a page indicator that PDFView sets up on load and keeps told of the page.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {

    /** The scroll position, from 0 to 1. */
    void setScroll(float position);

    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /** The 1-based page number. */
    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();
}
