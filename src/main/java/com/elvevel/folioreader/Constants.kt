/*
 * Shared reader constants: the local server's base address, built from the port in BuildConfig,
 * and the request code and permission list used to ask for storage access.
 */
package com.elvevel.folioreader

import android.Manifest
import com.elvevel.vtreader.core.BuildConfig

object Constants {
    /**
     * Base URL of the local EPUB server, e.g. LOCALHOST + "bio" + "/manifest".
     */
    val LOCALHOST = "http://127.0.0.1:${BuildConfig.PORT_NUMBER}/"

    const val WRITE_EXTERNAL_STORAGE_REQUEST = 102

    /**
     * Asked for at the reader's start when writing to external storage is not yet granted.
     */
    val appPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
