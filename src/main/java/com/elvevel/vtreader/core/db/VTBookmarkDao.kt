/*
 * Room DAO for the EPUB bookmarks, keyed by book id, chapter href, chapter page index and sub-page
 * index. Deletes work at three widths: one sub-page, every sub-page of one href, or the whole
 * book. The two reads return LiveData, which Room runs off the main thread and re-emits whenever
 * the vtbookmarks table changes.
 */
package com.elvevel.vtreader.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvevel.vtreader.core.model.VTBookmark

/**
 * The bookmarks of the EPUB reader, one row per bookmarked sub-page of a chapter.
 */
@Dao
interface VTBookmarkDao {

    /**
     * REPLACE means an insert that clashes with an existing key overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addBookmark(bookmark: VTBookmark)

    @Delete
    fun deleteBookmark(bookmark: VTBookmark)

    @Query("DELETE FROM vtbookmarks WHERE vtbook_id = :bookId AND href = :href")
    fun deleteAllBookmarks(bookId: Int, href: String)

    @Query("DELETE FROM vtbookmarks WHERE vtbook_id = :bookId AND href = :href AND chapter_page_index = :chapterIndex AND sub_page_index = :subPageIndex")
    fun deleteBookmark(bookId: Int, href: String, chapterIndex: Int, subPageIndex: Int)

    @Query("DELETE FROM vtbookmarks WHERE vtbook_id = :id")
    fun deleteAllBookmarksById(id: Int)

    @Query("SELECT * FROM vtbookmarks WHERE vtbook_id = :bookId")
    fun getBookmarks(bookId: Int): LiveData<List<VTBookmark>>

    /**
     * Emits 0 when the sub-page has no bookmark, so any non-zero count means the sub-page is
     * bookmarked.
     */
    @Query("SELECT COUNT(1) FROM vtbookmarks WHERE vtbook_id = :bookId AND href = :href AND chapter_page_index = :chapterIndex AND sub_page_index = :subPageIndex")
    fun checkIfBookmarkAvailable(bookId: Int, href: String, chapterIndex: Int, subPageIndex: Int): LiveData<Int>
}
