/*
 * Callback contract a host implements to receive a page-jump request.
 */
package com.elvevel.vtreader.pdf

interface PdfBookmarksDialogListener {
    fun onTurnPage(pageNumber: Int)
}
