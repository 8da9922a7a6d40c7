/*
 * Replaces bookListData's value with the given list and notifies no callback.
 */
package com.elvevel.vschoolcore.module.shelf

suspend fun fetchUserBooksSetList3(repository: ShelfRepository, allBooks: List<Book>) {
    repository.bookListData.value = allBooks
}
