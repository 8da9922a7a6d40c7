/*
 * Renders the first page of a PDF at the given content Uri into a bitmap, typically for a
 * thumbnail. If an exception is thrown before the bitmap exists, the result is null.
 */
package com.elvevel.vtreader.pdf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor

import com.shockwave.pdfium.PdfiumCore

class PdfUtil {
    companion object {
        @JvmStatic
        fun generatePdf(uri: Uri, context: Context): Bitmap? {
            val pdfiumCore = PdfiumCore(context)
            var bitmap: Bitmap? = null
            try {
                val pfd: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri,"r")
                val pdfDocument = pdfiumCore.newDocument(pfd)
                // Page 0 must be opened before its size can be read or the page can be rendered.
                pdfiumCore.openPage(pdfDocument, 0)
                val width = pdfiumCore.getPageWidthPoint(pdfDocument, 0)
                val height = pdfiumCore.getPageHeightPoint(pdfDocument, 0)
                // Each page point becomes one pixel, so a 612×792-point page gives a 612×792
                // bitmap.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Draws the page from the origin (0,0) so it fills the whole bitmap.
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                pdfiumCore.closeDocument(pdfDocument)
            } catch (e: Exception) {
                // Any exception is logged and swallowed. The caller receives whatever bitmap was
                // produced so far, possibly null.
                e.printStackTrace()
            }
            return bitmap
        }
    }
}
