/*
 * Reads and writes three lookup tables of type records, for section items, resources and item
 * contents, each searched by its item_id. Each table has the same set of calls: a single lookup, a
 * LiveData list that re-emits after table changes, a plain list, and single, batch and update
 * writes.
 */
package com.elvevel.vschoolcore.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.elvevel.vschoolcore.module.lessonpage.model.ItemContentType
import com.elvevel.vschoolcore.module.lessonpage.model.ResourceItemType
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType

@Dao
interface ItemTypeDao {
    /**
     * If item_id repeats, LIMIT 1 returns the first matching row; a null id matches nothing.
     */
    @Query("SELECT * FROM course_section_items_type WHERE item_id = :id LIMIT 1")
    fun getSectionTypeByItemId(id: String?): SectionItemType?

    @Query("SELECT * FROM course_item_resource_type WHERE item_id = :id LIMIT 1")
    fun getResourceTypeByItemId(id: String?): ResourceItemType?

    @Query("SELECT * FROM course_section_items_content_type WHERE item_id = :id LIMIT 1")
    fun getContentTypeByItemId(id: String?): ItemContentType?

    @Query("SELECT * FROM course_section_items_type")
    fun getSectionItemTypesData(): LiveData<MutableList<SectionItemType>>

    @Query("SELECT * FROM course_section_items_type")
    fun getSectionItemTypes(): MutableList<SectionItemType>

    /**
     * The insert uses the default abort strategy, so a duplicate primary key throws.
     */
    @Insert
    fun insertSectionItemType(sectionItemType: SectionItemType?)

    /**
     * Room inserts the batch in one transaction, so one conflict rolls all of them back.
     */
    @Insert
    fun insertAllSectionItemTypes(vararg sectionItemType: SectionItemType?)

    /**
     * Matches by primary key, and no row changes if none matches.
     */
    @Update
    fun updateSectionItemType(sectionItemType: SectionItemType?)

    @Query("SELECT * FROM course_item_resource_type")
    fun getResourceItemTypesData(): LiveData<MutableList<ResourceItemType>>

    @Query("SELECT * FROM course_item_resource_type")
    fun getResourceItemTypes(): MutableList<ResourceItemType>

    @Insert
    fun insertResourceItemType(itemResourceType: ResourceItemType?)

    @Insert
    fun insertAllResourceItemTypes(vararg resourceItemType: ResourceItemType?)

    @Update
    fun updateResourceItemType(itemResourceType: ResourceItemType?)

    @Query("SELECT * FROM course_section_items_content_type")
    fun getItemContentTypesData(): LiveData<MutableList<ItemContentType>>

    @Query("SELECT * FROM course_section_items_content_type")
    fun getItemContentTypes(): MutableList<ItemContentType>

    @Insert
    fun insertItemContentType(itemContentType: ItemContentType?)

    @Insert
    fun insertAllItemContentTypes(vararg itemContentType: ItemContentType?)

    @Update
    fun updateItemContentType(itemContentType: ItemContentType?)
}
