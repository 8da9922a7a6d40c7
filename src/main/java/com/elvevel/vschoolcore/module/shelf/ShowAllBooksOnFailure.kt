/*
 * Publishes the given list to bookListData without calling any callback.
 */
package com.elvevel.vschoolcore.module.shelf

fun ShelfRepository.showAllBooksFallback(fetchedBooks: List<Book>){

    bookListData.value = fetchedBooks

}
