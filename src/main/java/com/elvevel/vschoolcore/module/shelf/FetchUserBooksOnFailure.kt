/*
 * Reads the user's stored books from the DAO, then switches to Dispatchers.Main to pass them with
 * the callback to fetchUserBooksFailureResult.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchUserBooksOnFailure(
    repository: ShelfRepository,
    uid: Long?,
    callback: RegularCallback?
) {
    val allBooks = repository.bookListDao.getAllBooksByUserId(uid)
    withContext(Dispatchers.Main) {
        fetchUserBooksFailureResult(callback, repository, allBooks)
    }
}
