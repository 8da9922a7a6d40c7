/*
 * Binds one bookmark row by showing its chapter title with a one-based page number and forwarding
 * taps to the supplied callback.
 */
package com.elvevel.vtreader.modules.navigation.toctab.bookmark

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTBookmark
import timber.log.Timber

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(vtBookmark: VTBookmark, clickListener: (VTBookmark) -> Unit) {
        // subPageIndex counts from zero, so a value of 0 shows as "[page 1]".
        itemView.findViewById<TextView>(R.id.tvTitle).text = "${vtBookmark.chapterTitle} [page ${vtBookmark.subPageIndex+1}]"
        Timber.d("Chapter: ${vtBookmark.chapterTitle}")
        Timber.d("Href: ${vtBookmark.href}")
        Timber.d("PageIndex: ${vtBookmark.chapterPageIndex}")
        Timber.d("SubPageIndex: ${vtBookmark.subPageIndex}")
        // Set again on every bind so a recycled row reports the bookmark it now shows.
        itemView.setOnClickListener {
            clickListener(vtBookmark)
        }
    }
}
