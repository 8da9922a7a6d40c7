/*
 * Shows a document's table of contents as plain clickable rows in a RecyclerView. This adapter
 * follows the same pattern as the custom-bookmark adapter but has only a click callback and no
 * swipe actions. It uses the pdf_bookmarks_item layout and PdfTocItemCallback for list diffing.
 * Entries come in already flattened, with any indentation built into the title text.
 */
package com.elvevel.vtreader.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PdfBookmark

/**
 * isNightMode is read only in onCreateViewHolder, so changing it affects newly created holders but
 * not ones already on screen.
 */
class PdfTocAdapter(private val clickListener: (PdfBookmark) -> Unit, var isNightMode: Boolean) : ListAdapter<PdfBookmark, PdfTocAdapter.ViewHolder>(PdfTocItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdf_bookmarks_item, parent, false), isNightMode)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    /**
     * The colour scheme is fixed when the holder is built and reapplied on every bind.
     */
    class ViewHolder(itemView: View, private val isNightMode: Boolean) : RecyclerView.ViewHolder(itemView) {
        fun bind(pdfBookmark: PdfBookmark, clickListener: (PdfBookmark) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvBookmarkTitle).text = pdfBookmark.title
            // A tap passes the row's bookmark to the callback, which typically uses its pageIndex
            // to navigate.
            itemView.setOnClickListener { clickListener(pdfBookmark) }
            // Both branches set the title text, title background and divider colours, so no colour
            // carries over when a holder is reused.
            if (isNightMode) {
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setTextColor(itemView.context.resources.getColor(R.color.whitefafa))
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setBackgroundColor(itemView.context.resources.getColor(R.color.night_mode_light))
                itemView.findViewById<View>(R.id.line_item).setBackgroundColor(itemView.context.resources.getColor(R.color.whitefafa))
            } else {
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setTextColor(itemView.context.resources.getColor(R.color.blue_vsmart))
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setBackgroundColor(itemView.context.resources.getColor(R.color.whitefafa))
                itemView.findViewById<View>(R.id.line_item).setBackgroundColor(itemView.context.resources.getColor(R.color.blue_vsmart))
            }
        }
    }
}
