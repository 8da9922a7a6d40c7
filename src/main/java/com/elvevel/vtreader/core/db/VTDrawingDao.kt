/*
 * Room DAO for the drawing rows, keyed like the bookmarks by book id, href, chapter page index and
 * sub-page index. Inserts replace a conflicting row. Deletes narrow from a whole book to one href
 * to one sub-page. Reads come either as LiveData, refreshed whenever the vtdrawings table changes,
 * or as plain results computed on the calling thread.
 */
package com.elvevel.vtreader.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvevel.vtreader.core.model.VTDrawing

/**
 * The drawings of the EPUB reader: one row per drawn sub-page, naming the file that holds its
 * strokes.
 */
@Dao
interface VTDrawingDao {

    /**
     * An insert that clashes with an existing key overwrites that row, so saving a sub-page's
     * drawing again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDrawing(vtDrawing: VTDrawing)

    @Delete
    fun deleteDrawing(vtDrawing: VTDrawing)

    @Query("DELETE FROM vtdrawings WHERE vtbook_id = :vtBookId AND href = :href")
    fun deleteAllDrawings(vtBookId: Int, href: String)

    @Query("DELETE FROM vtdrawings WHERE vtbook_id = :vtBookId AND href = :href AND chapter_page_index = :chapterIndex AND sub_page_index = :subIndex")
    fun deleteDrawing(vtBookId: Int, href: String, chapterIndex: Int, subIndex: Int)

    @Query("DELETE FROM vtdrawings WHERE vtbook_id = :vtBookId")
    fun deleteAllDrawingsById(vtBookId: Int)

    @Query("SELECT * FROM vtdrawings WHERE vtbook_id = :vtBookId")
    fun getDrawings(vtBookId: Int): LiveData<List<VTDrawing>>

    /**
     * The LiveData emits null while no row matches.
     */
    @Query("SELECT * FROM vtdrawings WHERE vtbook_id = :vtBookId AND href = :href AND chapter_page_index = :chapterIndex AND sub_page_index = :subIndex")
    fun checkIfDrawingAvailable(vtBookId: Int, href: String, chapterIndex: Int, subIndex: Int): LiveData<VTDrawing>

    /**
     * Matches on chapter index alone, not href, so every sub-page of that chapter is returned.
     */
    @Query("SELECT * FROM vtdrawings WHERE vtbook_id = :vtBookId AND chapter_page_index = :chapterIndex")
    fun checkAllDrawingInChapterData(vtBookId: Int, chapterIndex: Int): LiveData<List<VTDrawing>>

    /**
     * Same query as the LiveData form, but it runs synchronously and returns one snapshot. Room
     * refuses main-thread calls unless the database is built to allow them.
     */
    @Query("SELECT * FROM vtdrawings WHERE vtbook_id = :vtBookId AND chapter_page_index = :chapterIndex")
    fun checkAllDrawingInChapter(vtBookId: Int, chapterIndex: Int): List<VTDrawing>

    @Query("SELECT * FROM vtdrawings WHERE vtbook_id = :vtBookId AND chapter_page_index = :chapterIndex AND sub_page_index = :subIndex")
    fun checkAllDrawingInChapter(vtBookId: Int, chapterIndex: Int, subIndex: Int): VTDrawing
}
