/*
 * Receives the shelf list's tap and long-press actions, each with the pressed book.
 */
package com.elvevel.vsmartschool.modules.shelf

import com.elvevel.vschoolcore.module.shelf.Book

interface ShelfListCallback {
    fun openBook(item: Book?)
    fun deleteBook(item: Book?)
    fun updateBook(item: Book?)
    fun outdatedBook(item: Book?)
}
