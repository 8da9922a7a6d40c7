/*
 * Room DAO for the bookmark table, where each row ties a bookId to a page. The two deleteBookmark
 * overloads differ: one deletes by the entity's primary key, the other by bookId and page
 * together.
 */
package com.elvevel.vtreader.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.elvevel.vtreader.core.model.PdfBookmark

@Dao
interface PdfBookmarkDao {
    @Insert
    fun insertBookmark(pdfBookmark: PdfBookmark)

    @Update
    fun updateBookmark(pdfBookmark: PdfBookmark)


    @Delete
    fun deleteBookmark(pdfBookmark: PdfBookmark)

    @Query("DELETE FROM bookmark WHERE bookId = :bookId")
    fun deleteAllBookmarksById(bookId: Int)

    @Query("DELETE FROM bookmark WHERE bookId = :bookId AND page = :index")
    fun deleteBookmark(bookId: Int, index: Int)

    /**
     * Returns null when the given page of the book has no bookmark.
     */
    @Query("SELECT * FROM bookmark WHERE bookId = :bookId AND page = :index")
    fun getBookmark(bookId: Int, index: Int): PdfBookmark?

    @Query("SELECT * from bookmark WHERE bookId = :bookId")
    fun getBookmarks(bookId: Int): LiveData<List<PdfBookmark>>
}
