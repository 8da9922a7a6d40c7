/*
 * Receives the outcome of ReadHtmlTask: the page text, or a failure.
 */
package com.elvevel.vtreader.core.util

interface ReadHtmlTaskCallback {
    fun onSuccess(htmlString: String)

    fun onFailed()
}
