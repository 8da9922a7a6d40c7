// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnErrorListener (no registry
// serves that library): PDFView calls it when the document can't be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
