package com.elvevel.vsmartschool.modules.myenrolledlesson

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

/**
 * Callback interface for Lesson viewer
 */
interface EnrolledLessonAdapterListener {
    /**
     * Callback when user attempts to open a lesson.
     *
     * @param course The Course Lesson that is clicked.
     */
    fun onOpenLesson(course: CourseLesson)
}
