/*
 * Fetches a course overview over GraphQL and reports the outcome through a LessonPageQueryCallback
 * on the main dispatcher. fetchCourseData rejects a null id, calls updateCourseData, picks the
 * summer or school Apollo client from appPreference and enqueues the query with a bearer token.
 * Failures and responses without a course turn into onError. A course is converted on an IO
 * coroutine, stored if conversion yields non-null, and then onFinish is called.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetCourseOverviewQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun LessonPageRepository.fetchCourseData(
    courseId: String?,
    callback: LessonPageQueryCallback?
) {

    // A null id reports onError on the main dispatcher and returns before updateCourseData or any
    // network call.
    if (courseId == null) {
        withContext(Dispatchers.Main) {
            callback?.onError("NULL COURSE ID")
        }

        return
    }

    updateCourseData(courseId)

    val removeQuotes = appPreference.getToken()

    //Get Client
    val apolloClient = if (appPreference.isSummer())
        apolloClientSummer
    else
        apolloClientSchool

    //Invoke Network Query
    apolloClient.query(
        GetCourseOverviewQuery(courseId)
    ).requestHeaders(
        RequestHeaders.builder()
            .addHeader(
                "Authorization",
                "Bearer $removeQuotes"
            )
            .build()
    ).enqueue(object : ApolloCall.Callback<GetCourseOverviewQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            e.printStackTrace()
            Timber.e("Fetch Failed Error ${e.message}")

            // The error is delivered from a Main-dispatcher coroutine, and a null exception
            // message becomes an empty string.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onError(e.message ?: "")
            }

        }

        override fun onResponse(response: Response<GetCourseOverviewQuery.Data>) {

            // A response with null data or null course counts as an empty result, not a success.
            if (response.data?.course == null) {
                Timber.e("Fetch Failed Error Empty Result")

                CoroutineScope(Dispatchers.Main).launch {
                    callback?.onError("Fetch Failed Error Empty Result")
                }
            }
            else {

                Timber.d("Fetch Success ${response.data?.course?.name}")

                CoroutineScope(Dispatchers.IO).launch {

                    //convert result to CourseLesson
                    val course = convertToCourseLesson(response.data)

                    if (course != null) {
                        //save to db
                        storeLessonToDB(course)
                    }

                    // onFinish is called even when conversion returns null and nothing was stored.
                    withContext(Dispatchers.Main) {
                        callback?.onFinish()
                    }


                }
            }
        }
    })
    return
}
