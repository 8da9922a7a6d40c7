/*
 * Callback run when the user taps the dialog's settings button.
 */
package com.elvevel.vsmartschool.util

interface StoragePermissionDialogListener {
    fun goToAppSettings()
}
