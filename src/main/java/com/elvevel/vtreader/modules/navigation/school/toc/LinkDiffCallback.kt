/*
 * Diffs table-of-contents links for ListAdapter, where a matching href marks the same item and
 * Link's own equality decides whether its contents changed.
 */
package com.elvevel.vtreader.modules.navigation.school.toc

import androidx.recyclerview.widget.DiffUtil
import org.readium.r2_streamer.model.publication.link.Link

class LinkDiffCallback : DiffUtil.ItemCallback<Link>() {
    override fun areItemsTheSame(oldItem: Link, newItem: Link): Boolean {
        return oldItem.href.contentEquals(newItem.href)
    }

    override fun areContentsTheSame(oldItem: Link, newItem: Link): Boolean {
        return oldItem == newItem
    }

}
