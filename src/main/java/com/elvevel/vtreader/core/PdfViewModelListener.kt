/*
 * Two callbacks bracket one delete run; result carries its outcome.
 */
package com.elvevel.vtreader.core

/**
 * Told when DeletePdfTask starts and ends deleting PDFs.
 */
interface PdfViewModelListener {
    fun startDeleting()
    fun endDeleting(result: Boolean)
}
