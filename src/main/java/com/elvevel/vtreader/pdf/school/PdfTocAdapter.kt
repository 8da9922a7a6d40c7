/*
 * Lists table-of-contents entries as plain tappable rows and forwards the tapped PdfBookmark to
 * the click callback. Holders are inflated from the non-swipe row layout and receive the
 * night-mode flag once, at creation. Each bind fills in the title, the click handler and the
 * colors for that flag.
 */
package com.elvevel.vtreader.pdf.school

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PdfBookmark

/**
 * Read-only table-of-contents rows; PdfTocItemCallback decides which rows changed when a new
 * list is submitted.
 */
class PdfTocAdapter(
        private val clickListener: (PdfBookmark) -> Unit,
        var isNightMode: Boolean
) : ListAdapter<PdfBookmark, PdfTocAdapter.ViewHolder>(PdfTocItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pdf_bookmarks_item, parent, false)
        // The holder keeps the value passed here, so changing isNightMode later only affects
        // holders created after the change.
        return ViewHolder(view,isNightMode )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The click callback is rebound for each position, so a recycled row always reports the
        // entry it is currently showing.
        holder.bind(item, clickListener)
    }

    class ViewHolder(itemView: View, private val isNightMode:Boolean) : RecyclerView.ViewHolder(itemView) {

        fun bind(
                pdfBookmark: PdfBookmark,
                clickListener: (PdfBookmark) -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.tvBookmarkTitle).text = pdfBookmark.title
            // The listener is set on the whole row, so a tap anywhere on it counts, not just on
            // the title.
            itemView.setOnClickListener { clickListener(pdfBookmark) }
            // Every bind writes the title text color, the title background and the divider color
            // in either mode, so no color from an earlier use of the view survives.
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
