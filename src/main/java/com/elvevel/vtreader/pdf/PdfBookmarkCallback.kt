/*
 * Diff rules for the saved PDF bookmark list.
 */
package com.elvevel.vtreader.pdf

import androidx.recyclerview.widget.DiffUtil
import com.elvevel.vtreader.core.model.PdfBookmark

/**
 * Saved bookmarks are the same item when their ids match. Their contents are the same when the
 * title and the page match, so a renamed bookmark is redrawn.
 */
class PdfBookmarkCallback : DiffUtil.ItemCallback<PdfBookmark>() {
    override fun areItemsTheSame(oldItem: PdfBookmark, newItem: PdfBookmark): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PdfBookmark, newItem: PdfBookmark): Boolean {
        // Example: a bookmark keeps id 4 but its title changes; the id check pairs the rows, this
        // returns false, and the row is rebound in place rather than removed and added again.
        return oldItem.title == newItem.title && oldItem.pageIndex == newItem.pageIndex
    }

}
