/*
 * Sets the repository's detail value to book, including null.
 */
package com.elvevel.vschoolcore.module.shelf

suspend fun setBookDetailsByDbIdData(shelfRepository: ShelfRepository, book: Book?) {
    shelfRepository.bookDetailsData.value = book
}
