/*
 * Outcomes of performIfHasStoragePermission: granted, denied with a request, or rationale needed.
 */
package com.elvevel.vsmartschool.util

interface StoragePermissionListener {
    fun onPermitted()
    fun onDenied()
    fun onRationale()
}
