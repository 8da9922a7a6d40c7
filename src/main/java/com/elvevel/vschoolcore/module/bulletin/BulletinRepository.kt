/*
 * Loads announcements page by page from a GraphQL endpoint and exposes the growing list as
 * LiveData. fetchAnnouncementsList moves the page counter, picks one of two Apollo clients by the
 * summer preference, sends the query with a bearer token, and on a response reads the pagination
 * JSON to realign page and totalPages. convertAnnouncementList then maps the generated query types
 * into AnnouncementItem objects with comments, replies and likes, filling author names from the
 * user list returned in the same response. A refresh replaces the list and a load-more appends to
 * it, and results and errors reach the optional BulletinListCallback on the main thread. page and
 * totalPages persist between calls, so each call starts from the counters the previous response
 * left.
 */
package com.elvevel.vschoolcore.module.bulletin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetAllAnnouncementsQuery
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.AnnouncementFilter
import com.elvevel.vschoolcore.type.SearchParams
import com.elvevel.vschoolcore.util.ConnectionUtility

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Both Apollo clients are injected by name, and only one of them is used per request, chosen when
 * the request is made.
 */
class BulletinRepository(
    private val appPreference: AppPreference,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    private val connectionUtility: ConnectionUtility
) {
    /**
     * Page size, sent as the query's limit, so each successful load adds up to 5 announcements.
     */
    private var LIMIT = 5
    /**
     * Page number of the last requested or confirmed page. It is public and mutable, and after
     * each response it is overwritten with the page number the server reports.
     */
    var page = 1
    /**
     * Page count reported by the server. It starts at 1 until the first response parses, so before
     * then a load-more finds no further page.
     */
    var totalPages = 1

    private var schoolYearUid = ""
    private var batchUid = ""

    /**
     * Only this class writes the list, and every write happens inside a Dispatchers.Main
     * coroutine.
     */
    private val mutableAnnouncementsData =
        MutableLiveData<ArrayList<AnnouncementItem>>()
    val announcementsData: LiveData<ArrayList<AnnouncementItem>>
        get() = mutableAnnouncementsData


    /**
     * Passing isRefresh true restarts from page 1 and replaces the list. False requests the next
     * page and appends it. The callback receives onLimitReached, then onSuccess, or receives
     * onFailed alone.
     */
    fun fetchAnnouncementsList(isRefresh: Boolean, callback: BulletinListCallback? = null) {

        // Kept so that every failure path can undo the page change made below, and a retry asks
        // for the same page again.
        val previousPage = page
        if (isRefresh) {
            page = 1
        } else {
            // Example with totalPages 3: page 2 becomes 3 and is fetched, then page 3 becomes 4
            // and the guard below stops the call.
            if (page <= totalPages) {
                ++page
            }
        }
        // Once page sits at totalPages + 1, later load-more calls neither increment nor request,
        // so only a refresh resumes fetching.
        if(!isRefresh && page == (totalPages+1)) {
            Timber.v("Already reached the end page!!!")
            return
        }

        // The token goes into the Authorization header and schoolUuid into the query. The other
        // two values read here are not passed on.
        val token = appPreference.token
        val id = appPreference.id
        val userUuid = appPreference.userUuid
        val schoolUuid = appPreference.schoolUuid

        // The preference is read on every call, so switching it takes effect on the next fetch.
        val client = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool

        // When offline no request is sent, and the caller is told through onFailed with a fixed
        // message.
        if (connectionUtility.isConnected) {
            client.query(
                GetAllAnnouncementsQuery(
                    page,
                    Input.optional(LIMIT),
                    Input.optional(schoolUuid),
                    Input.optional(AnnouncementFilter()),
                    Input.optional(""),
                    Input.optional(
                        SearchParams(
                            1,
                            10000,
                            Input.optional(""),
                            Input.optional(""),
                            Input.optional("")
                        )
                    )
                )
            )
                .toBuilder()
                .requestHeaders(
                    RequestHeaders.builder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
                .build()
                .enqueue(object : ApolloCall.Callback<GetAllAnnouncementsQuery.Data>() {
                    // Besides the announcements, the response also carries the users needed for
                    // name lookup.
                    override fun onResponse(response: Response<GetAllAnnouncementsQuery.Data>) {
                        // When the response carries no data, the list is not touched and the
                        // failure is reported.
                        response.data?.let { responseData ->
                            val announcements = responseData.getAllAnnouncements
                            // Both stay null unless parsing succeeds, so a bad or missing
                            // pagination payload leaves page and totalPages as they were.
                            var totalPG: Int? = null
                            var currentPage: Int? = null
                            try {
                                // The pagination field is parsed as a JSON string holding the keys
                                // "pageCount" and "page".
                                val obj = JSONObject(announcements?.pagination)
                                totalPG = obj.getInt("pageCount")
                                currentPage = obj.getInt("page")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            totalPG?.let { pg ->
                                totalPages = pg
                            }
                            // The server's page number replaces the locally incremented one, which
                            // keeps the two counters aligned with what was actually returned.
                            currentPage?.let { current ->
                                page = current
                            }
                            // LiveData.value may only be set on the main thread, so the
                            // conversion, the list update and the callbacks all run in a
                            // Main-dispatched coroutine.
                            CoroutineScope(Dispatchers.Main).launch {
                                val announcementList =
                                    announcements?.list
                                val users = responseData.vIM_schoolUsers?.users
                                val convertedAnnouncementList =
                                    convertAnnouncementList(
                                        announcementList,
                                        users
                                    )
                                // The limit is reported only for load-more. For example, with page
                                // 3 of 3 a refresh reports false, while a load-more that reaches
                                // page 3 reports true.
                                if(page == totalPages && !isRefresh) {
                                    callback?.onLimitReached(true)
                                } else {
                                    callback?.onLimitReached(false)
                                }
                                // A refresh drops all earlier pages, and the new list holds only
                                // page 1's items.
                                if(isRefresh) {
                                    mutableAnnouncementsData.value = convertedAnnouncementList
                                } else {
                                    // A new ArrayList is built from the old items plus the new
                                    // ones, so observers get a fresh instance and never see the
                                    // previous value mutated. A null current value counts as
                                    // empty.
                                    val itemsList = ArrayList<AnnouncementItem>()
                                    itemsList.addAll(mutableAnnouncementsData.value ?: ArrayList())
                                    itemsList.addAll(convertedAnnouncementList)
                                    mutableAnnouncementsData.value = itemsList
                                }

                                callback?.onSuccess()
                            }
                        } ?: run {
                            // The page counter is restored, but totalPages may already have
                            // changed above if the pagination parsed.
                            page = previousPage
                            CoroutineScope(Dispatchers.Main).launch {
                                callback?.onFailed("${response.errors}")
                            }
                        }
                    }

                    // Transport or parse errors end here, and the page counter is rolled back the
                    // same way as for an empty response.
                    override fun onFailure(e: ApolloException) {
                        page = previousPage
                        CoroutineScope(Dispatchers.Main).launch {
                            callback?.onFailed("$e")
                        }
                    }

                })

        } else {
            // The callback is posted to the main thread even here, so callers always receive
            // results on that thread.
            page = previousPage
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No Internet Connection")
            }
        }
    }

    /**
     * Null announcement and comment entries are skipped, and null likes are skipped too. The
     * method returns an empty list for null or empty input and never null.
     */
    private fun convertAnnouncementList(
        data: List<GetAllAnnouncementsQuery.List?>?,
        users: List<GetAllAnnouncementsQuery.User?>?
    ): ArrayList<AnnouncementItem> {
        val returnListArrayList = ArrayList<AnnouncementItem>()
        data?.let {
            if(data.isNotEmpty()) {
                // Output order follows the response order, and each item gets empty strings for
                // its missing scalar fields.
                for (index in 0..data.size - 1) {
                    val dataItem = data[index]
                    dataItem?.let {
                        val announcementItem = AnnouncementItem()
                        announcementItem.id = dataItem.id ?: ""
                        announcementItem.title = dataItem.title ?: ""
                        announcementItem.content = dataItem.content ?: ""
                        announcementItem.createdAt = dataItem.created_at ?: ""
                        announcementItem.createdByRoleUid = dataItem.created_by_role_uid ?: ""
                        announcementItem.createdByUserUid = dataItem.created_by_user_uid ?: ""

                        //search for full name of the user
                        users?.let {userList ->
                            if(userList.isNotEmpty()) {
                                // Linear scan over the users, where the first user with a matching
                                // non-null uid wins. An author with no matching user keeps the
                                // AnnouncementItem default name.
                                for (uIndex in 0..userList.size-1) {
                                    val user = userList[uIndex]
                                    if(user?.uid != null &&
                                        announcementItem.createdByUserUid == user.uid) {
                                        // The name is first name plus a space plus last name, so a
                                        // profile with first name "Ana" and no last name gives
                                        // "Ana " and a missing profile gives " ".
                                        announcementItem.createdByFullName =
                                            user.profile?.let {profile -> profile.first_name} ?: ""
                                        announcementItem.createdByFullName += " " + (user.profile?.last_name ?: "")
                                        break
                                    }
                                }
                            }
                        }

                        //comments
                        dataItem.comments?.let { itemComments ->
                            if(itemComments.isNotEmpty()) {
                                // This re-reads dataItem.comments, which the enclosing let has
                                // already shown to be non-null and non-empty.
                                val unTouchedItemComments = dataItem.comments!!

                                //next conversion of comments
                                val convertedComments = ArrayList<AnnouncementComment>()
                                // Each comment is converted with the same steps as an
                                // announcement: its fields are copied, its author name is looked
                                // up in the same user list, and its replies are converted.
                                for (cIndex in 0..dataItem.comments!!.size-1) {
                                    val unTouchedItemComment = unTouchedItemComments[cIndex]
                                    unTouchedItemComment?.let {
                                        val convertedCommentItem = AnnouncementComment()
                                        convertedCommentItem.id = unTouchedItemComment.id
                                        convertedCommentItem.announcementUid = unTouchedItemComment.announcement_uid
                                        convertedCommentItem.content = unTouchedItemComment.content
                                        convertedCommentItem.createdAt = unTouchedItemComment.created_at
                                        convertedCommentItem.createdByRoleUid = unTouchedItemComment.updated_by_role_uid
                                        convertedCommentItem.createdByUserUid = unTouchedItemComment.created_by_user_uid

                                        //search for the full names of the user who commented the post
                                        users?.let {userList ->
                                            if(userList.isNotEmpty()) {
                                                // The author name is matched against the comment's
                                                // created_by_user_uid, with the same first-match and
                                                // "first last" rules as for announcements.
                                                for (uIndex in 0..userList.size-1) {
                                                    val user = userList[uIndex]
                                                    if(user?.uid != null &&
                                                        convertedCommentItem.createdByUserUid == user.uid) {
                                                        convertedCommentItem.createdByFullName =
                                                            user.profile?.let {profile -> profile.first_name} ?: ""
                                                        convertedCommentItem.createdByFullName += " " + (user.profile?.last_name ?: "")
                                                        break
                                                    }
                                                }
                                            }
                                        }

                                        //push reply on the newly converted item comment
                                        unTouchedItemComment.replies?.let {replyList ->
                                            if(replyList.isNotEmpty()) {
                                                // When the reply list is null or empty, no replies
                                                // are assigned and the comment keeps the
                                                // AnnouncementComment default.
                                                val convertedRepliesList =
                                                    ArrayList<CommentReply>()
                                                replyList.let {
                                                    for (rIndex in 0..replyList.size-1) {
                                                        // a null reply still yields an empty entry
                                                        val reply = it[rIndex]
                                                        // Every reply field falls back to an empty string,
                                                        // so an entry is created for each position in the
                                                        // reply list.
                                                        val convertedReplyItem = CommentReply()
                                                        convertedReplyItem.id = reply?.id ?: ""
                                                        convertedReplyItem.commentUid = reply?.comment_uid ?: ""
                                                        convertedReplyItem.createdAt = reply?.created_at ?: ""
                                                        convertedReplyItem.createdByRoleUid = reply?.created_by_role_uid ?: ""
                                                        convertedReplyItem.createdByUserUid = reply?.created_by_user_uid ?: ""
                                                        convertedReplyItem.content = reply?.content ?: ""
                                                        convertedReplyItem.uid = reply?.uid ?: ""

                                                        //search for the full names of the user who replied on the comment
                                                        users?.let {userList ->
                                                            if(userList.isNotEmpty()) {
                                                                // A reply whose author uid is empty cannot match,
                                                                // because users with a null uid are skipped, so its
                                                                // name stays at the CommentReply default.
                                                                for (uIndex in 0..userList.size-1) {
                                                                    val user = userList[uIndex]
                                                                    if(user?.uid != null &&
                                                                        convertedReplyItem.createdByUserUid == user.uid) {
                                                                        convertedReplyItem.createdByFullName =
                                                                            user.profile?.let {profile -> profile.first_name} ?: ""
                                                                        convertedReplyItem.createdByFullName += " " + (user.profile?.last_name ?: "")
                                                                        break
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        convertedRepliesList.add(convertedReplyItem)
                                                    }
                                                }
                                                convertedCommentItem.replies = convertedRepliesList
                                            }
                                        }

                                        convertedComments.add(convertedCommentItem)
                                    }


                                }

                                // Comments are assigned only when at least one comment existed,
                                // even if every entry was null and the converted list is empty.
                                announcementItem.comments = convertedComments
                            }
                        }


                        //likes
                        dataItem.likes?.let { itemLikes ->
                            if(itemLikes.isNotEmpty()) {
                                // As with comments, the non-null check in the enclosing let makes
                                // this assertion hold.
                                val unTouchedItemLikes = dataItem.likes!!

                                //next conversion of likes
                                val convertedLikes = ArrayList<AnnouncementLike>()
                                // Unlike the comments, likes get no name lookup, so only their ids
                                // and flags are copied.
                                for (cIndex in dataItem.likes!!.indices) {
                                    val unTouchedItemLike = unTouchedItemLikes[cIndex]
                                    unTouchedItemLike?.let {
                                        val convertedLikeItem = AnnouncementLike()
                                        convertedLikeItem.id = unTouchedItemLike.id ?: ""
                                        convertedLikeItem.announcementUid = unTouchedItemLike.announcement_uid ?: ""
                                        convertedLikeItem.createdByRoleUid = unTouchedItemLike.created_by_role_uid ?: ""
                                        convertedLikeItem.createdByUserUid = unTouchedItemLike.created_by_user_uid ?: ""
                                        // is_removed is copied as is, so a like marked removed
                                        // still appears in the list and consumers must check the
                                        // flag.
                                        convertedLikeItem.isRemoved = unTouchedItemLike.is_removed
                                        convertedLikeItem.uid = unTouchedItemLike.uid ?: ""

                                        convertedLikes.add(convertedLikeItem)
                                    }
                                }

                                announcementItem.likes = convertedLikes
                            }
                        }

                        // Every non-null announcement is added, even one with no comments, likes
                        // or matching author.
                        returnListArrayList.add(announcementItem)
                    }

                }
            }
        }

        return returnListArrayList
    }

}
