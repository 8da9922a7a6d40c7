/*
 * Shows notifications through ListAdapter, which diffs each submitted list using
 * NotificationsDiffUtilCallback; every bound row gets the context and listener so taps reach the
 * fragment.
 */
package com.elvevel.vsmartschool.modules.notif

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.elvevel.vschoolcore.module.notif.model.Notification
import com.elvevel.vsmartschool.R

/**
 * Adapter for List of Notifications in {@link NotificationListFragment}
 */
class NotificationListAdapter(
    var context: Context?,
    var listener: NotificationAdapterListener? = null
): ListAdapter<Notification, NotificationsViewHolder>(NotificationsDiffUtilCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        val notifView = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return NotificationsViewHolder(notifView)
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        val notif = getItem(position)
        holder.bind(notif, context, listener)
        // Binding the last row asks the listener for more data, and rebinding that row asks again,
        // so the listener must guard against repeats.
        if (position == itemCount -1) {
            listener?.onBottomReached()
        }
    }
}
