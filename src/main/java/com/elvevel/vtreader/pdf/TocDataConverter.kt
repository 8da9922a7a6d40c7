/*
 * Flattens a pdfium outline tree into a single list in depth-first order. Each parent comes right
 * before its children. Nesting depth appears only as leading spaces in each title.
 */
package com.elvevel.vtreader.pdf

import com.shockwave.pdfium.PdfDocument
import com.elvevel.vtreader.core.model.PdfBookmark

import java.util.ArrayList

class TocDataConverter(val toc: List<PdfDocument.Bookmark>) {
    /**
     * Results accumulate here across calls, so calling convert again appends a second copy of the
     * entries.
     */
    private val convertedToc: ArrayList<PdfBookmark> = ArrayList()

    fun convert(): List<PdfBookmark> {
        loopThroughChild(toc, 0)
        return convertedToc
    }

    private fun loopThroughChild(child: List<PdfDocument.Bookmark>, levels: Int) {
        for (item in child) {
            val newBookmark = PdfBookmark()
            // pdfium stores the page index as a Long; this narrows it to Int.
            newBookmark.pageIndex = item.pageIdx.toInt()
            // Indent the title by two spaces per nesting level
            var prefix = ""
            if (levels > 0) {
                for (i in 1..levels) {
                    prefix += "  "
                }
            }
            // For example, an entry at depth 2 titled "Intro" becomes "    Intro".
            newBookmark.title = "$prefix${item.title}"
            convertedToc.add(newBookmark)
            if (item.hasChildren()) {
                // Recursion goes one level per outline depth, and children are added before the
                // next sibling.
                loopThroughChild(item.children, levels + 1)
            }
        }
    }
}
