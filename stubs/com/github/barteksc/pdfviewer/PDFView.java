// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (no registry serves that
// library). It shows one page at a time: the document is opened, counted, its outline and metadata
// read, and its pages drawn, all through PdfiumCore, which hands on to Apache PDFBox. A fling turns
// the page, a tap goes to the OnTapListener, a double tap zooms; night mode inverts the colours.
// Loading is done on the calling thread, so the listeners have run when load() returns.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    private static final float DOUBLE_TAP_ZOOM = 2.5f;
    private static final float[] INVERT = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};

    private final PdfiumCore pdfiumCore;
    private final ImageView pageView;
    private final GestureDetector gestureDetector;

    private Configurator configurator;
    private PdfDocument pdfDocument;
    private PdfDocument.Meta documentMeta;
    private List<PdfDocument.Bookmark> tableOfContents = Collections.emptyList();
    private int pageCount;
    private int currentPage;
    private boolean nightMode;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pdfiumCore = new PdfiumCore(context);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return configurator != null && configurator.onTapListener != null
                        && configurator.onTapListener.onTap(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (configurator == null || !configurator.enableDoubletap) {
                    return false;
                }
                // Each double tap switches the image's scale between 1 and 2.5, whereas the
                // library's PDFView zooms in steps to its mid and then its max zoom before going
                // back.
                float zoom = pageView.getScaleX() > 1f ? 1f : DOUBLE_TAP_ZOOM;
                pageView.setScaleX(zoom);
                pageView.setScaleY(zoom);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (configurator == null || !configurator.enableSwipe) {
                    return false;
                }
                float velocity = configurator.swipeHorizontal ? velocityX : velocityY;
                jumpTo(velocity < 0 ? currentPage + 1 : currentPage - 1, true);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The 0-based page shown. */
    public int getCurrentPage() {
        return currentPage;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    /** Null until a document is loaded. */
    public PdfDocument.Meta getDocumentMeta() {
        return documentMeta;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Goes to a 0-based page, kept within the document. */
    public void jumpTo(int page, boolean withAnimation) {
        // withAnimation is ignored and the page changes at once, whereas the library's PDFView
        // scrolls to the page with an animation when it is true.
        if (pdfDocument == null) {
            return;
        }
        int target = Math.max(0, Math.min(page, pageCount - 1));
        if (target != currentPage) {
            showPage(target);
        }
    }

    /** Draws the current page again, with the current night mode. */
    public void loadPages() {
        if (pdfDocument == null) {
            return;
        }
        int pageWidth = pdfiumCore.getPageWidthPoint(pdfDocument, currentPage);
        int pageHeight = pdfiumCore.getPageHeightPoint(pdfDocument, currentPage);
        float scaleWidth = getWidth() > 0 ? (float) getWidth() / pageWidth : 1f;
        float scaleHeight = getHeight() > 0 ? (float) getHeight() / pageHeight : 1f;
        float scale;
        switch (configurator.pageFitPolicy) {
            case WIDTH:
                scale = scaleWidth;
                break;
            case HEIGHT:
                scale = scaleHeight;
                break;
            default:
                scale = Math.min(scaleWidth, scaleHeight);
        }
        int width = Math.max(1, Math.round(pageWidth * scale));
        int height = Math.max(1, Math.round(pageHeight * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pdfiumCore.openPage(pdfDocument, currentPage);
        try {
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, currentPage, 0, 0, width, height);
        } catch (IllegalStateException e) {
            Log.e(TAG, "page " + currentPage + " not drawn", e);
        }
        pageView.setImageBitmap(bitmap);
        pageView.setColorFilter(nightMode ? new ColorMatrixColorFilter(new ColorMatrix(INVERT)) : null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pdfDocument != null && w > 0 && h > 0) {
            post(this::loadPages);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void load(Configurator configurator) {
        recycle();
        this.configurator = configurator;
        nightMode = configurator.nightMode;
        try {
            pdfDocument = pdfiumCore.newDocument(Files.readAllBytes(configurator.file.toPath()),
                    configurator.password);
        } catch (IOException | RuntimeException e) {
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load pdf error", e);
            }
            return;
        }
        pageCount = pdfiumCore.getPageCount(pdfDocument);
        documentMeta = pdfiumCore.getDocumentMeta(pdfDocument);
        tableOfContents = pdfiumCore.getTableOfContents(pdfDocument);
        currentPage = Math.max(0, Math.min(configurator.defaultPage, pageCount - 1));
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setupLayout(this);
        }
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        showPage(currentPage);
    }

    private void showPage(int page) {
        currentPage = page;
        loadPages();
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setPageNum(page + 1);
            configurator.scrollHandle.setScroll(pageCount > 1 ? (float) page / (pageCount - 1) : 0f);
        }
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void recycle() {
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
            pdfDocument = null;
        }
        if (configurator != null && configurator.scrollHandle != null) {
            configurator.scrollHandle.destroyLayout();
        }
        pageView.setImageDrawable(null);
        documentMeta = null;
        tableOfContents = Collections.emptyList();
        pageCount = 0;
        currentPage = 0;
    }

    /**
     * The settings of one load, ended by load(). Spacing, annotation rendering, antialiasing, auto
     * spacing, page snap and page fling shape a scrolled strip of pages: a view that shows one
     * page at a time, drawn whole by PDFBox, takes them and has no use for them.
     */
    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private ScrollHandle scrollHandle;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private boolean nightMode;
        private String password;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnTapListener onTapListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
