/*
 * Holds the exact string labels for two book formats; the EPUB value is spelled Epub.
 */
package com.elvevel.vschoolcore.util

class DownloadBookType {
    companion object {
        const val PDF = "PDF"
        const val EPUB = "Epub"
    }
}
