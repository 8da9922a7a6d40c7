package com.elvevel.vsmartschool.modules.notif

import com.elvevel.vschoolcore.module.notif.model.Notification

/**
 * Listener for Notification Adapter
 */
interface NotificationAdapterListener {
    /**
     * Callback when bottom is reached.
     */
    fun onBottomReached()

    /**
     * Callback when click an item.
     *
     * @param notif Notification data.
     */
    fun onClickItem(notif: Notification?)
}
