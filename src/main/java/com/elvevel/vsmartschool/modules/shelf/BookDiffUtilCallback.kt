/*
 * Tells RecyclerView's list differ which shelf rows stand for the same book and which of those
 * need rebinding, so a refreshed book list shows moves and updates instead of redrawing every row.
 */
package com.elvevel.vsmartschool.modules.shelf

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.shelf.Book

/**
 * Books match by uuid. A matching row is rebound when its title, cover or update date changed, or
 * when its download state or progress moved, or when the book was stored again under a new row id
 * (the row's taps pass that id on).
 */
class BookDiffUtilCallback : DiffUtil.ItemCallback<Book>() {
    /**
     * DiffUtil compares contents only for pairs this accepts, so a book that keeps its uuid stays
     * the same row across refreshes even when the row id below changed.
     */
    override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
        return oldItem.bookUuid == newItem.bookUuid
    }

    override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
        return (oldItem.id == newItem.id
                && oldItem.title == newItem.title
                && oldItem.coverUrl == newItem.coverUrl
                && oldItem.updateddAt == newItem.updateddAt
                && oldItem.isDownloaded == newItem.isDownloaded
                && oldItem.downloadState == newItem.downloadState
                && oldItem.downloadProgress == newItem.downloadProgress)
    }
}
