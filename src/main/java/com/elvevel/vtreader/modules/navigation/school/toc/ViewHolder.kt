/*
 * Binds one table-of-contents row: it shows the link's bookTitle, sends the link to the callback
 * on a tap anywhere in the row, and picks the title color from darkMode.
 */
package com.elvevel.vtreader.modules.navigation.school.toc

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import org.readium.r2_streamer.model.publication.link.Link

class ViewHolder(itemView: View, private val darkMode: Boolean) : RecyclerView.ViewHolder(itemView) {
    fun bind(link: Link, clickListener: (Link) -> Unit) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = link.bookTitle
        itemView.setOnClickListener { clickListener(link) }

        // Both branches set a color, so a reused row never keeps the other mode's color.
        if(darkMode)
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(itemView.context.resources.getColor(R.color.whitefafa))
       else
            itemView.findViewById<TextView>(R.id.tvTitle)
                .setTextColor(itemView.context.resources.getColor(R.color.vsmartschool_gray_dark))
    }
}
