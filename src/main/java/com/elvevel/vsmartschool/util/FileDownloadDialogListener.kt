/*
 * Callback the download dialog invokes when the user confirms downloading.
 */
package com.elvevel.vsmartschool.util

interface FileDownloadDialogListener {
    fun onDownload()
}
