package com.elvevel.vschoolcore.module.lessonpage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setCourseIdBody(id: String?, repository: LessonPageRepository, callback: LessonPageQueryCallback) {
    if (id == null) {
        withContext(Dispatchers.Main, courseIdNotFound(callback))
    } else {
        // The course data is updated before the loaded callback runs on Main; a null id skips the
        // update.
        repository.updateCourseData(id)
        withContext(Dispatchers.Main, courseIdLoaded(callback))
    }
}
