/*
 * A Room entity whose id is only the local row key; with autoGenerate, an id of 0 makes Room
 * assign a new one on insert.
 */
package com.elvevel.vschoolcore.module.lessonpage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One item content type (Audio, Video, Article ...) from the server, looked up by its server id (typeId, column item_id).
 */
@Entity(tableName = "course_section_items_content_type")
class ItemContentType {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "item_id")
    var typeId: String? = null

    var name: String? = null
}
