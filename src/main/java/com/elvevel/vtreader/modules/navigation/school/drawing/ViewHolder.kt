/*
 * Binds one drawing row: it shows the chapter title with a page number counted from one, colours
 * the title for dark or light mode, and reports taps through the callback.
 */
package com.elvevel.vtreader.modules.navigation.school.drawing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTDrawing
import timber.log.Timber

class ViewHolder(itemView:View, private val darkMode: Boolean): RecyclerView.ViewHolder(itemView) {
    fun bind(vtDrawing: VTDrawing, clickListener: (VTDrawing) -> Unit){
        // subPageIndex is zero-based: a value of 0 shows "[page 1]" and 2 shows "[page 3]".
        itemView.findViewById<TextView>(R.id.tvTitle).text = vtDrawing.chapterTitle + " [page ${vtDrawing.subPageIndex + 1}]"
        Timber.d("Chapter: ${vtDrawing.chapterTitle}")
        Timber.d("Href: ${vtDrawing.href}")
        Timber.d("PageIndex: ${vtDrawing.chapterPageIndex}")
        Timber.d("SubPageIndex: ${vtDrawing.subPageIndex}")
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener { clickListener(vtDrawing) }

        // Both branches set a colour on every bind.
        if (darkMode)
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(itemView.context.resources.getColor(R.color.whitefafa))
        else
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(itemView.context.resources.getColor(R.color.vsmartschool_gray_dark))
    }
}
