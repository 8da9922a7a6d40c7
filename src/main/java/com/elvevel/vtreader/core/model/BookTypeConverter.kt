/*
 * Maps Type to stored integers and back for Room; values outside 0 to 2 read as UNKNOWN, and
 * UNKNOWN writes -1, which reads back as UNKNOWN.
 */
package com.elvevel.vtreader.core.model

import androidx.room.TypeConverter

class BookTypeConverter {

    @TypeConverter
    fun toBookType(value: Int): Type {
        return when(value) {
            0 -> Type.EPUB
            1 -> Type.PDF
            2 -> Type.VIBE
            else -> Type.UNKNOWN
        }
    }

    @TypeConverter
    fun toInt(bookType: Type): Int {
        return when(bookType) {
            Type.EPUB -> 0
            Type.PDF -> 1
            Type.VIBE -> 2
            else -> -1
        }
    }


}
