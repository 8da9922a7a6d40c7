/*
 * One call gives the number of columns, the other the current column index.
 */
package com.elvevel.vtreader.core.script

/**
 * Calls from the chapter page's script about its columns (sub pages), registered on the web view as
 * "PagerBridge".
 */
interface PagerBridge {
    fun setContentTotalPages(totalPages: Int)
    fun setSubPage(pageIndex: Int)
}
