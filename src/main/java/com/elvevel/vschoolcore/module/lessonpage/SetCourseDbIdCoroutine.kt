/*
 * Updates course data for a nullable id and notifies the callback on the main dispatcher. A null
 * id skips updateCourseData and reports an error, and any other id ends with a finish notice.
 */
package com.elvevel.vschoolcore.module.lessonpage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LessonPageRepository.setCourseDbIdCoroutine(id: Long?, callback: LessonPageQueryCallback?) {
    if (id == null) {
        withContext(Dispatchers.Main) {
            notifyCourseIdError(callback)
        }

        return;
    }

    updateCourseData(id);

    withContext(Dispatchers.Main) {
        notifyCourseIdFinished(callback);
    };
}
