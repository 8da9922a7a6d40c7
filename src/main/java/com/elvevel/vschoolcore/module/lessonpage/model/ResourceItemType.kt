package com.elvevel.vschoolcore.module.lessonpage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One item resource type (Attachment ...) from the server, looked up by its server id (typeId, column item_id).
 */
@Entity(tableName = "course_item_resource_type")
class ResourceItemType {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "item_id")
    var typeId: String? = null

    var name: String? = null
}
