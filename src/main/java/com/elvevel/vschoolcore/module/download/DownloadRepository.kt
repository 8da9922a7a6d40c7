/*
 * Keeps a download status as LiveData and passes per-book progress and the bulk removal of
 * downloading items on to ShelfRepository. The status starts at -1 and changes only through
 * sendBookDownloadStatus. getStatusData hands out that same object typed read-only, so observers
 * see every update.
 */
package com.elvevel.vschoolcore.module.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elvevel.vschoolcore.module.shelf.ShelfRepository
import com.elvevel.vschoolcore.util.ConnectionUtility

import javax.inject.Inject

class DownloadRepository @Inject constructor(
    /* Repositories */
    private val shelfRepository: ShelfRepository,

    /* Utilities */
    private val connectionUtility: ConnectionUtility
) {

    private var dlStatusData = MutableLiveData<Int>()

    init {
        dlStatusData.value = -1
    }

    fun getStatusData() : LiveData<Int> {
        return dlStatusData
    }

    fun updateBookDownloadProgress(
        bookId: Long,
        progress: Int,
        isDownloadedComplete: Boolean,
        path: String,
        isError: Boolean = false
    ) {
        shelfRepository.updateBookDownloadProgress(
            bookId,
            progress,
            isDownloadedComplete,
            path,
            isError
        )
    }

    /**
     * Uses setValue, so callers must be on the main thread, and active observers get the new value
     * before this returns.
     */
    fun sendBookDownloadStatus(status: Int) {
        dlStatusData.value = status
    }

    fun deleteAllDownloadingItems() {
        shelfRepository.deleteAllDownloadingItems()
    }

}
