/*
 * Fetches published lessons from a GraphQL server page by page and publishes them as LiveData for
 * observers. Each request picks the summer or school Apollo client from the stored preference,
 * sends the stored token as a Bearer header and runs asynchronously. Results are mapped to
 * LessonItem objects and posted on the main dispatcher. The filtered fetch keeps page and
 * totalPages across calls, so a refresh call must come first to reset them. Later calls append the
 * next page until page reaches one past the last page. Results replace the list on refresh and are
 * appended otherwise.
 */
package com.elvevel.vschoolcore.module.lessonlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetAllPublishedLessonsQuery
import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.LessonFilter
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both clients are injected under their qualifier names, and each fetch picks one when it is
 * called, so a change to the summer preference takes effect on the next request.
 */
class LessonListRepository @Inject constructor(
    private val appPreference: AppPreference,
    @Named("SCHOOL")
    private val apolloClientSchool: ApolloClient,
    @Named("SUMMER")
    private val apolloClientSummer: ApolloClient
){
    /**
     * Page size sent with every query and the divisor for the page count.
     */
    val LIMIT: Int = 15
    /**
     * Page number of the last request, counted from 1 in the filtered fetch; it is reset there on
     * refresh and then overwritten with the page the server reports.
     */
    var page: Int = 0
    /**
     * Page count derived from the last response's rowCount; the filtered fetch stops once page
     * reaches totalPages + 1.
     */
    var totalPages = 1
    /**
     * Only this repository writes the list; observers read it through lessonData, which exposes it
     * as read-only.
     */
    private val lessonDataMutable = MutableLiveData<List<LessonItem>>()
    val lessonData: LiveData<List<LessonItem>> get() = lessonDataMutable

    /**
     * Queries with an empty search string and an empty filter, sending the current page without
     * changing it, and replaces the list with the result; no callback reports the outcome, and
     * failures are only logged.
     */
    fun fetchLessons() {
        val token = appPreference.getToken()
        val client = if (appPreference.isSummer()) { apolloClientSummer } else { apolloClientSchool }
        val lessonFilter = LessonFilter()
        client.query(GetAllPublishedLessonsQuery(page, LIMIT, Input.optional(""), Input.optional(lessonFilter)))
            .requestHeaders(RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build())
            .enqueue(object : ApolloCall.Callback<GetAllPublishedLessonsQuery.Data>() {

                // A null allPublishedLessons is only logged and leaves the list unchanged.
                override fun onResponse(response: Response<GetAllPublishedLessonsQuery.Data>) {
                    if (response.data?.allPublishedLessons != null) {
                        Timber.d("Fetch Lessons Success ${response.data!!.allPublishedLessons?.list?.size}")
                        val result = convertToPublishedLessons(response.data!!.allPublishedLessons)
                        // LiveData's value setter must run on the main thread, so the assignment
                        // is moved there from the Apollo callback thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            lessonDataMutable.value = result
                        }
                    } else {
                        Timber.e("Fetch Lessons Failed Error Empty Result")
                    }
                }

                override fun onFailure(e: ApolloException) {
                    e.printStackTrace()
                    Timber.e("Fetch Lessons Failed Error ${e.message}")
                }
            })
    }

    fun fetchLessons(
        gradeLevels: List<String>,
        tracks: List<String>,
        subjectCategories: List<String>,
        subjects: List<String>,
        weeks: List<String>,
        periods: List<String>,
        ageGroups: List<String>,
        searchString: String,
        callback: LessonListFetchCallback?,
        isRefresh: Boolean
    ) {

        // A refresh restarts at page 0 of 1, so the step below requests page 1 and the end check
        // is skipped.
        if (isRefresh) {
            page = 0
            totalPages = 1
        }

        // Advance to the next page; one past the last page marks the end of the list
        if (page + 1 <= totalPages + 1) {
            page += 1
        }
        // Example: with totalPages 3, successive calls move page from 1 to 2, from 2 to 3, then
        // from 3 to 4; at 4 the call returns without querying or invoking the callback, and page
        // stays at 4 because the step above no longer advances it.
        if (!isRefresh && page == totalPages + 1) {
            Timber.v("Already reached the end page!!!")
            return
        }

        val token = appPreference.getToken()
        val isSummer = appPreference.isSummer()
        Timber.d("Query Parameters: glevel $gradeLevels")
        Timber.d("Query Parameters: tracks $tracks")
        Timber.d("Query Parameters: cate $subjectCategories")
        Timber.d("Query Parameters: subj $subjects")
        Timber.d("Query Parameters: week $weeks")
        Timber.d("Query Parameters: periods $periods")
        Timber.d("Query Parameters: age groups $ageGroups")
        Timber.d("Query Parameters: search $searchString")
        val client = if (isSummer) { apolloClientSummer } else { apolloClientSchool }
        // Summer requests also set summerProgram and pass the age groups; the school filter leaves
        // both out, so ageGroups has no effect there.
        val lessonFilter: LessonFilter = if (isSummer){
            LessonFilter(
                gradeLevels = Input.optional(gradeLevels),
                subjects = Input.optional(subjects),
                gradingPeriods = Input.optional(periods),
                weeks = Input.optional(weeks),
                tracks = Input.optional(tracks),
                subjectCategories = Input.optional(subjectCategories),
                summerProgram = Input.optional(true),
                ageGroups = Input.optional(ageGroups)
            )
        } else {
            LessonFilter(
                gradeLevels = Input.optional(gradeLevels),
                subjects = Input.optional(subjects),
                gradingPeriods = Input.optional(periods),
                weeks = Input.optional(weeks),
                tracks = Input.optional(tracks),
                subjectCategories = Input.optional(subjectCategories)
            )
        }

        // The query runs on Apollo's own threads, so this method returns before any result
        // arrives.
        client.query(GetAllPublishedLessonsQuery(page, LIMIT, Input.optional(searchString), Input.optional(lessonFilter)))
            .requestHeaders(RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build())
            .enqueue(object : ApolloCall.Callback<GetAllPublishedLessonsQuery.Data>() {

                override fun onResponse(response: Response<GetAllPublishedLessonsQuery.Data>) {
                    if (response.data?.allPublishedLessons != null) {
                        Timber.d("Fetch Lessons Success ${response.data!!.allPublishedLessons?.list?.size}")
                        Timber.d("Pagination ${response.data!!.allPublishedLessons?.page} of ${response.data!!.allPublishedLessons?.rowCount}/${LIMIT}")
                        // Rounded up to a whole page: rowCount 40 gives 40/15 = 2.67, so 3
                        // pages. A missing rowCount counts as LIMIT rows, so 1 page.
                        totalPages = ceil((response.data!!.allPublishedLessons?.rowCount ?: LIMIT).toFloat()/LIMIT).roundToInt()
                        // The server's page replaces the local one; if it is missing, page falls
                        // to 0, and the next non-refresh call requests page 1 again.
                        page = response.data!!.allPublishedLessons?.page ?: 0
                        val result = convertToPublishedLessons(response.data!!.allPublishedLessons)
                        CoroutineScope(Dispatchers.Main).launch {
                            // Refresh replaces the whole list; otherwise the new page is appended
                            // after the existing items in a new list, so observers receive a fresh
                            // instance.
                            if (isRefresh) {
                                lessonDataMutable.value = result
                            } else {
                                val resultContainer: ArrayList<LessonItem> = ArrayList()
                                resultContainer.addAll(lessonDataMutable.value ?: ArrayList())
                                resultContainer.addAll(result)
                                lessonDataMutable.value = resultContainer
                            }
                            // The callback runs on the main thread after the LiveData has been
                            // updated.
                            callback?.onSuccess()
                        }
                    } else {
                        // An empty response leaves the list unchanged and keeps page as it was
                        // advanced before the request.
                        CoroutineScope(Dispatchers.Main).launch {
                            Timber.e("Fetch Lessons Failed Error Empty Result")
                            callback?.onError("Fetch Lessons Failed Error Empty Result")
                        }
                    }
                }

                // A failure keeps the list and pagination state and reports the exception message,
                // which may be null, on the main thread.
                override fun onFailure(e: ApolloException) {
                    e.printStackTrace()
                    Timber.e("Fetch Lessons Failed Error ${e.message}")
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onError(e.message)
                    }
                }
            })
    }

    /**
     * Maps each server entry to a LessonItem with its id, name, thumbnail and uuid, keeping the
     * server's order; a null container or a null or empty list gives an empty list.
     */
    private fun convertToPublishedLessons(data: GetAllPublishedLessonsQuery.AllPublishedLessons?): List<LessonItem> {
        val result = ArrayList<LessonItem>()
        if (data == null) return result
        if (data.list == null ||
            (data.list ?: ArrayList()).isEmpty()) return result
        val list: List<GetAllPublishedLessonsQuery.List?> = data.list ?: ArrayList()
        for (i in list.indices) {
            val item = LessonItem()
            item.lessonId = list[i]!!.id
            item.name = list[i]!!.name
            item.imageThumbnail = list[i]!!.image_thumbnail
            item.uuid = list[i]!!.uuid
            result.add(item)
        }
        return result
    }
}
