/*
 * Passes the shelf screen's requests to ShelfRepository: listing, searching, detail loading,
 * deletion and download-progress updates. The one exception is downloadBook, which goes to
 * BookDownloadManager. Results reach the view through the LiveData objects returned by
 * getBookListData and getBookDetailsData, not through return values. Both dependencies arrive by
 * constructor injection.
 */
package com.elvevel.vschoolcore.module.shelf

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.util.BookDownloadManager

import javax.inject.Inject

class ShelfViewModel @Inject constructor(
        private val repository: ShelfRepository,
        private val bookDownloadManager: BookDownloadManager
) : ViewModel() {

    fun fetchBookList(
        refresh: Boolean,
        searchString: String = "",
        downloaded: Boolean = false,
        callback: RegularCallback? = null
    ) {
        // downloaded chooses the source. When it is false, the user's books are fetched with the
        // refresh flag; when it is true, downloaded books are fetched and refresh is not passed
        // on.
        if(downloaded == false){
            repository.fetchUserBooks(refresh, searchString, callback)
        }else{
            repository.fetchDownloadedBooksByUser(
                searchString,
                callback
            )
        }

    }

    /**
     * This behaves like fetchBookList with downloaded set to false.
     */
    fun fetchInitialBooks(
        refresh: Boolean,
        searchString: String = "",
        callback: RegularCallback? = null
    ) {
        repository.fetchUserBooks(refresh, searchString, callback)
    }

    fun getBookListData() : LiveData<List<Book>> {
        return repository.getBookData()
    }

    fun removeSearchedData(downloaded: Boolean) {
        repository.resetList(downloaded)
    }

    fun downloadBook(book: Book, customUrl: String? = null, redownload: Boolean = false) {
        bookDownloadManager.downloadBook(book, customUrl, redownload)
    }

    fun downloadEpub(book: Book, callback: RequestDlEpubCallback) {
        repository.downloadEncryptedEpub(book, callback)
    }

    fun updateBookDownload(
        bookId: Long,
        downloaded: Boolean,
        downloadProgress: Int,
        localPath: String,
        isError: Boolean = false
    ) {
        // Arguments are reordered here, with downloadProgress placed before downloaded, so keep
        // both signatures aligned if either one changes.
        repository.updateBookDownloadProgress(
            bookId,
            downloadProgress,
            downloaded,
            localPath,
            isError
        )
    }

    fun deleteBook(book: Book?, downloadedOnly: Boolean, callback: RequestDeleteBookCallback? = null) {
        repository.deleteBook(book, downloadedOnly, callback)
    }

    fun setDownloadedOnly(downloadedOnly: Boolean) {
        repository.updateDownloadedOnly(downloadedOnly)
    }

    fun getBookDetailsData() : LiveData<Book> {
        return repository.getDetailData()
    }

    /**
     * This takes only a database id and no callback, unlike syncBookDetails, which passes the
     * whole Book and a RegularCallback.
     */
    fun fetchBookDetails(dbId: Long) {
        repository.getBookDetailsByDbId(dbId)
    }

    fun syncBookDetails(book: Book?, callback: RegularCallback?) {
        repository.getBookDetails(book, callback)
    }

    fun removeBookDetailsData(){
        repository.removeBookDetailsData()
    }

    /**
     * Unlike deleteBook, this takes no downloadedOnly flag and no callback.
     */
    fun deleteBookEntirely(book: Book?) {
        repository.deleteBookEntirely(book)
    }

    /**
     * The result may be null, so callers must handle that.
     */
    fun getSchoolYearUid() : String? {
        return repository.getSchoolYearUid()
    }
}
