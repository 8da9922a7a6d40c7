/*
 * Room DAO for the vtbook table, where books are looked up by file path and edited by numeric id.
 * The LiveData queries re-emit whenever the table changes. The plain getVtBookItem lookup exists
 * to back deleteBookData, which turns a path into an id before deleting.
 */
package com.elvevel.vtreader.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.elvevel.vtreader.core.model.VTBook

import org.readium.r2_streamer.model.publication.EpubPublication

@Dao
abstract class VTBookDao {

    @Query("SELECT * FROM vtbook WHERE filepath = :filepath")
    abstract fun getVtBook(filepath: String): LiveData<VTBook>

    @Insert
    abstract fun insert(vtBook: VTBook?)

    @Update
    abstract fun update(vtBook: VTBook)

    @Query("DELETE FROM vtbook WHERE id = :id")
    abstract fun deleteBook(id: Int)

    @Query("DELETE FROM vtbook WHERE filepath = :filepath")
    abstract fun deleteBook(filepath: String)

    @Query("SELECT * FROM vtbook WHERE filepath = :filepath")
    abstract fun getVtBookItem(filepath: String): VTBook

    /**
     * Resolves the path to its row, deletes it by id and returns that id, the key the highlight
     * and bookmark DAOs use for their per-book bulk deletes.
     */
    open fun deleteBookData(filepath: String): Int {
        val vtBook = getVtBookItem(filepath)
        deleteBook(vtBook.id)
        return vtBook.id
    }

    @Query("UPDATE vtbook SET chapterIndex = :chapterIndex, pageIndex = :pageIndex  WHERE id = :id")
    abstract fun updateLastPage(id: Int, chapterIndex: Int, pageIndex: Int)

    @Query("SELECT * FROM vtbook")
    abstract fun getAllVTBooksData(): LiveData<List<VTBook>>

    /**
     * Storing an EpubPublication column requires Room to have a type converter registered for that
     * type.
     */
    @Query("UPDATE vtbook SET epubPublication = :epubPublication WHERE id = :id")
    abstract fun updateEpubPublication(id: Int, epubPublication: EpubPublication?)

}
