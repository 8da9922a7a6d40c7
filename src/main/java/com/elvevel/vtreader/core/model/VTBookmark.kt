/*
 * Carries a record of id, vtBookId, chapter title, href and two page indices, and makes it
 * Parcelable so Android can pass it between components. The Parcel constructor and writeToParcel
 * share one field order, and CREATOR relies on it to rebuild instances.
 */
package com.elvevel.vtreader.core.model

import android.os.Parcel
import android.os.Parcelable

class VTBookmark() : Parcelable {

	var id = 0
	var vtBookId = 0
	var chapterTitle = ""
	var href = ""
	var chapterPageIndex = 0
	var subPageIndex = 0

	/**
	 * A null string in the parcel becomes an empty string, so the text fields are never null.
	 */
	constructor(parcel: Parcel) : this() {
		id = parcel.readInt()
		vtBookId = parcel.readInt()
		chapterTitle = parcel.readString() ?: ""
		href = parcel.readString() ?: ""
		chapterPageIndex = parcel.readInt()
		subPageIndex = parcel.readInt()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(vtBookId)
		parcel.writeString(chapterTitle)
		parcel.writeString(href)
		parcel.writeInt(chapterPageIndex)
		parcel.writeInt(subPageIndex)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<VTBookmark> {
		override fun createFromParcel(parcel: Parcel): VTBookmark {
			return VTBookmark(parcel)
		}

		override fun newArray(size: Int): Array<VTBookmark?> {
			return arrayOfNulls(size)
		}
	}
}
