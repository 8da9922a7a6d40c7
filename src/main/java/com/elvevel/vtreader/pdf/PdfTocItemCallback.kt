/*
 * Diff rules for the PDF table of contents.
 */
package com.elvevel.vtreader.pdf

import androidx.recyclerview.widget.DiffUtil
import com.elvevel.vtreader.core.model.PdfBookmark

/**
 * Table-of-contents entries are never saved, so they have no id: an entry is the same item when
 * its page and its indented title match.
 */
class PdfTocItemCallback : DiffUtil.ItemCallback<PdfBookmark>() {
    override fun areItemsTheSame(oldItem: PdfBookmark, newItem: PdfBookmark): Boolean {
        return oldItem.pageIndex == newItem.pageIndex && oldItem.title == newItem.title
    }

    /**
     * Repeats the item test, so once two entries pair up this always returns true: a retitled
     * entry shows up as a removal plus an insertion, never a rebind.
     */
    override fun areContentsTheSame(oldItem: PdfBookmark, newItem: PdfBookmark): Boolean {
        return oldItem.pageIndex == newItem.pageIndex && oldItem.title == newItem.title
    }

}
