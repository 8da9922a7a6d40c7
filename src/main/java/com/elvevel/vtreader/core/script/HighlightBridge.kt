/*
 * Both id parameters are nullable, so a call can arrive with no highlight id.
 */
package com.elvevel.vtreader.core.script

/**
 * Calls from the chapter page's highlighting script, registered on the web view as "HighlightBridge".
 */
interface HighlightBridge {
    /**
     * newRangy is the page's whole serialized highlight set.
     */
    fun onReceiveHighlights(newRangy: String)
    fun showNoteDialog(highlightId: String?)
    fun deleteHighlight(highlightId: String?)
}
