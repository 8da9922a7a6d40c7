// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (no registry
// serves that library): PDFView calls it when the shown page changes, with the 0-based page.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
