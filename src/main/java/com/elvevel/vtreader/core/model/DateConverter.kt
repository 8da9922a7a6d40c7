/*
 * Converts Date to epoch milliseconds and back for Room, and null passes through as null in both
 * directions.
 */
package com.elvevel.vtreader.core.model

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date == null) null else date.time
    }

}
