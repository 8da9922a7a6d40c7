/*
 * Declares the callbacks the course outline raises to open, download and delete sections and their
 * items; headerIndex addresses a section, and the second index addresses an item within it.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface OutlineAdapterListener {
    fun onOpenSectionItem(sectionItem: SectionItem?, headerIndex: Int, childIndex: Int)

    fun downloadSection(section: CourseSection?, headerIndex: Int)

    fun downloadItem(sectionItem: SectionItem?, headerIndex: Int, childHeader: Int)

    fun deleteSection(section: CourseSection?)

    fun deleteItem(sectionItem: SectionItem?)
}
