/*
 * Reloads the user's stored books from the local DAO, then switches to Dispatchers.Main to hand
 * them to fetchUserBooksFallbackResult together with the callback.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchUserBooksFallback(
    repository: ShelfRepository,
    uid: Long?,
    callback: RegularCallback?
) {
    // A null uid goes to the DAO unchanged.
    val allBooks = repository.bookListDao.getAllBooksByUserId(uid)
    withContext(Dispatchers.Main) {
        fetchUserBooksFallbackResult(callback, repository, allBooks)
    }
}
