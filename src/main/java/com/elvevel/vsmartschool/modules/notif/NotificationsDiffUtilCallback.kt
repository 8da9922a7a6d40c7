package com.elvevel.vsmartschool.modules.notif

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.notif.model.Notification

/**
 * Rows count as the same notification when uids match, and unchanged only if seen, title, subtitle
 * and created, updated and deleted values all match; changes in any other field do not redraw a
 * row.
 */
class NotificationsDiffUtilCallback : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return (oldItem.seenAt == newItem.seenAt
                && oldItem.subTitle == newItem.subTitle
                && oldItem.title == newItem.title
                && oldItem.updatedAt == newItem.updatedAt
                && oldItem.createdAt == newItem.createdAt
                && oldItem.deletedAt == newItem.deletedAt)
    }
}
