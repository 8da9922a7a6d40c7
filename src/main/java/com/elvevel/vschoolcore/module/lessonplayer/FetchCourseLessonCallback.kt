/*
 * Callback that delivers a lesson, a list of its sections, one section and one section item, or a
 * failure message that may be null.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface FetchCourseLessonCallback {
    /**
     * Every argument is nullable, so a success call may still carry missing pieces.
     */
    fun onSuccess(courseLesson: CourseLesson?, courseSections:List<CourseSection?>?,courseSection:CourseSection? , sectionItem: SectionItem?)
    fun onFailed(e:String?)
}
