/*
 * Publishes the given list to bookListData, the same as showAllBooksFallback.
 */
package com.elvevel.vschoolcore.module.shelf

fun ShelfRepository.showAllBooks(fetchedBooks: List<Book>){

    bookListData.value = fetchedBooks

}
