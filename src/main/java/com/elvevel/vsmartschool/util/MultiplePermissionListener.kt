/*
 * Callbacks reporting whether the camera and storage permissions are all granted.
 */
package com.elvevel.vsmartschool.util

interface MultiplePermissionListener {
    fun onPermitted()
    fun onDenied()
}
