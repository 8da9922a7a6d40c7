/*
 * Exposes home-screen operations by forwarding each call to HomeRepository, LoginRepository,
 * DownloadRepository or BookDownloadManager, with no logic of its own. The LiveData getters hand
 * back the repositories' objects directly. retrieveSession and fetchSettingQueries both return
 * before their network work finishes, so calling them back to back does not make the settings
 * query wait for the new school uid.
 */
package com.elvevel.vschoolcore.module.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.download.DownloadRepository
import com.elvevel.vschoolcore.module.login.LoginCallback
import com.elvevel.vschoolcore.module.login.LoginRepository
import com.elvevel.vschoolcore.module.login.LogoutCallback
import com.elvevel.vschoolcore.util.BookDownloadManager
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    private val repository: HomeRepository,
    private val loginRepo: LoginRepository,
    private val downloadRepository: DownloadRepository,
    private val downloadManager: BookDownloadManager
) : ViewModel() {

	fun fetchSettingQueries(){
		repository.fetchSettingQueries()
	}

    fun retrieveSession() {
        repository.retrieveSession()
    }

    fun checkExpiredToken(callback: LoginCallback) {
        loginRepo.checkLoginDate(callback)
    }

    fun relogin(callback: LoginCallback? = null) {
        loginRepo.relogin(callback)
    }

    fun logout(callback: LogoutCallback) {
        loginRepo.logout(callback)
    }

    fun updateBookDownload(
        bookId: Long,
        downloaded: Boolean,
        downloadProgress: Int,
        localPath: String,
        isError: Boolean = false
    ) {
        // The repository takes progress before the downloaded flag, so the arguments are reordered
        // here; swapping them back would not compile, since one is Int and the other Boolean.
        downloadRepository.updateBookDownloadProgress(bookId, downloadProgress, downloaded, localPath, isError)
    }

    fun sendBookDownloadStatus(status: Int) {
        downloadRepository.sendBookDownloadStatus(status)
    }

    fun getLoginDateLiveData(): LiveData<String?> {
        return loginRepo.getLoginDateLiveData()
    }

    fun deleteAllNotDownloaded() {
        downloadRepository.deleteAllDownloadingItems()
    }

    fun checkDownloadStatus(): LiveData<Int> {
        return downloadRepository.getStatusData()
    }

    fun stopBookDownloads() {
        downloadManager.forceStopDownload()
    }
}
