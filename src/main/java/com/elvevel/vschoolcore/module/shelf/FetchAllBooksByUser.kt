/*
 * Queries the user's books, publishes a non-empty result on the main thread, then always calls
 * deleteOldData.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShelfRepository.fetchAllBooksByUser(searchString: String?, userId: Long?, callback: RegularCallback?) {

    // Empty and null search strings both reach the DAO as null.
    val fetchedBooks: List<Book>? = if (searchString.isNullOrEmpty()) bookListDao.getAllBooksByUserId(userId, null, true)
        else bookListDao.getAllBooksByUserId(userId, searchString, true)

    if (!fetchedBooks.isNullOrEmpty()){

        withContext(Dispatchers.Main) {

            // The callback fires before bookListData changes.
            callback?.onSuccess()
            bookListData.value = fetchedBooks

        }

    }

    deleteOldData()


}
