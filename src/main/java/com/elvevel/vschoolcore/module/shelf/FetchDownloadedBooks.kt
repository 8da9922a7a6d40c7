/*
 * Builds one fixed sample Book for the given user, marked downloaded, and inserts it through
 * bookListDao; unlike the fetch functions, it publishes nothing to bookListData.
 */
package com.elvevel.vschoolcore.module.shelf

fun ShelfRepository.fetchDownloadedBooks(userId: Long?) {

    val filteredList: MutableList<Book> = mutableListOf()

    val book: Book = Book()

    book.apply {

        title = "Language in Literature: Afro-Asian Literature"

        authors = "Alex R. Doe, Sam T. Roe, Jordan K. Poe"

        typeName = "ePub File"

        bookId = "23"

        this.userId = userId

        this.size = 10000000

        downloaded = true

    }

    filteredList.add(book)

    bookListDao.insert(book)


}
