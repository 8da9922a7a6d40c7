/*
 * Routes the Apollo result of the course modules query to one of three repository handlers,
 * passing each the same callback. A failure goes to the failure handler, a response without a
 * course goes to the empty handler, and a course is first converted into modules and then handed
 * off. Each handler runs in its own newly created coroutine rather than on the calling thread.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.GetCourseModulesQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchCourseModulesCallback(
	private val callback: LessonPageQueryCallback,
	private val repository: LessonPageRepository
) : ApolloCall.Callback<GetCourseModulesQuery.Data>() {

	override fun onFailure(e: ApolloException) {
		e.printStackTrace()
		Timber.e("Fetch Failed Error ${e.message}")

		// The failure handler runs on the Main dispatcher, so it executes asynchronously after
		// onFailure has returned.
		CoroutineScope(Dispatchers.Main).launch {
			repository.fetchCourseModulesFailure(callback, e)
		}
	}

	override fun onResponse(response: Response<GetCourseModulesQuery.Data>) {
		val myCourse: GetCourseModulesQuery.Course? = response.data?.course
		// A response whose data or course is null takes the empty branch, not the failure one,
		// even if it carries GraphQL errors.
		if (myCourse != null) {
			Timber.d("Fetch Success ${myCourse.name}")
			// Conversion runs on the thread that delivered the response; only the handoff of the
			// converted modules moves to the IO dispatcher.
			val courseModules = repository.convertToCourseModules(response.data)
			CoroutineScope(Dispatchers.IO).launch {
				repository.fetchCourseModulesStore(courseModules, callback)
			}

		} else {
			Timber.e("Fetch Failed Error Empty Result")
			CoroutineScope(Dispatchers.Main).launch {
				repository.fetchCourseModulesEmpty(callback)
			}
		}
	}

}
