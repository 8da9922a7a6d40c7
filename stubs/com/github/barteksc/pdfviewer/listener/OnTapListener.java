// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnTapListener (no registry
// serves that library): PDFView calls it on a single tap; true when the tap was handled.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
