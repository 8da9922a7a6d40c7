/*
 * Turns the storage-permission state of an activity into one call on an optional
 * StoragePermissionListener; the answer to the system prompt later reaches the activity's
 * onRequestPermissionsResult, not this listener.
 */
package com.elvevel.vsmartschool.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The activity's form of Fragment.performIfHasStoragePermission: fires one callback per call. If granted,
 * onPermitted runs. If a rationale is due, onRationale runs and no request is made. Otherwise onDenied runs before
 * the request with code 1234.
 */
fun Activity.performIfHasStoragePermission(listener: StoragePermissionListener? = null) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        // Before Lollipop the permission is treated as granted
        listener?.onPermitted()
    } else {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener?.onPermitted()
        } else {
            // This is true only after an earlier refusal without "don't ask again", so a first
            // request falls to the else branch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                listener?.onRationale()
            } else {
                listener?.onDenied()
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1234)
            }
        }
    }
}
