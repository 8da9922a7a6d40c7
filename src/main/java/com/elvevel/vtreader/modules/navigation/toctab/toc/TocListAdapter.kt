/*
 * Shows the Link list given to submitList; LinkDiffCallback from this package pairs and compares
 * the entries, and the row layout is the one the bookmark and drawing lists use.
 */
package com.elvevel.vtreader.modules.navigation.toctab.toc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import org.readium.r2_streamer.model.publication.link.Link

/**
 * Table-of-contents rows. A tapped row reports its Link to clickListener.
 */
class TocListAdapter(private val clickListener: (Link) -> Unit) :
    ListAdapter<Link, ViewHolder>(LinkDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.tab_toc_list_item_school, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding passes clickListener again each time, since a reused holder stands for another
        // Link.
        holder.bind(getItem(position), clickListener)
    }
}
