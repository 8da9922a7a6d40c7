/*
 * Room entity for the bookmark table. The class-level @TypeConverters makes DateConverter turn
 * both Date columns into a storable value and back. Both dates are nullable, and they stay null on
 * a table-of-contents entry that is never saved.
 */
package com.elvevel.vtreader.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * A bookmark on one page of a PdfBook (table "bookmark": bookId is the book's id, page the
 * 0-based page index). The table of contents is shown with the same class, unsaved.
 */
@Entity(tableName = "bookmark")
@TypeConverters(DateConverter::class)
class PdfBookmark {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    /**
     * The property name differs from its column, so SQL must use bookId.
     */
    @ColumnInfo(name = "bookId")
    var pdfId: Int = 0

    @ColumnInfo(name = "title")
    var title: String = ""

    /**
     * Stored in the column named page.
     */
    @ColumnInfo(name = "page")
    var pageIndex: Int = 0

    @ColumnInfo(name = "dateCreated")
    var dateCreated: Date? = null

    @ColumnInfo(name = "dateModified")
    var dateModified: Date? = null
}
