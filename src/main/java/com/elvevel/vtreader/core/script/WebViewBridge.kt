/*
 * Four methods answer the script's questions about sizes or take its measured page width. The last
 * three take the selection's bounds, a clicked selection-menu item, and a request to close the
 * popup.
 */
package com.elvevel.vtreader.core.script

/**
 * Calls from the chapter page's script about the web view and its text selection, registered on the web
 * view as "WebViewBridge". Sizes are in the units the callers use: the view's own in pixels, the page
 * width as the script measured it.
 */
interface WebViewBridge {
    fun getWebViewWidth(): Int
    fun getWebViewHeight(): Int
    fun getPageWidth(): Int
    fun setPageWidth(width: Int)

    /**
     * The selection's bounds in CSS pixels.
     */
    fun setSelectionRect(left: Int, top: Int, right: Int, bottom: Int)
    fun onTextSelectionItemClicked(id: Int, selectedText: String)
    /**
     * The Boolean goes back to the calling script.
     */
    fun dismissPopupWindow(): Boolean
}
