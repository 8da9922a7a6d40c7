/*
 * The callback a lesson row uses to report which lesson was tapped.
 */
package com.elvevel.vsmartschool.modules.lessonlist

import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem

interface LessonListListener {
    fun onOpenLesson(lessonItem: LessonItem)
}
