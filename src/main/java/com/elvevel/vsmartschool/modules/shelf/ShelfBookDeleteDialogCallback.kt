/*
 * Receives the action the user picks in ShelfBookDeleteDialog for the given book.
 */
package com.elvevel.vsmartschool.modules.shelf

import com.elvevel.vschoolcore.module.shelf.Book

interface ShelfBookDeleteDialogCallback {
    fun update(book: Book)
    fun delete(book: Book)
    fun deleteEntirely(book: Book)
}
