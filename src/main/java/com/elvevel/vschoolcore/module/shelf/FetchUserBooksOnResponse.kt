/*
 * Converts a server AssignedBooksReturn into books and saves them to the database. It then reads
 * the books back for the uid, filtered by searchString when one is given. The list goes out on
 * Dispatchers.Main through either the search-result or the all-books result function.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.models.AssignedBooksReturn
import com.elvevel.vschoolcore.module.login.RegularCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchUserBooksOnResponse(
    repository: ShelfRepository,
    userBooks: AssignedBooksReturn,
    searchString: String?,
    uid: Long?,
    callback: RegularCallback?
) {
    val list = repository.convertAllBooks(userBooks)
    repository.saveAllBooksToDB(list)

    // Null and empty strings take the unfiltered branch; any other text, even a single space,
    // filters.
    if (searchString.isNullOrEmpty().not()) {
        // Search results are treated as one page, so both the page count and the current page are
        // reset to 1.
        repository.totalPages = 1
        repository.page = 1
        // The text is wrapped in % signs, e.g. "math" becomes "%math%".
        val allBooks = repository.bookListDao.getAllBooksByUserId(uid, "%$searchString%")
        withContext(Dispatchers.Main) {
            fetchUserBooksSearchResult(callback, repository, allBooks)
        }
    } else {
        val allBooks = repository.bookListDao.getAllBooksByUserId(uid)
        withContext(Dispatchers.Main) {
            fetchUserBooksAllResult(callback, repository, allBooks)
        }
    }
}
