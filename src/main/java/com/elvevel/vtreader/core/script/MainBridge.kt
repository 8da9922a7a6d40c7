/*
 * Five calls from the script. The two log calls take nullable text, while hideLoading and
 * finishLoading take no arguments. finishPageModification takes non-null text.
 */
package com.elvevel.vtreader.core.script

/**
 * Calls from the chapter page's script, registered on the web view as "MainBridge". They arrive on a
 * WebView background thread, so implementers post UI work to the main thread.
 */
interface MainBridge {
    fun logMessage(message: String?)
    fun logError(message: String?)
    fun hideLoading()
    fun finishLoading()

    /**
     * Sent when the script has applied the font settings. goToPageState and highlightId are the values
     * passed to setFontSettings, as text.
     */
    fun finishPageModification(goToPageState: String, highlightId: String)
}
