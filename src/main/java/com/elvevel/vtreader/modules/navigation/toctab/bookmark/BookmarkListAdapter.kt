/*
 * Renders a bookmark list handed over with submitList, letting VTBookmarkDiffCallback decide which
 * rows to insert, move, remove or rebind.
 */
package com.elvevel.vtreader.modules.navigation.toctab.bookmark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTBookmark
import com.elvevel.vtreader.modules.navigation.school.bookmark.VTBookmarkDiffCallback

/**
 * Bookmark rows. A tapped row reports its bookmark to onItemClicked.
 */
class BookmarkListAdapter(private val onItemClicked: (VTBookmark) -> Unit) :
    ListAdapter<VTBookmark, ViewHolder>(VTBookmarkDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.tab_toc_list_item_school, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder receives the item and the callback on every bind, not at creation, since
        // holders are reused for other positions.
        holder.bind(getItem(position), onItemClicked)
    }
}
