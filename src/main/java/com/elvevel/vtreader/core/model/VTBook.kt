/*
 * Describes one book both as a Room row in book_info and as a Parcelable passed between
 * components. Room generates the integer key, while vt_book_id carries a separate string id that
 * must be unique across rows. Only the key and the seven string fields travel in a parcel, so a
 * book rebuilt from one keeps the default type, position and publication.
 */
package com.elvevel.vtreader.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.readium.r2_streamer.model.publication.EpubPublication

@Entity(tableName = "book_info", indices = [Index(value = ["vt_book_id"], unique = true)])
class VTBook() : Parcelable {

    /**
     * With autoGenerate, an id of 0 counts as unset, so inserting a new book gets a fresh key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "book_id")
    var id: Int = 0

    @ColumnInfo(name = "vt_book_id")
    var bookId: String? = ""

    @ColumnInfo(name = "book_title")
    var title: String? = ""

    @ColumnInfo(name = "book_filename")
    var filename: String? = ""

    @ColumnInfo(name = "book_filepath")
    var filepath: String? = ""

    @ColumnInfo(name = "book_type")
    var bookType: Type = Type.EPUB

    @ColumnInfo(name = "book_password")
    var password: String? = ""

    @ColumnInfo(name = "book_last_chapter_index")
    var lastChapterIndex: Int = 0

    @ColumnInfo(name = "book_last_page_index")
    var lastPageIndex: Int = 0

    @ColumnInfo(name = "user_id")
    var userId: String? = ""

    @ColumnInfo(name = "device_id")
    var deviceId: String? = ""

    /**
     * Room cannot store this object directly; a type converter such as
     * EpubPublicationTypeConverter turns it into JSON text.
     */
    @ColumnInfo(name = "epub_publication")
    var epubPublication: EpubPublication? = null

    /**
     * Reads in the order writeToParcel writes, so changing one side needs the same change on the
     * other.
     */
    constructor(parcel: Parcel) : this() {
        this.id = parcel.readInt()
        this.bookId = parcel.readString()
        this.title = parcel.readString()
        this.filename = parcel.readString()
        this.filepath = parcel.readString()
        this.password = parcel.readString()
        this.userId = parcel.readString()
        this.deviceId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(bookId)
        parcel.writeString(title)
        parcel.writeString(filename)
        parcel.writeString(filepath)
        parcel.writeString(password)
        parcel.writeString(userId)
        parcel.writeString(deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VTBook> {
        override fun createFromParcel(parcel: Parcel): VTBook {
            return VTBook(parcel)
        }

        override fun newArray(size: Int): Array<VTBook?> {
            return arrayOfNulls(size)
        }
    }
}
