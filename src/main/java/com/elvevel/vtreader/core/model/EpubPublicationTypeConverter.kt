/*
 * Stores an EpubPublication as Gson JSON text and rebuilds it from that text.
 */
package com.elvevel.vtreader.core.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import org.json.JSONObject
import org.readium.r2_streamer.model.publication.EpubPublication

class EpubPublicationTypeConverter {

    @TypeConverter
    fun toString(publication: EpubPublication?): String? {
        return if (publication == null) null
        else Gson().toJson(publication).toString()
    }

    @TypeConverter
    fun toEpubPublication(value: String?): EpubPublication? {
        // Null or blank text yields null; any other text must be a JSON object, or JSONObject
        // throws.
        return if (value == null || value.isBlank()) null
        else Gson().fromJson(JSONObject(value).toString(), EpubPublication::class.java)

    }

}
