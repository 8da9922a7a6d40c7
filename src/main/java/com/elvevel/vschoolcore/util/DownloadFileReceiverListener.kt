/*
 * Callback for a component that receives download broadcasts and changes in network connectivity.
 */
package com.elvevel.vschoolcore.util

import android.content.Intent

interface DownloadFileReceiverListener {
    fun onDownloadProgress(intent: Intent)
    fun onNetworkConnectionChanged(isConnected: Boolean)
}
