/*
 * Signals success first, then publishes the given books to the repository's bookListData.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

suspend fun fetchAllBooksCoroutine(
    callback: RegularCallback?,
    repository: ShelfRepository,
    allBooks: List<Book>
) {
    callback?.onSuccess()
    repository.bookListData.value = allBooks
}
