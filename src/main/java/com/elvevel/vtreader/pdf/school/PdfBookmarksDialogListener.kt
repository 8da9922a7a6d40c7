/*
 * Declares a single callback that asks the implementer to turn to a given page number.
 */
package com.elvevel.vtreader.pdf.school

interface PdfBookmarksDialogListener {

    fun onTurnPage(pageNumber: Int)
}
