/*
 * Loads a course id into the repository and reports the outcome through the query callback on the
 * main thread. A null id skips the repository and signals an error instead.
 */
package com.elvevel.vschoolcore.module.lessonpage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setCourseIdBody(id: String?, repository: LessonPageRepository, callback: LessonPageQueryCallback) {
    if (id == null) {
        withContext(Dispatchers.Main, courseIdNotFound(callback))
    } else {
        // This update finishes on the caller's dispatcher before the switch to Main, so the
        // callback is notified only after it returns.
        repository.updateCourseData(id)
        withContext(Dispatchers.Main, courseIdLoaded(callback))
    }
}

// Coroutine blocks for setCourseIdBody, in the form of browseCourseSectionItemFailure.
fun courseIdNotFound(callback: LessonPageQueryCallback?): suspend CoroutineScope.() -> Unit = {
    notifyCourseIdError(callback)
}

fun courseIdLoaded(callback: LessonPageQueryCallback?): suspend CoroutineScope.() -> Unit = {
    notifyCourseIdFinished(callback)
}
