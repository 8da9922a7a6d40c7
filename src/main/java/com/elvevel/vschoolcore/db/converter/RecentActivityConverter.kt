/*
 * Serializes RecentActivity to JSON text with Gson so it fits in one column, and parses that text
 * back; each call builds its own Gson.
 */
package com.elvevel.vschoolcore.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity

class RecentActivityConverter {

    @TypeConverter
    fun fromRecentActivity(activity: RecentActivity?): String {
        return Gson().toJson(activity)
    }

    @TypeConverter
    fun fromString(string: String?): RecentActivity? {
        return Gson().fromJson(string, RecentActivity::class.java)
    }
}
