/*
 * Lets DiffUtil compare outline rows, one per CourseSection, where each row also shows that
 * section's items. Identity rests on the section id alone. The content test checks the section's
 * own fields and then walks its item list through areItemsShownTheSame, so a change in a single
 * item rebinds the whole section row.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

/**
 * Rows match by section id. A row is rebound when something it shows changes: the section's name, description,
 * description file and download state, or the name, type, download state and progress, or downloaded content of
 * one of its items.
 */
class OutlineDiffUtilCallback : DiffUtil.ItemCallback<CourseSection>() {
    override fun areItemsTheSame(oldItem: CourseSection, newItem: CourseSection): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CourseSection, newItem: CourseSection): Boolean {
        return (oldItem.name == newItem.name
                && oldItem.description == newItem.description
                && oldItem.descriptionLocalPath == newItem.descriptionLocalPath
                && oldItem.isDownloaded == newItem.isDownloaded
                && oldItem.downloadState == newItem.downloadState
                && areItemsShownTheSame(oldItem.items, newItem.items))
    }

    private fun areItemsShownTheSame(oldItems: List<SectionItem>?, newItems: List<SectionItem>?): Boolean {
        // Null or differently sized lists are settled by ==: two nulls are equal, one null is not,
        // and lists of sizes 2 and 3 always differ.
        if (oldItems == null || newItems == null || oldItems.size != newItems.size)
            return oldItems == newItems
        // Equal-size lists are compared pairwise by position, so the same items in a new order
        // count as a change; all() stops at the first differing pair and returns true for two
        // empty lists.
        return oldItems.indices.all { i ->
            val oldItem = oldItems[i]
            val newItem = newItems[i]
            (oldItem.id == newItem.id
                    && oldItem.name == newItem.name
                    && oldItem.sectionItemTypeId == newItem.sectionItemTypeId
                    && oldItem.sectionItemTypeName == newItem.sectionItemTypeName
                    && oldItem.downloadState == newItem.downloadState
                    && oldItem.downloadProgress == newItem.downloadProgress
                    && oldItem.itemContent?.isDownloaded == newItem.itemContent?.isDownloaded)
        }
    }
}
