/*
 * Shows a dialog the user cannot dismiss while an ePub book is being prepared, with the book's
 * cover and title. The book comes through the constructor property, and when it is null the layout
 * is shown with neither filled in.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vsmartschool.R

class EpubDownloadDialog(var book: Book? = null): DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.dialog_epub_preparing,
            container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside are ignored, so only the host's code can close this
        // dialog.
        this.setCancelable(false)

        if (this.book != null) {
            Glide.with(requireContext())
                .load(book?.coverUrl)
                .transform(CenterCrop())
                .placeholder(R.drawable.img_placeholder)
                .into(this.view?.findViewById<ImageView>(R.id.ivBookCover)!!)
            // A book with a null title shows "Unknown Title".
            this.view?.findViewById<TextView>(R.id.tvBookTitle)?.text = this.book?.title ?: "Unknown Title"
        }

    }

}
