/*
 * Room entity for the pdfbook table. Every property has a default, so Room can build the object
 * with the no-argument constructor and then set each column. The string columns are nullable but
 * start as empty text. Both page counters start at 0.
 */
package com.elvevel.vtreader.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A PDF opened by one user, found again by user name and file path; it keeps the page the reader
 * was on and the password that opened the file. Bookmarks point at it through their bookId.
 */
@Entity(tableName = "pdfbook")
class PdfBook {

    /**
     * With autoGenerate, an id of 0 tells Room to assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "title")
    var title: String? = ""

    @ColumnInfo(name = "fileName")
    var fileName: String? = ""

    @ColumnInfo(name = "username")
    var username: String? = ""

    @ColumnInfo(name = "path")
    var path: String? = ""

    @ColumnInfo(name = "password")
    var password: String? = ""

    @ColumnInfo(name = "totalPages")
    var totalPages: Int = 0

    /**
     * Starts at 0 for a book that has not been read yet.
     */
    @ColumnInfo(name = "currentPage")
    var currentPage: Int = 0
}
