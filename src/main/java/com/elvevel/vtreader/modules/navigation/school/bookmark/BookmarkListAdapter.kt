/*
 * Turns a submitted list of bookmarks into list rows. ListAdapter diffs each new list with
 * VTBookmarkDiffCallback, every row is inflated from the school list-item layout, and each row is
 * bound with the shared click callback.
 */
package com.elvevel.vtreader.modules.navigation.school.bookmark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTBookmark

class BookmarkListAdapter(
    private val onItemClicked: (VTBookmark) -> Unit,
    var darkMode: Boolean
) : ListAdapter<VTBookmark, ViewHolder>(
    VTBookmarkDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.tab_toc_list_item_school,
            parent,
            false
        ).run {
            // darkMode is copied into each holder when it is created, so changing the adapter's
            // flag later affects only holders created afterwards.
            ViewHolder(this, darkMode)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            onItemClicked
        )
    }
}
