/*
 * A stateless ViewModel that passes every call to the injected NotificationRepository. The list
 * and unread-count LiveData it exposes are exactly the ones the repository returns. Fetch,
 * mark-seen and reset calls are forwarded with their arguments unchanged.
 */
package com.elvevel.vschoolcore.module.notif

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.elvevel.vschoolcore.module.notif.model.Notification

import java.util.ArrayList

import javax.inject.Inject

class NotificationViewModel @Inject constructor(private val repository: NotificationRepository): ViewModel(){

    fun getNotifListData(): LiveData<ArrayList<Notification>> = repository.getNotificationListData()

    fun getUnreadNotifCountData(): LiveData<Int> = repository.getUnreadNotifCountData()

    /**
     * The callback is optional and defaults to null, and it is passed to the repository as is.
     */
    fun fetchNotificationList(isRefresh: Boolean, callback: NotifListCallback? = null) {
        repository.fetchNotificationList(isRefresh, callback)
    }

    fun fetchNotifCountData() {
        repository.fetchUnreadNotifCount()
    }

    fun markNotifAsSeen(notifUid: String) {
        repository.markNotifAsSeen(notifUid)
    }

    fun resetData() {
        repository.resetData()
    }
}
