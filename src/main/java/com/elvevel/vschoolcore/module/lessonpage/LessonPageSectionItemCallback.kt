/*
 * Listener for loading a course section: start, error text, or the nullable section with its index
 * and first/last page flags.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection

interface LessonPageSectionItemCallback {
    fun onStart()
    fun onError(e: String)
    fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean)
}
