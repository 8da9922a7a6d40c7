/*
 * Lets the book dialog hand the chosen book back for downloading or opening.
 */
package com.elvevel.vsmartschool.modules.shelf

import com.elvevel.vschoolcore.module.shelf.Book

interface ShelfBookDialogCallback {
    fun downloadBook(book: Book)
    fun openBook(book: Book)
}
