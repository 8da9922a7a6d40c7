/*
 * Replaces the repository's book list value with books, including null.
 */
package com.elvevel.vschoolcore.module.shelf

suspend fun setAllBooksData(shelfRepository: ShelfRepository, books: List<Book>?) {
    shelfRepository.bookListData.value = books
}
