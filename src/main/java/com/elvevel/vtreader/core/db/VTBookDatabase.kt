/*
 * Ties six entity classes and three type converters into one Room database at schema version 1.
 * VTBookDatabase_Impl supplies the DAO accessors and checks the stored tables against these
 * entities each time the file is opened.
 */
package com.elvevel.vtreader.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.elvevel.vtreader.core.model.BookTypeConverter
import com.elvevel.vtreader.core.model.DateConverter
import com.elvevel.vtreader.core.model.EpubPublicationTypeConverter
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.PdfBook
import com.elvevel.vtreader.core.model.PdfBookmark
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.model.VTBookmark
import com.elvevel.vtreader.core.model.VTDrawing

/**
 * The reader's own database ("vtbook_db", built by the reader's core modules): the EPUB books with
 * their bookmarks, drawings and highlights, and the PDF books with their bookmarks.
 */
@Database(entities = [VTBook::class, VTBookmark::class, VTDrawing::class, HighlightData::class,
    PdfBook::class, PdfBookmark::class], version = 1, exportSchema = false)
/**
 * Registered at database level, so every DAO and entity can use these converters for its column
 * types.
 */
@TypeConverters(BookTypeConverter::class, EpubPublicationTypeConverter::class, DateConverter::class)
abstract class VTBookDatabase : RoomDatabase() {

    /**
     * Each accessor is implemented in VTBookDatabase_Impl, where the DAO is created on the first
     * call and the same instance is returned afterwards.
     */
    abstract fun vtBookModel(): VTBookDao
    abstract fun vtBookmarkModel(): VTBookmarkDao
    abstract fun vtDrawingModel(): VTDrawingDao
    abstract fun vtHighlightModel(): VTHighlightDao
    abstract fun pdfBookModel(): PdfBookDao
    abstract fun pdfBookmarkModel(): PdfBookmarkDao
}
