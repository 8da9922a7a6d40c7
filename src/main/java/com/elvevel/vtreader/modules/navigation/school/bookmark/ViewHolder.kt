/*
 * Fills one bookmark row with its chapter title and a one-based page number, and logs the
 * bookmark's fields. It also sends clicks back with the bound bookmark and colours the title for
 * the dark or light scheme.
 */
package com.elvevel.vtreader.modules.navigation.school.bookmark

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTBookmark
import timber.log.Timber

class ViewHolder(itemView: View, var darkMode: Boolean) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(
        vtBookmark: VTBookmark,
        clickListener: (VTBookmark) -> Unit
    ) {

        // subPageIndex is zero-based, so a title "Intro" with index 2 is shown as "Intro [page
        // 3]".
        val subPage: Int = vtBookmark.subPageIndex + 1
        itemView.findViewById<TextView>(R.id.tvTitle)
            .text = "${vtBookmark.chapterTitle} [page $subPage]"

        Timber.d("Chapter: ${vtBookmark.chapterTitle}")
        Timber.d("Href: ${vtBookmark.href}")
        Timber.d("PageIndex: ${vtBookmark.chapterPageIndex}")
        Timber.d("SubPageIndex: ${vtBookmark.subPageIndex}")

        // Replaced on every bind, so a recycled row always reports the bookmark it currently
        // shows.
        itemView.setOnClickListener { clickListener(vtBookmark) }

        // The colour is set on every bind from the flag the holder was created with.
        if (darkMode) {
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(
                itemView.context.resources.getColor(R.color.whitefafa)
            )
        } else {
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(
                itemView.context.resources.getColor(R.color.vsmartschool_gray_dark)
            )
        }
    }
}
