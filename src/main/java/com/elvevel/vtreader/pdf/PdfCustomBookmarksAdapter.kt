/*
 * Shows editable bookmarks as swipeable rows in a RecyclerView. Each row has a title plus hidden
 * Edit and Delete actions. The list is handed over through ListAdapter's submitList, and
 * PdfBookmarkCallback decides which rows changed. onCreateViewHolder inflates the swipe layout and
 * gives the new holder the adapter's current isNightMode value. onBindViewHolder then passes the
 * row's bookmark and the three callbacks to the holder, which wires the clicks and applies the
 * colours.
 */
package com.elvevel.vtreader.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tubb.smrv.SwipeHorizontalMenuLayout
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PdfBookmark

/**
 * Each callback receives the bookmark of the row that fired it, so callers need no position
 * lookup.
 */
class PdfCustomBookmarksAdapter(private val clickListener: (PdfBookmark) -> Unit,
                                private val editListener: (PdfBookmark) -> Unit,
                                private val deleteListener: (PdfBookmark) -> Unit,
                                var isNightMode: Boolean) : ListAdapter<PdfBookmark, PdfCustomBookmarksAdapter.ViewHolder>(PdfBookmarkCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // isNightMode is copied into the holder here, so changing the adapter's field later only
        // affects holders created after the change.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdf_bookmarks_item_swipe, parent, false), isNightMode)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener, editListener, deleteListener)
    }

    /**
     * The night-mode flag is fixed for the life of the holder, even when RecyclerView reuses it
     * for other positions.
     */
    class ViewHolder(itemView: View, val isNightMode: Boolean) : RecyclerView.ViewHolder(itemView) {
        fun bind(pdfBookmark: PdfBookmark,
                 clickListener: (PdfBookmark) -> Unit,
                 editListener: (PdfBookmark) -> Unit,
                 deleteListener: (PdfBookmark) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvBookmarkTitle).text = pdfBookmark.title
            // Tapping anywhere on the row, outside the Edit and Delete buttons, sends the bookmark
            // to clickListener.
            itemView.setOnClickListener { clickListener(pdfBookmark) }
            itemView.findViewById<TextView>(R.id.tvBookmarkEdit).setOnClickListener {
                editListener(pdfBookmark)
                // Closes the swiped-open menu after the edit callback, so the row does not stay
                // open when it is shown or reused again.
                itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            }
            itemView.findViewById<TextView>(R.id.tvBookmarkDelete).setOnClickListener {
                deleteListener(pdfBookmark)
                itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            }
            // Every branch sets all three colours, so a reused holder never keeps colours left
            // over from an earlier bind.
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
