// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (no registry
// serves that library): PDFView calls it when the document is open, with its page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
