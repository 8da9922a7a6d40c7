/*
 * Asks the user to confirm deleting or updating a shelf book. The layout is filled in initViews
 * once the view exists, and onStart widens the window and clears its background each time the
 * dialog starts. Each button tap first sends the user's choice to the
 * ShelfBookDeleteDialogCallback, based on the book's download state, and then dismisses.
 * downloadState also sets the prompt text and whether the Update button is visible.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

class ShelfBookDeleteDialog(
    var book: Book? = null,
    var callback: ShelfBookDeleteDialogCallback? = null): DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.dialog_shelf_book_del,
            container,
            false)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val lParams = FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, not density-independent units.
            lParams.setMargins(40, 20, 40,20)
            dialog!!.findViewById<ConstraintLayout>(R.id.layoutDialog)?.layoutParams = lParams
            dialog!!.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background leaves only the inflated layout's own background
            // visible around the content.
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = book?.title
        view?.findViewById<TextView>(R.id.tvAuthors)?.text = book?.authors

        // A null book gives size 0 and shows "unknown". The thresholds match the shelf list row,
        // so 2048 bytes shows as "2 KB".
        val fileSize: Int = book?.size ?: 0
        val bookSizeSettle: String =
            if (fileSize > 1048576) "${fileSize/1024/1024} MB"
            else if (fileSize > 1024) "${fileSize/1024} KB"
            else if (fileSize > 0) "$fileSize bytes"
            else "unknown"
        val bookTypeSettle: String =
            if (book?.typeName == "epub") "ePub File"
            else if (book?.typeName == "pdf") "PDF File"
            else "Unknown File"
        view?.findViewById<TextView>(R.id.tvType)?.text = bookTypeSettle
        view?.findViewById<TextView>(R.id.tvFileSize)?.text = bookSizeSettle

        Glide.with(view!!.findViewById<ImageView>(R.id.ivCover).context)
            .load(book?.coverUrl)
            .transform(CenterCrop())
            .placeholder(R.drawable.img_placeholder)
            .into(view?.findViewById<ImageView>(R.id.ivCover)!!)

        // The update callback runs only for a downloaded book, but the dialog closes in either
        // case.
        view?.findViewById<Button>(R.id.btnUpdate)!!.setOnClickListener {
            if (book?.isDownloaded() == true) callback?.update(book!!)
            dismiss()
        }

        // State 1 (downloaded) deletes the local copy, state 5 (for deletion) removes the book entirely
        view?.findViewById<Button>(R.id.btnDelete)!!.setOnClickListener {
            // Both deletion paths need isDownloaded to be true. Any other state, or a null
            // callback, only closes the dialog.
            if (book?.isDownloaded() == true) {
                if (book?.downloadState == 1) callback?.delete(book!!)
                else if (book?.downloadState == 5) callback?.deleteEntirely(book!!)
            }
            dismiss()
        }


        // State 6 is the only case that shows the Update button. A null book falls to the else
        // branch and gets the plain delete prompt.
        when(book?.downloadState) {
            5 -> {
                view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = "This book was deleted by the Administrator, do you want to delete this book?"
                hide(view?.findViewById(R.id.btnUpdate)!!)
            }
            6 -> {
                view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = "This book was re-uploaded by the Administrator, please re-download book to view the updated content."
                show(view?.findViewById(R.id.btnUpdate)!!)
            }
            else -> {
                view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = "You are about to delete this book. Proceed?"
                hide(view?.findViewById(R.id.btnUpdate)!!)
            }
        }



    }

}
