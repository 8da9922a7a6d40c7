// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore (its native library runs only on
// Android devices). It hands every call on to Apache PDFBox: the document is parsed by PDFBox,
// page sizes come from the page boxes, the outline and metadata from the document catalogue, and
// page images are drawn by PDFBox's PDFRenderer and copied into the Android Bitmap. PDFRenderer
// draws with java.awt, which a JVM (the tests) has and Android's runtime has not: on a device,
// page count, outline and metadata work, and renderPageBitmap throws IllegalStateException.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here is synchronized; pdfium-android runs each call under one lock shared by all
 * instances.
 */
public class PdfiumCore {

    /**
     * The context is ignored; pdfium-android reads the screen density from it.
     */
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    /** Reads the whole file; a missing or wrong password gives PdfPasswordException. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream input = new FileInputStream(fd.getFileDescriptor())) {
            return new PdfDocument(PDDocument.load(input, password == null ? "" : password,
                    MemoryUsageSetting.setupMainMemoryOnly()));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage(), e);
        } finally {
            // The descriptor is closed once the file is read, even on failure; pdfium-android
            // keeps it open until closeDocument.
            fd.close();
        }
    }

    /** Opens a document held in memory; a missing or wrong password gives PdfPasswordException. */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        try {
            return new PdfDocument(PDDocument.load(data, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage(), e);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pdDocument.getNumberOfPages();
    }

    /** PDFBox reads pages lazily, so opening one only checks that it exists. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.pdDocument.getPage(pageIndex);
        // pdfium-android returns a native page handle here, not the index.
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        // Any page gets its size here, opened or not; pdfium-android gives 0 for a page that
        // openPage has not opened.
        PDPage page = doc.pdDocument.getPage(index);
        PDRectangle box = page.getCropBox();
        return (int) (isTurned(page) ? box.getHeight() : box.getWidth());
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        PDPage page = doc.pdDocument.getPage(index);
        PDRectangle box = page.getCropBox();
        return (int) (isTurned(page) ? box.getWidth() : box.getHeight());
    }

    /** Draws the page, scaled to sizeX by sizeY pixels, into bitmap at (startX, startY). */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int sizeX, int sizeY) {
        int width = Math.min(sizeX, bitmap.getWidth() - startX);
        int height = Math.min(sizeY, bitmap.getHeight() - startY);
        if (width <= 0 || height <= 0) {
            return;
        }
        BufferedImage image;
        try {
            image = new BufferedImage(sizeX, sizeY, BufferedImage.TYPE_INT_ARGB);
        } catch (LinkageError e) {
            throw new IllegalStateException("PDFBox draws pages with java.awt, which this runtime lacks", e);
        }
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(java.awt.Color.WHITE);
            graphics.clearRect(0, 0, sizeX, sizeY);
            new PDFRenderer(doc.pdDocument).renderPageToGraphics(pageIndex, graphics,
                    (float) sizeX / getPageWidthPoint(doc, pageIndex),
                    (float) sizeY / getPageHeightPoint(doc, pageIndex));
        } catch (IOException e) {
            // Failures reach the caller here; pdfium-android catches and logs exceptions from
            // rendering instead.
            throw new IllegalStateException("Page " + pageIndex + " can't be rendered", e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, startX, startY, width, height);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PDDocumentInformation info = doc.pdDocument.getDocumentInformation();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getTitle();
        meta.author = info.getAuthor();
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> toc = new ArrayList<>();
        PDOutlineNode outline = doc.pdDocument.getDocumentCatalog().getDocumentOutline();
        if (outline != null) {
            readOutline(doc, outline, toc);
        }
        return toc;
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.pdDocument.close();
        } catch (IOException ignored) {
        }
    }

    private void readOutline(PdfDocument doc, PDOutlineNode node, List<PdfDocument.Bookmark> into) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            bookmark.pageIdx = pageOf(doc, item);
            into.add(bookmark);
            readOutline(doc, item, bookmark.getChildren());
        }
    }

    private long pageOf(PdfDocument doc, PDOutlineItem item) {
        try {
            PDPage page = item.findDestinationPage(doc.pdDocument);
            if (page != null) {
                return Math.max(0, doc.pdDocument.getPages().indexOf(page));
            }
            if (item.getDestination() instanceof PDPageDestination) {
                return Math.max(0, ((PDPageDestination) item.getDestination()).retrievePageNumber());
            }
        } catch (IOException ignored) {
        }
        return 0;
    }

    private static boolean isTurned(PDPage page) {
        return page.getRotation() % 180 != 0;
    }
}
