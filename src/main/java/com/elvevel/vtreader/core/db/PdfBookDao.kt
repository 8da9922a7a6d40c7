/*
 * Declares the Room queries on the pdfbook table. Inserts, lookups and deletes are keyed on user
 * name plus path, while the page and password updates are keyed on the row id that a lookup
 * returns.
 */
package com.elvevel.vtreader.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.elvevel.vtreader.core.model.PdfBook

/**
 * The PDF books of the reader (VTBookDatabase.pdfBookModel()), one row per user name and path.
 */
@Dao
interface PdfBookDao {
    @Insert
    fun addPdfBook(pdfBook: PdfBook)

    /**
     * Observable lookup that emits again after any change to pdfbook. getPdfBookByFilePath runs
     * the same query once and blocks the calling thread.
     */
    @Query("SELECT * FROM pdfbook WHERE username = :username AND path = :path")
    fun getPdfBook(username: String, path: String): LiveData<PdfBook>

    @Query("SELECT * FROM pdfbook WHERE username = :username AND path = :path")
    fun getPdfBookByFilePath(username: String, path: String): PdfBook?

    @Query("SELECT COUNT(*) FROM pdfbook WHERE username = :username AND path = :path")
    fun getPdfCount(username: String, path: String): Int

    /**
     * Both updates match only the id column, so a caller needs the row's id from a lookup first.
     * An unknown id changes nothing.
     */
    @Query("UPDATE pdfbook SET currentPage = :currentPage WHERE id = :id")
    fun updateCurrentPage(currentPage: Int, id: Int)

    @Query("UPDATE pdfbook SET password = :password WHERE id = :id")
    fun updatePassword(password: String, id: Int)

    @Query("DELETE FROM pdfbook WHERE username = :username AND path = :path")
    fun deleteBook(username: String, path: String)

    @Query("DELETE FROM pdfbook WHERE id = :id")
    fun deleteBookByById(id: Int)
}
