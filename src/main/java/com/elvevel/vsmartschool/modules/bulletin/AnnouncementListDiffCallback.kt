/*
 * Compares AnnouncementItem rows for DiffUtil; areContentsTheSame runs only for pairs whose uid
 * already matched.
 */
package com.elvevel.vsmartschool.modules.bulletin

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.bulletin.AnnouncementItem

/**
 * Announcements match by uid. A matching row is rebound when its text, author or date changed, or
 * when it gained or lost likes or comments.
 */
class AnnouncementListDiffCallback : DiffUtil.ItemCallback<AnnouncementItem>() {
    override fun areItemsTheSame(oldItem: AnnouncementItem, newItem: AnnouncementItem): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: AnnouncementItem, newItem: AnnouncementItem): Boolean {
        // Only list sizes are compared, so swapping one like for another at the same count keeps
        // the row. With ?.size a null list gives null and an empty list gives 0, so changing one
        // to the other rebinds.
        return (oldItem.title == newItem.title
                && oldItem.content == newItem.content
                && oldItem.createdByFullName == newItem.createdByFullName
                && oldItem.createdAt == newItem.createdAt
                && oldItem.likes?.size == newItem.likes?.size
                && oldItem.comments?.size == newItem.comments?.size)
    }
}
