/*
 * Shows user-editable bookmarks as swipeable RecyclerView rows. Each row offers a tap action, plus
 * edit and delete buttons in its swipe menu. The adapter holds the three callbacks and hands them
 * to a holder on every bind. PdfBookmarkCallback diffs each newly submitted list. Night mode is
 * captured per holder when the holder is created, so a row's colors follow the adapter flag as it
 * was at that moment.
 */
package com.elvevel.vtreader.pdf.school

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tubb.smrv.SwipeHorizontalMenuLayout
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PdfBookmark

class PdfCustomBookmarksAdapter(
        private val clickListener: (PdfBookmark) -> Unit,
        private val editListener: (PdfBookmark) -> Unit,
        private val deleteListener: (PdfBookmark) -> Unit,
        var isNightMode: Boolean
) : ListAdapter<PdfBookmark, PdfCustomBookmarksAdapter.ViewHolder>(PdfBookmarkCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent, because RecyclerView adds the view to the
        // parent itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pdf_bookmarks_item_swipe, parent, false)
        // The holder keeps this flag permanently, so later changes to isNightMode reach only
        // holders created after the change.
        return ViewHolder(view,isNightMode)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Listeners are passed on every bind rather than stored in the holder, so a recycled
        // holder always reports the bookmark it currently shows.
        holder.bind(item, clickListener, editListener, deleteListener)
    }

    class ViewHolder(itemView: View, val isNightMode: Boolean) : RecyclerView.ViewHolder(itemView) {

        fun bind(
                pdfBookmark: PdfBookmark,
                clickListener: (PdfBookmark) -> Unit,
                editListener: (PdfBookmark) -> Unit,
                deleteListener: (PdfBookmark) -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.tvBookmarkTitle).text = pdfBookmark.title
            itemView.setOnClickListener { clickListener(pdfBookmark) }
            itemView.findViewById<TextView>(R.id.tvBookmarkEdit).setOnClickListener {
                editListener(pdfBookmark)
                // Closing the swipe menu after the callback returns the row to its collapsed state
                // once the action has been handed off.
                itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            }
            itemView.findViewById<TextView>(R.id.tvBookmarkDelete).setOnClickListener {
                deleteListener(pdfBookmark)
                itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            }
            // Both branches set the same three colors, so each bind overwrites whatever colors the
            // reused view held before.
            if (isNightMode){
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setTextColor(itemView.context.resources.getColor(R.color.whitefafa))
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setBackgroundColor(itemView.context.resources.getColor(R.color.night_mode_light))
                itemView.findViewById<View>(R.id.line_item).setBackgroundColor(itemView.context.resources.getColor(R.color.whitefafa))
            } else {
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setTextColor(itemView.context.resources.getColor(R.color.vsmartschool_blue))
                itemView.findViewById<TextView>(R.id.tvBookmarkTitle).setBackgroundColor(itemView.context.resources.getColor(R.color.whitefafa))
                itemView.findViewById<View>(R.id.line_item).setBackgroundColor(itemView.context.resources.getColor(R.color.vsmartschool_blue))
            }
        }
    }
}
