/*
 * Updates course data for a known numeric id, then reports completion to the callback on the main
 * dispatcher.
 */
package com.elvevel.vschoolcore.module.lessonpage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LessonPageRepository.setCourseByLongIdCoroutine(id: Long, callback: LessonPageQueryCallback?) {
    updateCourseData(id);

    withContext(Dispatchers.Main) {
        notifyCourseIdFinished(callback);
    };
}
