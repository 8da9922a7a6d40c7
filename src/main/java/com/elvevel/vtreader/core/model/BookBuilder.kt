/*
 * Collects book fields through chained setters, each of which stores one value and returns the
 * same builder; build then copies them into a fresh VTBook. Fields never set stay as empty
 * strings, and the type stays EPUB. VTBook fields with no setter here keep VTBook's own defaults.
 * Each build call makes a new object, so one builder can produce several books.
 */
package com.elvevel.vtreader.core.model

class BookBuilder {
    private var bookId: String = ""
    private var title: String = ""
    private var filename: String = ""
    private var filepath: String = ""
    private var bookType: Type = Type.EPUB

    private var password = ""
    private var username = ""
    private var deviceId = ""

    fun bookId(bookId: String): BookBuilder {
        this.bookId = bookId
        return this
    }

    fun title(title: String): BookBuilder {
        this.title = title
        return this
    }

    fun filename(title: String): BookBuilder {
        this.filename = title
        return this
    }

    fun filepath(title: String): BookBuilder {
        this.filepath = title
        return this
    }

    fun bookType(type: Type): BookBuilder {
        this.bookType = type
        return this
    }

    fun password(password: String): BookBuilder {
        this.password = password
        return this
    }

    /**
     * Stored as username, but build copies it into VTBook.userId.
     */
    fun userId(username: String): BookBuilder {
        this.username = username
        return this
    }

    fun deviceId(deviceId: String): BookBuilder {
        this.deviceId = deviceId
        return this
    }

    fun build(): VTBook {
        val vtBook = VTBook()
        vtBook.bookId = bookId
        vtBook.title = title
        vtBook.filename = filename
        vtBook.filepath = filepath
        vtBook.bookType = bookType
        vtBook.password = password
        vtBook.userId = username
        vtBook.deviceId = deviceId

        return vtBook
    }

}
