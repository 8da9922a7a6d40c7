/*
 * Flattens the nested PDF outline into one list and indents each title by two spaces per depth
 * level.
 */
package com.elvevel.vtreader.pdf.school

import com.shockwave.pdfium.PdfDocument
import com.elvevel.vtreader.core.model.PdfBookmark

class TocDataConverter(val toc: List<PdfDocument.Bookmark>) {

    private val convertedToc: ArrayList<PdfBookmark> = ArrayList<PdfBookmark>()
    fun convert(): List<PdfBookmark> {
        // Starts at depth 0, so top-level titles get no indent.
        loopThroughChild(toc, 0)
        return convertedToc
    }

    /**
     * Walks depth-first and adds each parent before its children, so the flat list keeps the
     * outline's reading order.
     */
    private fun loopThroughChild(child: List<PdfDocument.Bookmark>, levels: Int) {
        for (i in child) {
            var data = PdfBookmark()
            data.pageIndex = i.pageIdx.toInt()
            var tab = ""
            // At depth 0 the loop is skipped. At depth 3 it runs three times and gives six leading
            // spaces.
            if (levels > 0) {
                for (j in 1..levels) {
                    tab += "  "
                }
            }
            data.title = tab + i.title
            convertedToc.add(data)
            if (i.hasChildren()) {
                loopThroughChild(i.children, levels+1)
            }
        }
    }
}
