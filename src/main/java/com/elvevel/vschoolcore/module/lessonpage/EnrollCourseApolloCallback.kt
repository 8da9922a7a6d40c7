/*
 * Handles the enroll-to-course mutation result and turns it into EnrollCourseCallback events on
 * the main thread. A true enrollToCourse first notifies success, then loads the stored course for
 * the user ID from preferences on the IO dispatcher and saves it with isEnrolled set, even with a
 * null callback. A false or null result, or an ApolloException, goes to onEnrollFailed.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.EnrollToCourseMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EnrollCourseApolloCallback(
    private val callback: EnrollCourseCallback?,
    private val repository: LessonPageRepository,
    private val courseId: String
): ApolloCall.Callback<EnrollToCourseMutation.Data>() {
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to enroll due to ${e.message}")
        // Callback events are posted to Dispatchers.Main whatever thread Apollo calls from.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onEnrollFailed("Failed to enroll course")
        }
    }

    override fun onResponse(response: Response<EnrollToCourseMutation.Data>) {
        if (response.data?.enrollToCourse == true) {
            CoroutineScope(Dispatchers.Main).launch {
                enrollCourseSuccessNotify(callback)
                val userId = repository.appPreference.getId()
                // Mark the locally stored course as enrolled
                withContext(Dispatchers.IO) {
                    val course = repository.courseLessonDao.getCourseById(
                        courseId,
                        userId
                    )
                    // A course not stored for this user is skipped without error.
                    course?.let {
                        it.isEnrolled = true
                        repository.courseLessonDao.updateCourseLesson(it)
                    }
                }
            }
        } else {
            var errMsg: String? = "Failed to enroll course"
            // The first GraphQL error's message replaces the default text; a non-true result
            // without errors keeps the default.
            if (!response.errors.isNullOrEmpty()) {
                response.errors?.get(0)?.let { errMsg = it.message }
            }
            val message = errMsg
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onEnrollFailed(message.toString())
            }
        }
    }

}
