/*
 * Same shape as PdfViewModelListener, used for books instead of PDFs.
 */
package com.elvevel.vtreader.core

/**
 * Told when DeleteBookTask starts and ends deleting books.
 */
interface ReaderViewModelListener {
    fun startDeleting()
    fun endDeleting(result: Boolean)
}
