/*
 * Handles the result of the filtered enrolled-courses GraphQL query and routes it into the
 * repository and the caller's callback. A failure or a missing courses object ends in a failure
 * notification on the main dispatcher. A list updates the repository's paging state, is converted
 * into course lessons, and then takes one of two paths. With no search text it goes to the delayed
 * refresh on an IO coroutine; with search text it goes to the filtered data, followed by the
 * success notification.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.GetMyLessonsFilteredQuery
import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class FetchEnrolledCoursesFilteredCallback(
    private val callback: RegularCallback,
    private val repository: EnrolledLessonRepository,
    private val searchString: String?,
    private val refresh: Boolean
) : ApolloCall.Callback<GetMyLessonsFilteredQuery.Data>() {
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Fetch Failed Error ${e.message}")
        // The failure notification is launched on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            notifyFilteredFailure(callback, e)
        }
    }

    override fun onResponse(response: Response<GetMyLessonsFilteredQuery.Data>) {
        val coursesWithPagination = response.data?.coursesEnrolled
        // No courses object means the server gave no usable data. If the object exists but its
        // list is null, neither branch runs and the callback gets nothing.
        if (coursesWithPagination == null) {
            Timber.e("Cannot fetch from the server. Try to relogin.")
            CoroutineScope(Dispatchers.Main).launch {
                notifyServerFetchFailure(callback)
            }
        } else if (coursesWithPagination.list != null) {
            Timber.d("Fetch Success ${coursesWithPagination.list.size}")
            val pagination = response.data?.coursesEnrolled?.pagination
            Timber.d("Pagination $pagination")
            // Paging is updated only for a non-empty page, so an empty page keeps the previous
            // totalPages and page values.
            if (coursesWithPagination.list.isNotEmpty()) {
                // Pagination arrives as a JSON string with page information
                val json = JSONObject(pagination.toString())
                repository.totalPages = json.getInt("pageCount")
                repository.page = json.getInt("page")
            }

            // The whole response data is converted, not just the list checked above.
            val list = repository.convertToCourseList(response.data)

            // A null or blank search is treated as no search. The refresh flag and the callback go
            // to refreshLessonsAfterDelay, so success is reported there rather than here.
            if (searchString.isNullOrBlank()) {
                CoroutineScope(Dispatchers.IO).launch {
                    refreshLessonsAfterDelay(repository, list, refresh, callback)
                }
            } else {
                // Search results are stored before onSuccess, so the callback sees the updated
                // data.
                CoroutineScope(Dispatchers.Main).launch {
                    updateFilteredData(repository, list)
                    callback.onSuccess()
                }
            }
        }
    }
}
