/*
 * Carries the same fields as VTBookmark plus fileName and filePath, written to a Parcel in a fixed
 * order and rebuilt through CREATOR.
 */
package com.elvevel.vtreader.core.model

import android.os.Parcel
import android.os.Parcelable

class VTDrawing() : Parcelable {
	var id = 0
	var vtBookId = 0
	var chapterTitle = ""
	var href = ""
	var chapterPageIndex = 0
	var subPageIndex = 0
	var fileName = ""
	var filePath = ""
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, with the two file fields last;
	 * a null string becomes empty.
	 */
	constructor(parcel: Parcel) : this() {
		id = parcel.readInt()
		vtBookId = parcel.readInt()
		chapterTitle = parcel.readString() ?: ""
		href = parcel.readString() ?: ""
		chapterPageIndex = parcel.readInt()
		subPageIndex = parcel.readInt()
		fileName = parcel.readString() ?: ""
		filePath = parcel.readString() ?: ""
	}
	
	/**
	 * A new field must go here and in the Parcel constructor at the same position, or every field
	 * read after it gets shifted data.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(vtBookId)
		parcel.writeString(chapterTitle)
		parcel.writeString(href)
		parcel.writeInt(chapterPageIndex)
		parcel.writeInt(subPageIndex)
		parcel.writeString(fileName)
		parcel.writeString(filePath)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<VTDrawing> {
		override fun createFromParcel(parcel: Parcel): VTDrawing {
			return VTDrawing(parcel)
		}
		
		override fun newArray(size: Int): Array<VTDrawing?> {
			return arrayOfNulls(size)
		}
	}
}
