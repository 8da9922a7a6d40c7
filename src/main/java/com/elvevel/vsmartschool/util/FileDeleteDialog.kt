/*
 * Shows a confirm-or-cancel dialog for removing a downloaded item and passes the confirmation to a
 * FileDeleteListener. type and name survive recreation through the saved-state bundle:
 * onSaveInstanceState writes them, and onCreate reads them back before onViewCreated builds the
 * message from them.
 */
package com.elvevel.vsmartschool.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elvevel.vsmartschool.R

/**
 * Asks before deleting a downloaded item. type and name only fill in the message text.
 */
class FileDeleteDialog(
    var type: String? = null,
    var name: String? = null,
    var listener: FileDeleteListener? = null,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null and the constructor values stay; after recreation a
        // missing key yields null.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type")
            name = savedInstanceState.getString("name")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
        outState.putString("name", name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_file_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null name leaves the quotes empty, e.g. type "book" with no name reads: Do you want to
        // delete the downloaded book ""?
        view.findViewById<TextView>(R.id.tvDeleteMessage).text =
            "Do you want to delete the downloaded $type \"${name ?: ""}\"?"

        view.findViewById<Button>(R.id.btnDelete).setOnClickListener {
            // The listener runs before the dialog closes.
            listener?.onDelete()
            dismiss()
        }

        // Cancel only dismisses; the listener is never told.
        view.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
