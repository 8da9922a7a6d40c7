/*
 * Loads a course lesson by its database id, along with its sections, each filled with its items,
 * and picks the section and item the player should open. Lookups go through courseLessonDao in
 * order. The first missing piece (id, lesson, sections, or items of the chosen section) ends the
 * call with its own onFailed message. Callbacks run on the main thread, while the queries run in
 * the caller's context.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LessonPlayerRepository.fetchCourseAndModules(
    id: Long?, moduleIndex: Int, sectionItemIndex: Int,
    callback: FetchCourseLessonCallback?
) {
    if (id != null) {
        appPreference.id
        val courseLesson = courseLessonDao.getCourseLessonByDbId(id)
        if (courseLesson != null) {
            val sections = courseLessonDao.getModulesById(courseLesson.getId())
            if (sections != null && sections.size>0) {
                //get section items
                var section: CourseSection?
                var sectionItem: SectionItem?
                var sectionItems: List<SectionItem>?
                //load the items of every section and attach them to it
                for (i in sections.indices) {
                    section = sections[i]
                    sectionItems = courseLessonDao.getSectionItemsById(section.id)
                    // Items are attached to every section so that onSuccess receives the complete
                    // outline, not only the current section.
                    section.items=sectionItems
                }

                //now get the current section and section items
                val sectionIndex = if (moduleIndex < sections.size) moduleIndex else 0
                val currentSection = sections[sectionIndex]
                sectionItems =courseLessonDao.getSectionItemsById(currentSection.id)

                if (sectionItems!= null && sectionItems.size>0)
                {
                    // The item uses the same fallback: sectionItemIndex 7 with 5 items selects
                    // item 0.
                    val sectionItemIndex2 = if (sectionItemIndex < sectionItems.size) sectionItemIndex else 0
                    sectionItem = sectionItems[sectionItemIndex2]
                    // populateSectionItem turns the chosen item's id into the subject passed to
                    // onSuccess.
                    val subject = populateSectionItem(sectionItem?.id)
                    withContext(Dispatchers.Main){
                        callback?.onSuccess(courseLesson, sections, currentSection, subject)
                    }

                } else {
                    withContext(Dispatchers.Main){
                        callback?.onFailed("NULL SECTIONS ITEMS!!!")
                    }
                }
            } else {
                withContext(Dispatchers.Main){
                    callback?.onFailed("NULL SECTIONS!!!")
                }

            }
        } else {
            withContext(Dispatchers.Main){

                callback?.onFailed("NULL COURSE LESSON!!!")
            }

        }

    } else {
        withContext(Dispatchers.Main){
            callback?.onFailed("NULL ID!!!")
        }

    }

}
