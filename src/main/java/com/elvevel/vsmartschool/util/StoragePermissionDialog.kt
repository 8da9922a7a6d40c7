/*
 * Dialog that inflates dialog_storage_permission and forwards clicks on its btnGoToSettings button
 * to the listener's goToAppSettings. showStoragePermissionDialog supplies a listener that opens
 * the app's settings page.
 */
package com.elvevel.vsmartschool.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.elvevel.vsmartschool.R

class StoragePermissionDialog(var listener: StoragePermissionDialogListener?  = null): DialogFragment() {
    companion object {
        const val DIALOG_TITLE = "DIALOG_TITLE"
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_storage_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null listener the button does nothing. Nothing here dismisses the dialog, so it
        // stays open after the click.
        requireView().findViewById<Button>(R.id.btnGoToSettings).setOnClickListener{
            listener?.goToAppSettings()
        }
    }
}
