package com.elvevel.vtreader.core.db.converters

import androidx.room.TypeConverter

import java.util.Date

/**
 * Converter for the date object and Long data type
 */
class DateConverter {
    /**
     * Null maps to null in both directions. Values are milliseconds since the epoch, as used by
     * Date.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date == null) null else date.time
    }
}
