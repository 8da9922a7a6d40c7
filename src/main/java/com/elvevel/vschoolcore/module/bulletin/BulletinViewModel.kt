/*
 * Passes announcement loading requests to BulletinRepository and exposes the repository's
 * announcement list as LiveData.
 */
package com.elvevel.vschoolcore.module.bulletin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class BulletinViewModel @Inject constructor(private val repository:
                                            BulletinRepository
) : ViewModel() {

    /**
     * The callback is optional and passed on unchanged, null included.
     */
    fun fetchAllAnnouncements(isRefresh: Boolean, callback: BulletinListCallback ? = null) {
        repository.fetchAnnouncementsList(isRefresh, callback)
    }

    /**
     * Returns the repository's LiveData, which fetchAllAnnouncements causes the repository to
     * load.
     */
    fun getAllAnnouncements() : LiveData<ArrayList<AnnouncementItem>>
        = repository.announcementsData

}
