/*
 * Tells the optional callback it succeeded, then makes allBooks the value of the repository's
 * bookListData.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

suspend fun fetchUserBooksFailureResult(
    callback: RegularCallback?,
    repository: ShelfRepository,
    allBooks: List<Book>
) {
    // onSuccess fires before the stored list is published to bookListData.
    callback?.onSuccess()
    repository.bookListData.value = allBooks
}
