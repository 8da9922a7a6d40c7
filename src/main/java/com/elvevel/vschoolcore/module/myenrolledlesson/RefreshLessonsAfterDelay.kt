/*
 * Waits five seconds, saves the given lessons to the local database, reloads all lessons for the
 * current user id, then publishes them to filteredData on the main thread before signalling
 * success.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshLessonsAfterDelay(
    repository: EnrolledLessonRepository,
    lessons: List<CourseLesson>,
    refresh: Boolean,
    callback: RegularCallback?
) {
    // Suspends without blocking a thread; if the coroutine is cancelled here, nothing is stored
    // and no callback runs.
    delay(5000L)

    //Sync lessons to room database
    repository.storeLessonsToDB(lessons)
    //Get all the data
    val allData =
        repository.courseLessonDao.getAllByUid(repository.appPreference.id, true)
    //Publish the results on the main thread
    withContext(Dispatchers.Main) {
        repository.filteredData.value = allData
        // Both branches call onSuccess, only after filteredData has been set.
        if (refresh) {
            callback?.onSuccess()
        } else {
            val data: ArrayList<CourseLesson> = ArrayList()
            data.addAll(repository.enrolledCoursesData.value ?: arrayListOf())
            data.addAll(lessons)

            callback?.onSuccess()
        }
    }
}
