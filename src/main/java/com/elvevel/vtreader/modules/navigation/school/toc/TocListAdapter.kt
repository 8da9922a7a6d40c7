/*
 * Adapts table-of-contents links to rows, inflating each row from one layout, giving it the fixed
 * darkMode and binding it to its link with the click callback. LinkDiffCallback decides which rows
 * change when a new list is submitted.
 */
package com.elvevel.vtreader.modules.navigation.school.toc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import org.readium.r2_streamer.model.publication.link.Link

class TocListAdapter(
    private val onItemClicked: (Link) -> Unit,
    private val darkMode: Boolean) : ListAdapter<Link, ViewHolder>(LinkDiffCallback()) {
    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.tab_toc_list_item_school, parent, false),
            darkMode
        )
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked)
    }


}
