/*
 * ListAdapter hands pairs from the old and new lists to these two checks; the id check pairs rows
 * across lists, and the content check runs only on paired rows.
 */
package com.elvevel.vtreader.modules.navigation.school.bookmark

import androidx.recyclerview.widget.DiffUtil
import com.elvevel.vtreader.core.model.VTBookmark

/**
 * Bookmarks are the same item when their ids match; a row is redrawn when what it shows changed.
 */
class VTBookmarkDiffCallback : DiffUtil.ItemCallback<VTBookmark>() {
    override fun areItemsTheSame(oldItem: VTBookmark, newItem: VTBookmark): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VTBookmark, newItem: VTBookmark): Boolean {
        // Only the four displayed fields count; a change elsewhere in a bookmark leaves its row
        // untouched.
        return oldItem.chapterTitle == newItem.chapterTitle &&
            oldItem.href == newItem.href &&
            oldItem.chapterPageIndex == newItem.chapterPageIndex &&
            oldItem.subPageIndex == newItem.subPageIndex
    }
}
