// Stand-in for pdfium-android's com.shockwave.pdfium.PdfPasswordException: thrown by PdfiumCore
// when Apache PDFBox can't open an encrypted document with the password given.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    /**
     * pdfium-android's constructors take at most a message; this one also keeps the PDFBox cause.
     */
    public PdfPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
