/*
 * Deletes a book's folder and its database row, then refreshes the list chosen by the repository's
 * downloadedOnly flag; a null book does nothing.
 */
package com.elvevel.vschoolcore.module.shelf

import timber.log.Timber

suspend fun deleteBookEntirelyCoroutine(book: Book?, repository: ShelfRepository) {
    Timber.d("deleted book entirely: ${book?.folderPath}")
    book?.run {
        repository.folderManager.deleteFile(folderPath)
        repository.bookListDao.delete(this)

        if (!repository.downloadedOnly) {
            repository.updateBookList()
        }else {
            repository.fetchDownloadedBooksByUser("")
        }
    }
}
