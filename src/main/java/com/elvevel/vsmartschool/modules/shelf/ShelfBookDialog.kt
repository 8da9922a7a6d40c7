/*
 * Shows a dialog with one shelf book's details and a single action button whose label and effect
 * depend on whether the book is downloaded. The host sets book and callback, onViewCreated fills
 * the views, and a button tap hands the book to openBook or downloadBook before the dialog
 * dismisses itself.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * Both properties default to null, and a null book shows the "Invalid Book" state with a button
 * that only closes.
 */
class ShelfBookDialog(
    var book: Book? = null,
    var callback: ShelfBookDialogCallback? = null
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_shelf_book, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog only exists once onCreateDialog has run, so sizing is done here rather than
        // in onCreateView. The margins are raw pixel values.
        if ( dialog != null) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(40, 20, 40, 20)
            dialog?.findViewById<ConstraintLayout>(R.id.layoutDialog)?.layoutParams = layoutParams
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The window's default background is replaced with a transparent one, so only the
            // layout's own drawing shows around the content.
            dialog?.window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        when {
            // The null check comes first, so the book!! on the next branch is reached only for a
            // non-null book.
            book == null -> {
                view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = "Invalid Book"
                view?.findViewById<Button>(R.id.btnDownload)?.text = "Close"
            }
            book!!.isDownloaded -> {
                view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = "Open Book"
                view?.findViewById<Button>(R.id.btnDownload)?.text = "Read"
            }
            else -> {
                view?.findViewById<TextView>(R.id.tvDialogTitle)?.text = "Download Book"
                view?.findViewById<Button>(R.id.btnDownload)?.text = "Download"
            }
        }
        view?.findViewById<TextView>(R.id.tvTitle)?.text = book?.title
        view?.findViewById<TextView>(R.id.tvAuthors)?.text = book?.authors
        // Each branch checks a strictly greater threshold. For example, 3145728 shows as "3 MB",
        // exactly 1024 shows as "1024 bytes", and 0 or a null book shows "unknown".
        val fileSort = when {
            (book?.size ?: 0) > 1024*1024 -> "${book!!.size/1024/1024} MB"
            (book?.size ?: 0) > 1024 -> "${book!!.size/1024} KB"
            (book?.size ?: 0) > 0 -> "${book!!.size} bytes"
            else -> "unknown"
        }
        val fileType = when (book?.typeName) {
            "epub" -> "ePub File"
            "pdf" -> "PDF File"
            else -> "Unknown File"
        }
        view?.findViewById<TextView>(R.id.tvType)?.text = fileType
        view?.findViewById<TextView>(R.id.tvFileSize)?.text = fileSort
        Glide.with(view?.findViewById<ImageView>(R.id.ivCover)!!.context)
            .load(book?.coverUrl)
            .transform(CenterCrop()).placeholder(R.drawable.img_placeholder)
            .into(view?.findViewById<ImageView>(R.id.ivCover)!!)
        // With a null book, neither callback is called and the tap only dismisses. The callback
        // runs before dismiss().
        view?.findViewById<Button>(R.id.btnDownload)!!.setOnClickListener{
            if (book != null && book!!.isDownloaded) {
                callback?.openBook(book!!)
            } else if (book != null ) {
                callback?.downloadBook(book!!)
            }
            dismiss()
        }
    }
}
