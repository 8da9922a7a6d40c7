/*
 * Loads a lesson's webinars and joins one through GraphQL calls made with Apollo. Each call picks
 * the summer or school client from a preference and sends the stored token as a bearer
 * Authorization header. fetchWebinarList converts the response and publishes it into
 * webinarListData on the main thread, where webinarList observers see it. joinWebinar reports its
 * outcome through an optional JoinWebinarCallback, also on the main thread. When there is no
 * connection, both methods only log. getProfileData reads the current user from the local database
 * by the stored id.
 */
package com.elvevel.vschoolcore.module.webinar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetLessonWebinarsQuery
import com.elvevel.vschoolcore.JoinWebinarMutation
import com.elvevel.vschoolcore.db.dao.UserDao
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class WebinarRepository @Inject constructor(
    private val appPreference: AppPreference,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    private val userDao: UserDao, private val connectionUtility: ConnectionUtility
) {

    /**
     * This is the mutable backing store, and webinarList exposes it read-only, so only this class
     * and its module set the value.
     */
    internal var webinarListData = MutableLiveData<List<WebinarListItem>>()
    val webinarList: LiveData<List<WebinarListItem>>
        get() = webinarListData

    fun fetchWebinarList(lessonUuid: String) {
        // When offline, nothing is published, so webinarList keeps its previous value.
        if (connectionUtility.isConnected()) {
            val token = appPreference.getToken()
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            val query = GetLessonWebinarsQuery( lessonUuid, 1, 9999)
            apolloClient.query(query)
                .requestHeaders(
                    RequestHeaders.builder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
                .enqueue(object : ApolloCall.Callback<GetLessonWebinarsQuery.Data>() {
                    // A failure is only logged, and observers of webinarList see no change.
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()
                        Timber.e("Fetch Webinar Failed Error " + e.message)
                    }

                    override fun onResponse(response: Response<GetLessonWebinarsQuery.Data>) {
                        val data = response.data
                        if (data != null) {
                            Timber.d("Fetch Webinar Success " + data.lessonWebinars?.list)
                            val webinars = convertToWebinarList(data)
                            // LiveData.value must be set on the main thread, and Apollo may run
                            // this callback on another thread, so the assignment is launched on
                            // Dispatchers.Main.
                            CoroutineScope(Dispatchers.Main).launch {
                                webinarListData.value = webinars
                            }
                        } else {
                            Timber.e("Fetch Webinar Failed Error Empty Result")
                        }
                    }
                })
        } else {
            Timber.e("Fetch Webinar Failed Error No Internet Connection!")
        }
    }

    /**
     * A null or empty list yields an empty ArrayList. Every entry, even a null one, becomes an
     * item: for a list [A, null], two items result, and the second has all fields null. The three
     * time fields are cast to String?, so a non-string value there throws ClassCastException.
     */
    private fun convertToWebinarList(data: GetLessonWebinarsQuery.Data?): ArrayList<WebinarListItem> {
        val webinarList = ArrayList<WebinarListItem>()
        if (data?.lessonWebinars?.list != null && data?.lessonWebinars?.list?.isNotEmpty() == true) {
            data?.lessonWebinars?.list?.forEach {
                val webinarItem = WebinarListItem(
                    it?.uuid,
                    it?.name,
                    it?.description,
                    it?.schedule_start as String?,
                    it?.schedule_end as String?,
                    it?.started_at as String?
                )
                webinarList.add(webinarItem)
            }
        }
        return webinarList
    }

    /**
     * callback is optional. Without one, the outcome is only logged.
     */
    fun joinWebinar(lessonUuid: String, webinarUuid: String, callback: JoinWebinarCallback? = null) {
        if (connectionUtility.isConnected()) {
            val token = appPreference.getToken()
            val apolloClient = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool
            val mutation = JoinWebinarMutation(lessonUuid, webinarUuid)
            apolloClient.mutate(mutation)
                .requestHeaders(
                    RequestHeaders.builder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
                .enqueue(object : ApolloCall.Callback<JoinWebinarMutation.Data>() {
                    // A network failure is logged and reported to the callback.
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()
                        Timber.e("Join Webinar Failed Error " + e.message)
                        // The failure is reported on the main thread, so the callback may touch UI
                        // directly.
                        CoroutineScope(Dispatchers.Main).launch {
                            callback?.onFailed("Failed to join webinar")
                        }
                    }

                    override fun onResponse(response: Response<JoinWebinarMutation.Data>) {
                        val data = response.data
                        if (data != null) {
                            Timber.d("Join Webinar Success " + data.joinWebinar)
                            CoroutineScope(Dispatchers.Main).launch {
                                // A null joinWebinar value is replaced with an empty string, so
                                // onSuccess always receives a non-null URL.
                                callback?.onSuccess(lessonUuid, webinarUuid, data.joinWebinar ?: "")
                            }
                        } else {
                            Timber.e("Join Webinar Failed Error Empty Result")
                            CoroutineScope(Dispatchers.Main).launch {
                                callback?.onFailed("Failed to join webinar")
                            }
                        }
                    }
                })
        } else {
            // When offline, the method only logs and calls neither onSuccess nor onFailed, so a
            // caller waiting on the callback gets no answer.
            Timber.e("Fetch Webinar Failed Error No Internet Connection!")
        }
    }

    /**
     * The id comes from preferences, and the DAO's LiveData is returned directly, so observers
     * follow that stored user row.
     */
    fun getProfileData(): LiveData<User?> {
        val id = appPreference.getId()
        return userDao.getUserDataById(id)
    }

}
