/*
 * Fragment helpers for storage and camera permissions. The two perform functions check which
 * permissions are granted and report the result through listener callbacks. When a permission is
 * missing, they call requestPermissions with request code 1234, so the answer arrives in the
 * fragment's onRequestPermissionsResult. showStoragePermissionDialog opens StoragePermissionDialog
 * under the tag DIALOG_PERMISSION, wired to open this app's system settings page.
 */
package com.elvevel.vsmartschool.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.showStoragePermissionDialog() {
    // When fragmentManager is null, ft stays null and the show call at the end is skipped, so no
    // dialog appears.
    val ft = fragmentManager?.beginTransaction()
    // Removing any dialog already under this tag in the same transaction keeps at most one copy on
    // screen.
    val prev = fragmentManager?.findFragmentByTag("DIALOG_PERMISSION")
    if (prev != null && ft != null) {
        ft.remove(prev)
    }
    ft?.addToBackStack(null)
    val dialogFragment = StoragePermissionDialog(object: StoragePermissionDialogListener {
        override fun goToAppSettings() {
            val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context?.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    })

    if (ft != null) {
        dialogFragment.show(ft, "DIALOG_PERMISSION")
    }
}

fun Fragment.performIfHasStoragePermission(listener: StoragePermissionListener? = null) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        // Before Lollipop the permission is treated as granted
        listener?.onPermitted()
    } else{
        // Lollipop and above: check the permission at runtime
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener?.onPermitted()
        } else {
            // When a rationale should be shown, no request is made, and the listener decides what
            // happens next.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                listener?.onRationale()
            } else {
                // onDenied fires before the system prompt appears, so the user's final answer must
                // be read from the request result.
                listener?.onDenied()
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1234)
            }
        }
    }
}

fun Fragment.performIfHasMultiplePermission(listener: MultiplePermissionListener? = null){
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        // Before Lollipop the permissions are treated as granted
        listener?.onPermitted()
    } else{
        // Lollipop and above: request the first missing permission
        val requestList: ArrayList<String> = arrayListOf()
        // Each call requests only the first missing permission, in the order camera, write, read.
        // For example, with camera granted and both storage permissions missing, only
        // WRITE_EXTERNAL_STORAGE is requested and onDenied fires once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestList.add(Manifest.permission.CAMERA)
            listener?.onDenied()
        } else if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            listener?.onDenied()
        } else if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            listener?.onDenied()
        } else {
            listener?.onPermitted()
        }
        if(requestList.isNotEmpty()){
            requestPermissions(requestList.toTypedArray(), 1234)
        }
    }
}
