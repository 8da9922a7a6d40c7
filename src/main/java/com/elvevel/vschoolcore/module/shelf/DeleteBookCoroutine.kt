/*
 * Removes a book's downloaded files, marks its database row as not downloaded, refreshes either
 * the full or the downloaded-only list, then reports completion on the main thread.
 */
package com.elvevel.vschoolcore.module.shelf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun deleteBookCoroutine(
    book: Book,
    repository: ShelfRepository,
    downloadedOnly: Boolean,
    callback: RequestDeleteBookCallback?
) {
    Timber.d("deleted book: ${book.folderPath}")
    repository.folderManager.deleteFile(book.folderPath)
    // If no row exists for this id, the function ends here, so the list is not refreshed and the
    // callback is not called.
    val thisBook = repository.bookListDao.getBookByDbId(book.id) ?: return
    thisBook.downloadState = 0
    thisBook.downloaded = false
    repository.bookListDao.update(thisBook)
    if (!downloadedOnly) {
        repository.updateBookList()
    }else{
        repository.fetchDownloadedBooksByUser("")
    }
    Timber.v("Book Deletion Success! ${book.title}")
    withContext(Dispatchers.Main) {
        callback?.onFinish()
    }
}
