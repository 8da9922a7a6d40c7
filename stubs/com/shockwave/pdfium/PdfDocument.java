// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (its native library runs only on
// Android devices, so it can't be used here). An open document is an Apache PDFBox PDDocument;
// Bookmark and Meta hold the outline and the information dictionary that PdfiumCore reads from it.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    final PDDocument pdDocument;

    PdfDocument(PDDocument pdDocument) {
        this.pdDocument = pdDocument;
    }

    /** One outline entry: its title, its 0-based page and its sub-entries. */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }

    /** The document information dictionary; absent entries are null. */
    public static class Meta {
        /**
         * Only title and author are filled here; pdfium-android's Meta also gives subject,
         * keywords, creator, producer and creation and modification dates.
         */
        String title;
        String author;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }
    }
}
