/*
 * Reads and writes rows of the books table for one user. Reads hide rows whose deletedAt is set
 * and list the newest createdAt first. Searches match substrings of the title or of the type name.
 */
package com.elvevel.vschoolcore.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.elvevel.vschoolcore.module.shelf.Book

@Dao
interface BookListDao {
    /**
     * Returns the new rowid; because id is the INTEGER primary key, this is the id that
     * getBookByDbId takes.
     */
    @Insert
    fun insert(book: Book?): Long

    @Update
    fun update(book: Book?)

    @Delete
    fun delete(book: Book?)

    @Query("SELECT * FROM books WHERE userId = :userId AND deletedAt IS NULL ORDER BY createdAt DESC")
    fun getAllBooksByUserId(userId: Long?): List<Book>

    /**
     * A null search makes the pattern NULL, so no row matches; an empty search matches every
     * non-null title.
     */
    @Query("SELECT * FROM books WHERE userId = :userId AND (title LIKE '%' || :search || '%') AND deletedAt IS NULL ORDER BY createdAt DESC")
    fun getAllBooksByUserId(userId: Long?, search: String?): List<Book>

    @Query("SELECT * FROM books WHERE userId = :userId AND (title LIKE '%' || :search || '%' OR typeName LIKE '%' || :search || '%') AND isDownloaded = (:isDownloaded) AND deletedAt IS NULL ORDER BY createdAt DESC")
    fun getAllBooksByUserId(userId: Long?, search: String?, isDownloaded: Boolean): List<Book>

    /**
     * Room binds isDownloaded as 1 or 0.
     */
    @Query("SELECT * FROM books WHERE userId = :userId AND isDownloaded = (:isDownloaded) AND deletedAt IS NULL ORDER BY createdAt DESC")
    fun getDownloadedBooksByUserId(userId: Long?, isDownloaded: Boolean): List<Book>

    @Query("SELECT * FROM books WHERE userId = :userId AND bookId = :bookId AND deletedAt IS NULL LIMIT 1")
    fun getBookByUserId(userId: Long?, bookId: String?): Book?

    @Query("SELECT * FROM books WHERE userId = :userId AND isDownloaded = :isDownloaded AND downloadState = :downloadStatus AND deletedAt IS NULL ORDER BY createdAt DESC")
    fun getAllBooksByUserIdAndStatus(userId: Long?, isDownloaded: Boolean, downloadStatus: Int): List<Book>

    /**
     * Looks up by primary key without the deletedAt filter, so soft-deleted books are returned
     * too.
     */
    @Query("SELECT * FROM books WHERE id = :dbId")
    fun getBookByDbId(dbId: Long): Book?
}
