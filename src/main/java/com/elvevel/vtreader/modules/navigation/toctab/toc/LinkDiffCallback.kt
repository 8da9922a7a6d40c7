/*
 * Tells DiffUtil that two links are the same row when their href strings match, and that a row can
 * skip rebinding only when both links compare equal.
 */
package com.elvevel.vtreader.modules.navigation.toctab.toc

import androidx.recyclerview.widget.DiffUtil

import org.readium.r2_streamer.model.publication.link.Link

class LinkDiffCallback: DiffUtil.ItemCallback<Link>() {
    override fun areItemsTheSame(oldItem: Link, newItem: Link): Boolean {
        return oldItem.href.contentEquals(newItem.href)
    }

    override fun areContentsTheSame(oldItem: Link, newItem: Link): Boolean {
        return oldItem == newItem
    }

}
