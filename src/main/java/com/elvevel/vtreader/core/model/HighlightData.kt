/*
 * Carries one saved highlight, with its text, chapter, offsets and note, and passes it between
 * Android components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, since a parcel holds no field names.
 */
package com.elvevel.vtreader.core.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class HighlightData() : Parcelable {

    var id = 0
    var bookId = 0
    var content: String = ""
    var type: String = ""
    var chapterIndex = 0
    var chapterTitle: String = ""
    var href: String = ""
    var start = 0
    var end = 0
    var rangy: String = ""
    var note: String = ""
    var dateCreated: Date? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        bookId = parcel.readInt()
        // A null string in the parcel becomes empty, which keeps these fields non-null.
        content = parcel.readString()?:""
        type = parcel.readString()?:""
        chapterIndex = parcel.readInt()
        chapterTitle = parcel.readString()?:""
        href = parcel.readString()?:""
        start = parcel.readInt()
        end = parcel.readInt()
        rangy = parcel.readString()?:""
        note = parcel.readString()?:""
        // A missing date was written as 0, so it comes back as the epoch date rather than null.
        dateCreated = Date(parcel.readLong())
    }

    /**
     * With a null parcel, every write is skipped.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(id)
        parcel?.writeInt(bookId)
        parcel?.writeString(content)
        parcel?.writeString(type)
        parcel?.writeInt(chapterIndex)
        parcel?.writeString(chapterTitle)
        parcel?.writeString(href)
        parcel?.writeInt(start)
        parcel?.writeInt(end)
        parcel?.writeString(rangy)
        parcel?.writeString(note)
        parcel?.writeLong(dateCreated?.time?:0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightData> {
        override fun createFromParcel(parcel: Parcel): HighlightData {
            return HighlightData(parcel)
        }

        override fun newArray(size: Int): Array<HighlightData?> {
            return arrayOfNulls(size)
        }
    }
}
