/*
 * Binds one table-of-contents Link into a row: it shows the link's bookTitle in tvTitle and makes
 * a tap anywhere on the row pass that Link to the given callback.
 */
package com.elvevel.vtreader.modules.navigation.toctab.toc

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vtreader.R

import org.readium.r2_streamer.model.publication.link.Link

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(link: Link,
             clickListener: (Link) -> Unit) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = link.bookTitle
        itemView.setOnClickListener { clickListener(link) }
    }
}
