/*
 * Stores a converted course when it is non-null, then calls onFinish on the main dispatcher
 * whether or not anything was stored.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LessonPageRepository.fetchCourseModulesStore(
    course: CourseLesson?,
    callback: LessonPageQueryCallback?
) {
    //store
    if (course != null) {
        storeLessonToDB(course)
    }

    withContext(Dispatchers.Main) {
        callback?.onFinish()
    }
}
