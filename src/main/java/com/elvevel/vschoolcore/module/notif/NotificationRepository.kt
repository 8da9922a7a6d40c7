/*
 * Pages the user's notifications from the GraphQL server through Apollo and publishes them, with
 * an unread count, through LiveData. fetchNotificationList moves the shared page counter before
 * each request and puts it back on every failure path, while responses overwrite page and
 * totalPages with the server's pagination. fetchUnreadNotifCount asks for one large page and
 * counts the unseen entries. Writes from Apollo callbacks are launched on Dispatchers.Main,
 * because LiveData's value setter requires the main thread.
 */
package com.elvevel.vschoolcore.module.notif

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.Lms_getAllNotificationsQuery
import com.elvevel.vschoolcore.module.notif.model.Notification
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.SearchParams
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.StringUtil

import java.util.Date

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Both clients are held; queryNotifications picks one on each call, so a change of isSummer
 * applies from the next request.
 */
class NotificationRepository @Inject constructor(
    private val appPreference: AppPreference,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    private val connectionUtility: ConnectionUtility
) {
    /**
     * Page size sent with every list query.
     */
    private var LIMIT = 10
    /**
     * Pages are counted from 1 and are overwritten by the server's "page" value after each
     * response.
     */
    var page = 1
    /**
     * Starts at 1 together with page 1, so a load-more before any refresh steps page to 2, which
     * equals totalPages + 1, and returns without loading; the first load has to be a refresh.
     */
    var totalPages = 1

    private val mutableNotificationListData = MutableLiveData<ArrayList<Notification>>()
    private val mutableUnreadNotifCountData = MutableLiveData<Int>()

    fun getNotificationListData(): LiveData<ArrayList<Notification>> = mutableNotificationListData

    /**
     * Holds null while there is no unread notification.
     */
    fun getUnreadNotifCountData(): LiveData<Int> = mutableUnreadNotifCountData

    /**
     * Loads one page of LIMIT notifications. With isRefresh it loads page 1 and replaces the list.
     * Otherwise it loads the next page and appends it. Past the last page it returns without a
     * callback.
     */
    fun fetchNotificationList(isRefresh: Boolean, callback: NotifListCallback? = null) {

        // Kept so that each failure path can undo the change made below; the end-of-list return
        // does not use it.
        val previousPage = page
        if (isRefresh) {
            page = 1
        } else {
            if (page <= totalPages) {
                ++page
            }
        }
        // Example: on page 3 of 3, a load-more moves page to 4, which is totalPages + 1, so it
        // returns; page stays 4, and every later load-more returns here until a refresh or
        // resetData sets it to 1.
        if(!isRefresh && page == (totalPages+1)) {
            Timber.v("Already reached the end page!!!")
            return
        }

        if (connectionUtility.isConnected) {
            queryNotifications(page, LIMIT)
                .enqueue(object : ApolloCall.Callback<Lms_getAllNotificationsQuery.Data>() {
                    override fun onResponse(response: Response<Lms_getAllNotificationsQuery.Data>) {
                        // Missing data, or a missing lms_getAllNotifications, takes the run branch
                        // below instead.
                        response.data?.lms_getAllNotifications?.let { notifications ->
                            notifications.pagination?.pageCount?.let { pg ->
                                totalPages = pg
                            }
                            // The counter follows the page the server says it sent, not the one
                            // asked for.
                            notifications.pagination?.page?.let { current ->
                                page = current
                            }
                            // Conversion and all LiveData writes run in this coroutine on the main
                            // thread, as the value setter requires.
                            CoroutineScope(Dispatchers.Main).launch {
                                val convertedList = convertNotificationList(notifications.data)
                                // The end is reported only on a load-more that lands on the
                                // last page.
                                if(page == totalPages && !isRefresh) {
                                    // Example: with totalPages 3, a load-more that returns page 3
                                    // reports true; a refresh reports false even when the list has
                                    // a single page.
                                    callback?.onLimitReached(true)
                                } else {
                                    callback?.onLimitReached(false)
                                }
                                if(isRefresh) {
                                    mutableNotificationListData.value = convertedList
                                } else {
                                    // Old items come first and the new page is appended, in a new
                                    // list so that observers receive a fresh instance.
                                    val itemsList = ArrayList<Notification>()
                                    itemsList.addAll(mutableNotificationListData.value ?: ArrayList())
                                    itemsList.addAll(convertedList)
                                    mutableNotificationListData.value = itemsList
                                }

                                // onSuccess comes after the new value is set, so a callback that
                                // reads the list sees the new items.
                                callback?.onSuccess()
                            }
                        } ?: run {
                            // Page goes back to what it was, and the error list is passed on in
                            // its string form, which reads null when there is none.
                            page = previousPage
                            CoroutineScope(Dispatchers.Main).launch {
                                callback?.onFailed("${response.errors}")
                            }
                        }
                    }

                    override fun onFailure(e: ApolloException) {
                        page = previousPage
                        CoroutineScope(Dispatchers.Main).launch {
                            callback?.onFailed("$e")
                        }
                    }
                })
        } else {
            // Offline, no request is made; page goes back and the failure is reported on the main
            // thread.
            page = previousPage
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No Internet Connection")
            }
        }
    }

    /**
     * Counts the notifications not seen yet, over one page of up to 10000 of them. Offline or on
     * failure the count stays as it was.
     */
    fun fetchUnreadNotifCount() {
        if (connectionUtility.isConnected) {
            queryNotifications(1, 10000)
                .enqueue(object : ApolloCall.Callback<Lms_getAllNotificationsQuery.Data>() {
                    override fun onResponse(response: Response<Lms_getAllNotificationsQuery.Data>) {
                        // Unread means a non-null entry whose seen_at is null or blank, and unread
                        // entries past the first 10000 are not counted. Example: seen_at values
                        // "", null and a date give 2.
                        response.data?.lms_getAllNotifications?.let { notifications ->
                            val unread = notifications.data?.count { it != null && it.seen_at.isNullOrBlank() } ?: 0
                            CoroutineScope(Dispatchers.Main).launch {
                                mutableUnreadNotifCountData.value = if (unread > 0) unread else null
                            }
                        }
                    }

                    override fun onFailure(e: ApolloException) {
                        Timber.e(e)
                    }
                })
        }
    }

    /**
     * Marks the notification as seen in the list held here, and takes it off the unread count.
     * Must be called on the main thread.
     */
    fun markNotifAsSeen(notifUid: String) {
        // There is nothing to mark while no list has been loaded.
        val list = mutableNotificationListData.value ?: return
        val index = list.indexOfFirst { it.uid == notifUid }
        // An unknown uid or an item already seen changes nothing, so the unread count drops at
        // most once per notification in the held list.
        if (index < 0 || !list[index].seenAt.isNullOrBlank()) return
        // A new list with a copied item, so observers get a fresh instance and the old
        // Notification object stays as it was.
        val seenList = ArrayList(list)
        // Any non-blank text marks the item as seen for the checks in this class; the pattern only
        // sets how the local time is written.
        seenList[index] = list[index].copy(
            seenAt = StringUtil.convertDateToString(Date(), "EEE MMM d yyyy HH:mm:ss zzzz")
        )
        mutableNotificationListData.value = seenList
        // Example: a count of 1 becomes 0 and is published as null; with no count yet, 0 - 1 gives
        // -1, which is also published as null.
        val unread = (mutableUnreadNotifCountData.value ?: 0) - 1
        mutableUnreadNotifCountData.value = if (unread > 0) unread else null
    }

    /**
     * Clears the list and starts again from the first page. Must be called on the main thread.
     */
    fun resetData() {
        page = 1
        totalPages = 1
        mutableNotificationListData.value = ArrayList()
    }

    /**
     * The user's notifications in the current school, from the summer server while isSummer is
     * set.
     */
    private fun queryNotifications(page: Int, pageSize: Int): ApolloCall<Lms_getAllNotificationsQuery.Data> {
        val client = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
        // A new query is built each time from the current user, school and token in AppPreference,
        // so changes there apply to the next request.
        return client.query(
            Lms_getAllNotificationsQuery(
                Input.optional(SearchParams(page, pageSize)),
                Input.optional(appPreference.userUuid),
                Input.optional(appPreference.schoolUuid)
            )
        )
            .toBuilder()
            .requestHeaders(
                RequestHeaders.builder()
                    .addHeader("Authorization", "Bearer ${appPreference.token}")
                    .build()
            )
            .build()
    }

    /**
     * Maps the response's notifications in their order; null entries are skipped.
     */
    internal fun convertNotificationList(data: List<Lms_getAllNotificationsQuery.Data1?>?): ArrayList<Notification> {
        val result = ArrayList<Notification>()
        data?.forEach { item ->
            item?.let {
                result.add(
                    Notification(
                        uid = it.uid,
                        module = it.module,
                        title = it.title,
                        subTitle = it.sub_title,
                        url = it.url,
                        seenAt = it.seen_at,
                        createdAt = it.created_at,
                        updatedAt = it.updated_at,
                        deletedAt = it.deleted_at
                    )
                )
            }
        }
        return result
    }
}
