/*
 * Shows a dialog for one highlight's note, with copy, share and delete actions and a save button.
 * newInstance puts the HighlightData and an optional menu flag in arguments and stores the
 * Callback in a field. onViewCreated loads the data and wires the views, and every outcome goes
 * through the Callback. An edited note is saved either by the save button or, failing that, when
 * the dialog is dismissed. isDelete keeps the save from happening twice, and onDismiss always ends
 * by calling callback.onDismiss.
 */
package com.elvevel.vtreader.core.view.reader

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.elvevel.vtreader.core.R
import com.elvevel.vtreader.core.model.HighlightData

import kotlin.jvm.JvmStatic

import timber.log.Timber

class HighlightNoteDialog : DialogFragment() {
    /**
     * Not kept in arguments, so after the system recreates this fragment it is null, and the
     * dialog closes instead of taking edits it can't report.
     */
    private var callback: Callback? = null

    /**
     * Filled from arguments in onViewCreated; the text watcher compares edits against its note.
     */
    var data: HighlightData? = null
    /**
     * Note text as it was when the dialog opened, or an empty string; the save button and
     * onDismiss compare the EditText against it.
     */
    private var note: String = ""
    /**
     * Set by both delete and save, so onDismiss does not save the note a second time.
     */
    private var isDelete: Boolean = false
    private var showHighlightMenu: Boolean = true

    /**
     * The window background is made transparent so only the inflated layout is visible.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_highlight_note, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (callback == null) {
            dismiss()
            return
        }
        data = arguments?.getParcelable(HIGHLIGHT_ITEM)
        note = data?.note ?: ""
        initUi()
    }

    private fun initUi() {
        requireView().findViewById<EditText>(R.id.editNote).setText(data?.note ?: "")

        requireView().findViewById<TextView>(R.id.btnCopy).setOnClickListener {
            callback?.copy()
            dismiss()
        }

        // Share leaves the dialog open, unlike copy and delete.
        requireView().findViewById<TextView>(R.id.btnShare).setOnClickListener {
            callback?.share()
        }

        requireView().findViewById<TextView>(R.id.btnDelete).setOnClickListener {
            callback?.delete()
            isDelete = true
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.editNote).setText(note)
        requireView().findViewById<EditText>(R.id.editNote).setSelection(note.length)

        // Defaults to true when the first newInstance overload left the key unset.
        showHighlightMenu = arguments?.getBoolean(SHOW_MENU, true) ?: true
        if (showHighlightMenu) {
            requireView().findViewById<LinearLayout>(R.id.layoutHighlightMenu).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutHighlightMenu).visibility = View.GONE
        }

        requireView().findViewById<EditText>(R.id.editNote).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Save shows only for non-empty text that differs from the original note; clearing the
            // field hides it, so an empty note can only be saved through onDismiss.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                if (str.isNotEmpty() && str != data?.note) {
                    requireView().findViewById<Button>(R.id.btnSave).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<Button>(R.id.btnSave).visibility = View.GONE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Saves only when the text differs from the original note, then sets isDelete so the
        // dismiss that follows does not save again.
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener {
            if (note != requireView().findViewById<EditText>(R.id.editNote).text.toString()) {
                val newNote = requireView().findViewById<EditText>(R.id.editNote).text.toString()
                Timber.d("Save new note: $newNote")
                callback?.saveNote(newNote)
                isDelete = true
                dismiss()
            }
        }
    }


    /**
     * Any unsaved change is reported here, including empty text; for example, a note "a" edited to
     * "" and then dismissed calls saveNote(""). callback.onDismiss runs on every dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!isDelete && note != requireView().findViewById<EditText>(R.id.editNote).text.toString()) {
            val newNote = requireView().findViewById<EditText>(R.id.editNote).text.toString()
            Timber.d("Save new note: $newNote")
            callback?.saveNote(newNote)
        }
        callback?.onDismiss()
    }

    interface Callback {
        fun onDismiss()

        fun delete()

        fun copy()

        fun saveNote(note: String)

        fun share()
    }

    companion object {
        const val HIGHLIGHT_ITEM = "highlightitem"
        const val SHOW_MENU = "showmenu"

        /**
         * Leaves SHOW_MENU unset, so the highlight menu shows.
         */
        @JvmStatic
        fun newInstance(item: HighlightData, callback: Callback): HighlightNoteDialog {
            val dialog = HighlightNoteDialog()
            val bundle = Bundle()
            bundle.putParcelable(HIGHLIGHT_ITEM, item)
            dialog.arguments = bundle
            dialog.callback = callback
            return dialog
        }

        /**
         * Same as the first overload, but also stores whether the highlight menu row is shown.
         */
        @JvmStatic
        fun newInstance(item: HighlightData, callback: Callback, showHighlightMenu: Boolean): HighlightNoteDialog {
            val dialog = HighlightNoteDialog()
            val bundle = Bundle()
            bundle.putParcelable(HIGHLIGHT_ITEM, item)
            bundle.putBoolean(SHOW_MENU, showHighlightMenu)
            dialog.arguments = bundle
            dialog.callback = callback
            return dialog
        }
    }
}
