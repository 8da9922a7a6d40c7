/*
 * Stores a List<String> as a JSON array string and parses it back; on the write side a null list
 * stays SQL NULL.
 */
package com.elvevel.vschoolcore.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {

    @TypeConverter
    fun fromString(string: String?) : List<String>? {
        // The TypeToken keeps the generic element type that erasure would drop, so Gson builds a
        // list of strings.
        val type = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson<List<String>>(string, type)
    }

    @TypeConverter
    fun fromList(list: List<String>?): String? {
        if (list == null) {
            return null
        }

        val gson = Gson()
        return gson.toJson(list)
    }
}
