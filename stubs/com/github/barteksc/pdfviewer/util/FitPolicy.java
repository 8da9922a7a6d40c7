// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.util.FitPolicy (no registry serves
// that library): how PDFView fits a page into the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
