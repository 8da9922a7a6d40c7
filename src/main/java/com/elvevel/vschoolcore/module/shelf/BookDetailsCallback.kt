/*
 * Merges one book's server details into its stored Book row. onResponse moves to the IO
 * dispatcher, reads the row by the constructor's book id, copies the server fields over it,
 * adjusts downloadState, saves it, re-reads it and then, on the main thread, sets
 * shelfRepository.bookDetailsData and calls onSuccess. Both onFailure and a response without data
 * go to getBookDetailsOnFailure on the main thread, and nothing is written in either case.
 */
package com.elvevel.vschoolcore.module.shelf

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.GetBookQuery
import com.elvevel.vschoolcore.module.login.RegularCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class BookDetailsCallback(callback: RegularCallback?, val shelfRepository: ShelfRepository, private val book: Book) : ApolloCall.Callback<GetBookQuery.Data>() {

    private val callback: RegularCallback? = callback

    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Book Details Error ${e.message}")
        CoroutineScope(Dispatchers.Main).launch {
            getBookDetailsOnFailure(callback, e)
        }
    }

    override fun onResponse(response: Response<GetBookQuery.Data>) {
        Timber.d("Book is found! Syncing it.")
        // The DAO read and update run on IO, and every hand-back to the callback goes through
        // withContext(Main).
        CoroutineScope(Dispatchers.IO).launch {
            val parsedBook = response.data?.vIM_getBook
            if (parsedBook == null) {
                withContext(Dispatchers.Main) {
                    // A response without vIM_getBook counts as a failure, reported with a new
                    // ApolloException.
                    getBookDetailsOnFailure(callback, ApolloException("Book details response has no data"))
                }
                return@launch
            }
            // The lookup uses the local id of the constructor's book, not any id from the
            // response, and gives null when no row exists.
            val existingBook = shelfRepository.bookListDao.getBookByDbId(book.id)
            // Each field is copied even when it is null.
            existingBook?.title = parsedBook?.title
            existingBook?.authors = parsedBook?.author
            existingBook?.updateddAt = parsedBook?.updated_at
            existingBook?.deletedAt = parsedBook?.deleted_at
            existingBook?.coverUrl = parsedBook?.cover_url
            existingBook?.publisher = parsedBook?.publisher
            existingBook?.createdAt = parsedBook?.created_at

            // the file changed, so the local copy needs to be downloaded again
            if (existingBook?.fileUrl != parsedBook?.file_url)
                existingBook?.downloadState = 6

            // This runs after the state 6 check and reads the deletedAt just copied from the
            // server, so a downloaded book with a non-empty deletedAt ends with 5 instead of 6.
            if (existingBook != null && existingBook.isDownloaded && existingBook.deletedAt.isNullOrEmpty() == false) //if the book was deleted
                existingBook.downloadState = 5

            existingBook?.fileUrl = parsedBook?.file_url

            if (existingBook != null) {
                shelfRepository.bookListDao.update(existingBook)
                // The row is read again after the update, so the LiveData gets what the DAO
                // returns rather than the edited object.
                val updatedBook = shelfRepository.bookListDao.getBookByDbId(book.id)
                withContext(Dispatchers.Main) {
                    shelfRepository.bookDetailsData.value = updatedBook
                    callback?.onSuccess()
                }
            } else {
                // When there is no local row, nothing is saved or published, but onSuccess is
                // still called.
                withContext(Dispatchers.Main) {
                    callback?.onSuccess()
                }
            }

        }
    }
}
