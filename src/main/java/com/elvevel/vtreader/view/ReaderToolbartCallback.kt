package com.elvevel.vtreader.view

/**
 * Toolbar button clicks, forwarded only while a listener is set.
 */
interface ReaderToolbartCallback {
    fun onBackButtonClick()
    fun onBookmarkClick()
    fun onDrawingClick()
}
