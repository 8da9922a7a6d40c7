/*
 * Keeps a paged, searchable list of the signed-in user's enrolled courses in a LiveData. The list
 * is filled first from the local DAO and then, when a connection exists, from a GraphQL query
 * whose rows are merged into the DAO and read back. The shared fields page and totalPages decide
 * whether a request for more data goes ahead, and coroutines on the IO dispatcher also write to
 * them. At construction the repository also fetches three lookup tables of item types and upserts
 * each by id. It can remove a stored course together with its sections, items, item contents and
 * resources, deleting the leaves first.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetItemContentTypesQuery
import com.elvevel.vschoolcore.GetMyLessonsFilteredQuery
import com.elvevel.vschoolcore.GetResourceItemTypesQuery
import com.elvevel.vschoolcore.GetSectionItemTypesQuery
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.db.dao.ItemTypeDao
import com.elvevel.vschoolcore.module.lessonpage.model.ItemContentType
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity
import com.elvevel.vschoolcore.module.lessonpage.model.ResourceItemType
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.CourseFilter
import com.elvevel.vschoolcore.util.ConnectionUtility
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Two Apollo clients are injected, and each request picks one from appPreference.isSummer at the
 * time of the call. Every request sends appPreference.token as a Bearer Authorization header.
 */
class EnrolledLessonRepository @Inject constructor(
    internal val appPreference: AppPreference,
    @Named("SCHOOL")
    private val apolloClientSchool: ApolloClient,
    @Named("SUMMER")
    private val apolloClientSummer: ApolloClient,
    internal val courseLessonDao: CourseLessonDao,
    private val itemTypeDao: ItemTypeDao,
    private val connectionUtility: ConnectionUtility
) {

    /**
     * Page size sent as the limit of every lesson query.
     */
    val LIMIT: Int = 10
    /**
     * Starts at 0 and becomes 1 on the first fetch, so the query's page number starts at 1.
     */
    var page: Int = 0
    /**
     * Last page allowed for a non-refresh fetch. A refresh resets it to 1, and the offline paths
     * set it to 1 as well.
     */
    var totalPages: Int = 1
    var insearch: Boolean = false

    /**
     * Backing store for enrolledCourses. It is always written on the main dispatcher, and the
     * written value is either DAO rows or null.
     */
    internal var filteredData = MutableLiveData<List<CourseLesson>>()
    /**
     * Assigned in init from the DAO's full table query and never filtered by user or search. The
     * list UI reads the filtered enrolledCourses instead.
     */
    var enrolledCoursesData: LiveData<List<CourseLesson>>

    /**
     * Exposes filteredData as a read-only LiveData, so only this class can post new lists.
     */
    val enrolledCourses: LiveData<List<CourseLesson>>
        get() = filteredData

    fun getEnrolledCourses(refresh: Boolean, searchString: String?, gradeLevels: List<String>?, callback: RegularCallback? = null) {
        fetchEnrolledCoursesFiltered(refresh, searchString, gradeLevels, callback)
    }

    /**
     * Both branches advance the same paging state. For example, refresh=true sets page=0 and
     * totalPages=1, then 1<=2 raises page to 1 and the fetch runs. A later call with refresh=false
     * raises page to 2, which equals totalPages+1, so the call logs and returns without fetching.
     */
    private fun fetchEnrolledCoursesFiltered(refresh: Boolean, searchString: String?, gradeLevels: List<String>?, callback: RegularCallback? = null) {
        var isConnected = connectionUtility.isConnected
        when (isConnected) {
            true -> {
                if (refresh) {
                    page = 0
                    totalPages = 1
                }
                // page only advances while it is at most totalPages, so it never passes
                // totalPages+1, the value the end check below looks for.
                if ((page + 1) <= (totalPages + 1))
                    page++

                if (!refresh && page == totalPages + 1) {
                    Timber.v("Already reached the end page!!!")
                    return
                } else {
                    // Shows the cached rows at once, before the network reply arrives. The network
                    // result then overwrites filteredData when it has been stored.
                    CoroutineScope(Dispatchers.IO).launch {
                        var coursesFromDB: List<CourseLesson>? = null
                        if (searchString != null && searchString.isNotEmpty()) {
                            // The term is wrapped in % on both sides, the SQL wildcard form for
                            // matching it anywhere in the text. An empty or null search reads
                            // every enrolled row for the user.
                            coursesFromDB = courseLessonDao.getAllByUid(appPreference.id, search = "%$searchString%", isEnrolled = true)
                        } else
                            coursesFromDB = courseLessonDao.getAllByUid(appPreference.id, isEnrolled = true)
                        withContext(Dispatchers.Main) {
                            filteredData.value = coursesFromDB
                        }
                    }


                    val accessToken = appPreference.token
                    var courseFilter = CourseFilter(
                        search = Input.optional(searchString)
                    )
                    // The page sent is the value just incremented above, so a refresh always
                    // requests page 1.
                    val query = GetMyLessonsFilteredQuery(
                        page = page,
                        limit = LIMIT,
                        filter = Input.optional(courseFilter)
                    )
                    val apolloClient = if (appPreference.isSummer)
                        apolloClientSummer
                    else
                        apolloClientSchool
                    apolloClient.query(query)
                        .requestHeaders(
                            RequestHeaders.builder()
                                .addHeader("Authorization", "Bearer $accessToken")
                                .build()
                        )
                        .enqueue(object : ApolloCall.Callback<GetMyLessonsFilteredQuery.Data>() {
                            // On failure filteredData keeps the cached rows posted earlier, and
                            // the callback receives the message, or an empty string when there is
                            // none.
                            override fun onFailure(e: ApolloException) {
                                e.printStackTrace()
                                Timber.e("Fetch Lessons Failed Error ${e.message}")
                                callback?.onFailed(e.message ?: "")
                            }

                            // The rows are reread from the DAO rather than posted as received.
                            // This way the list shows the merged table under the same search
                            // filter, including rows stored by earlier pages. The callback fires
                            // only after the new value is set.
                            override fun onResponse(response: Response<GetMyLessonsFilteredQuery.Data>) {
                                // A null response.data becomes an empty list, so nothing is stored
                                // and the cached rows are read back.
                                val lessons = convertToCourseList(response.data)
                                CoroutineScope(Dispatchers.IO).launch {
                                    storeLessonsToDB(lessons)
                                    val uid = appPreference.id
                                    val lessonsFromDB = if (searchString != null && searchString.isNotEmpty())
                                        courseLessonDao.getAllByUid(uid, search = "%$searchString%", isEnrolled = true)
                                    else
                                        courseLessonDao.getAllByUid(uid, isEnrolled = true)
                                    withContext(Dispatchers.Main) {
                                        filteredData.value = lessonsFromDB
                                        callback?.onSuccess()
                                    }
                                }
                            }
                        })

                }
            }
            else -> {
                if (refresh) {
                    page = 0
                    totalPages = 1
                }
                if ((page + 1) <= (totalPages + 1))
                    page++

                if (!refresh && page == totalPages + 1) {
                    Timber.v("Already reached the end page!!!")
                    return
                } else {
                    // Offline, only the DAO is read. page and totalPages are both set to 1 inside
                    // the coroutine, so the next non-refresh call reaches the end check and
                    // returns.
                    if (searchString != null && searchString.isNotEmpty()) {
                        val uid = appPreference.id
                        CoroutineScope(Dispatchers.IO).launch {
                            totalPages = 1
                            page = 1
                            val lessonsFromDB = courseLessonDao.getAllByUid(uid, search = "%$searchString%", isEnrolled = true)
                            withContext(Dispatchers.Main) {
                                filteredData.value = lessonsFromDB
                                callback?.onSuccess()
                            }
                        }
                    } else
                        CoroutineScope(Dispatchers.IO).launch {
                            totalPages = 1
                            page = 1
                            val lessonsFromDB = courseLessonDao.getAllByUid(appPreference.id, isEnrolled = true)
                            withContext(Dispatchers.Main) {
                                filteredData.value = lessonsFromDB
                                callback?.onSuccess()
                            }
                        }
                }
            }
        }
    }

    /**
     * Runs the same paging and DAO read as the offline branch of fetchEnrolledCoursesFiltered,
     * whatever the connection state, and takes no callback.
     */
    fun updateLessonListOffline(refresh: Boolean, searchString: String?) {
        if (refresh) {
            page = 0
            totalPages = 1
        }
        if ((page + 1) <= (totalPages + 1))
            page++

        if (!refresh && page == totalPages + 1) {
            Timber.v("Already reached the end page!!!")
            return
        } else {
            if (searchString != null && searchString.isNotEmpty()) {
                val uid = appPreference.id
                // The reset of page and totalPages to 1 happens on the IO coroutine after this
                // method returns, not before it.
                CoroutineScope(Dispatchers.IO).launch {
                    totalPages = 1
                    page = 1
                    val lessonsFromDB = courseLessonDao.getAllByUid(uid, search = "%$searchString%", isEnrolled = true)
                    withContext(Dispatchers.Main) {
                        filteredData.value = lessonsFromDB
                    }
                }
            } else
                CoroutineScope(Dispatchers.IO).launch {
                    totalPages = 1
                    page = 1
                    val lessonsFromDB = courseLessonDao.getAllByUid(appPreference.id, isEnrolled = true)
                    withContext(Dispatchers.Main) {
                        filteredData.value = lessonsFromDB
                    }
                }
        }
    }

    /**
     * Observers of enrolledCourses receive null, not an empty list, so they need to handle a null
     * value.
     */
    fun deleteFilterData() {
        filteredData.value = null
    }

    /**
     * Runs after the property initializers above, so filteredData already exists. It starts the
     * type lookups every time a repository is constructed.
     */
    init {
        fetchTypes()
        enrolledCoursesData = courseLessonDao.getAllData() as LiveData<List<CourseLesson>>
    }


    /**
     * Upserts each lesson by courseId for the current uid. An existing row with deletedAt set and
     * isDownloaded true is deleted. Any other existing row is overwritten, with a null completion
     * stored as 0.0. A new course is inserted even when deletedAt is set. Any exception ends the
     * loop, so the remaining lessons are skipped, and it is only logged.
     */
    internal suspend fun storeLessonsToDB(data: List<CourseLesson>) {
        try {
            val uid = appPreference.id
            Timber.d("uid: " + uid)

            data.forEach {
                val course = courseLessonDao.getCourseById(it.courseId, uid)
                if (course != null) {
                    if (it.deletedAt != null && course.isDownloaded == true) {
                        // deleteCourseLesson launches its own coroutine, so the removal may finish
                        // after this method has returned.
                        deleteCourseLesson(course)
                        Timber.d("Deleted Course Lesson Lesson[" + course.getId() + "] of " + course.getUId())
                    } else {
                        course.name = it.name
                        course.completionPercentage = it.completionPercentage ?: 0.0
                        course.imageThumbnail = it.imageThumbnail
                        course.courseId = it.courseId
                        // Forces the enrolled flag on, since every row here came from the
                        // enrolled-courses query and the DAO reads filter on isEnrolled = true.
                        course.isEnrolled = true
                        courseLessonDao.updateCourseLesson(course)
                        Timber.d("Updated Course Lesson Lesson[" + course.getId() + "] of " + course.getUId() + " ")
                    }
                } else {
                    // make sure it was matched to the correct user.
                    it.setUId(uid)
                    val res = courseLessonDao.insert(it)
                    Timber.d("Inserted Course Lesson Lesson[$res] of ${it.getUId()}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Failed to Store to DB [${e.message}]")
        }
    }

    /**
     * Maps each enrolled course to a CourseLesson owned by the current uid and marked enrolled. A
     * null response or an empty course list gives an empty list, and a null entry inside the list
     * throws.
     */
    internal fun convertToCourseList(response: GetMyLessonsFilteredQuery.Data?): List<CourseLesson> {
        val uId = appPreference.id
        // Declared as a read-only List but built as a MutableList, which is why the add below
        // casts it back.
        val data: List<CourseLesson> = mutableListOf<CourseLesson>()
        if (response != null) {
            val courses = response.coursesEnrolled?.list
            if (!courses.isNullOrEmpty()) {
                val list = courses
                for (i in list.indices) {
                    var lessonObj = CourseLesson()
                    val item = list.get(i)!!
                    lessonObj.courseId = item.id
                    Timber.d("course id: " + lessonObj.courseId)
                    lessonObj.name = item.name
                    lessonObj.setUId(uId)
                    lessonObj.completionPercentage = item.completion_percentage
                    lessonObj.imageThumbnail = item.image_thumbnail
                    lessonObj.setUuid(item.uuid)
                    lessonObj.isEnrolled = true
                    // recentActivity is set only when the server sends one. Otherwise the field
                    // keeps whatever CourseLesson() gives it.
                    val receAct = item.recent_activity
                    if (receAct != null) {
                        var recentActivityObj = RecentActivity()
                        recentActivityObj.userId = receAct.user_id
                        recentActivityObj.sectionItemId = receAct.section_item_id
                        recentActivityObj.actionType = receAct.action_type
                        recentActivityObj.activityId = receAct.activity_id
                        lessonObj.recentActivity = recentActivityObj
                    }
                    (data as MutableList<CourseLesson>).add(lessonObj)
                }
            }

        }
        return data
    }

    /**
     * Sends three independent type queries that can complete in any order, and does nothing when
     * offline. Failures and null lists are only logged, so the stored types stay as they were.
     */
    fun fetchTypes() {
        when (connectionUtility.isConnected) {
            true -> {
                val token = appPreference.token
                val apolloClient = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
                apolloClient.query(GetSectionItemTypesQuery())
                    .requestHeaders(
                        RequestHeaders.builder()
                            .addHeader("Authorization", "Bearer $token")
                            .build()
                    )
                    .enqueue(object : ApolloCall.Callback<GetSectionItemTypesQuery.Data>() {
                        override fun onFailure(e: ApolloException) {
                            e.printStackTrace()
                            Timber.e("Fetch Section Types Failed Error ${e.message}")
                        }

                        override fun onResponse(response: Response<GetSectionItemTypesQuery.Data>) {
                            // A non-null but empty list passes this check, and the store method
                            // then does nothing with it.
                            val list = response.data?.sectionItemTypes
                            if (list != null) {
                                Timber.d("Fetch Section Types Success ${list.size}")
                                CoroutineScope(Dispatchers.IO).launch {
                                    storeSectionTypesToDb(response.data?.sectionItemTypes)
                                }
                            } else {
                                Timber.e("Fetch Section Types Failed Error Empty Result")
                            }
                        }
                    })
                apolloClient.query(GetItemContentTypesQuery())
                    .requestHeaders(
                        RequestHeaders.builder()
                            .addHeader("Authorization", "Bearer $token")
                            .build()
                    )
                    .enqueue(object : ApolloCall.Callback<GetItemContentTypesQuery.Data>() {
                        override fun onFailure(e: ApolloException) {
                            e.printStackTrace()
                            Timber.e("Fetch Content Types Failed Error ${e.message}")
                        }

                        override fun onResponse(response: Response<GetItemContentTypesQuery.Data>) {
                            val list = response.data?.contentTypes
                            if (list != null) {
                                Timber.d("Fetch Content Types Success ${list.size}")
                                CoroutineScope(Dispatchers.IO).launch {
                                    storeItemContentTypeToDb(response.data?.contentTypes)
                                }
                            } else {
                                Timber.e("Fetch Content Types Failed Error Empty Result")
                            }
                        }
                    })
                apolloClient.query(GetResourceItemTypesQuery())
                    .requestHeaders(
                        RequestHeaders.builder()
                            .addHeader("Authorization", "Bearer $token")
                            .build()
                    )
                    .enqueue(object : ApolloCall.Callback<GetResourceItemTypesQuery.Data>() {
                        override fun onFailure(e: ApolloException) {
                            e.printStackTrace()
                            Timber.e("Fetch Resource Types Failed Error ${e.message}")
                        }

                        override fun onResponse(response: Response<GetResourceItemTypesQuery.Data>) {
                            val list = response.data?.itemResourceTypes
                            if (list != null) {
                                Timber.d("Fetch Resource Types Success ${list.size}")
                                CoroutineScope(Dispatchers.IO).launch {
                                    storeResourceItemTypeToDb(list)
                                }
                            } else {
                                Timber.e("Fetch Resource Types Failed Error Empty Result")
                            }
                        }
                    })
            }
            else -> {}
        }
    }

    /**
     * Upserts section item types by server id: an existing row only gets its name replaced, and an
     * unknown id is inserted. A null entry is looked up and stored with a null id and name.
     */
    internal suspend fun storeSectionTypesToDb(types: List<GetSectionItemTypesQuery.SectionItemType?>?) {
        if (!types.isNullOrEmpty()) {
            for (t in types) {
                val check = itemTypeDao.getSectionTypeByItemId(id = t?.id)
                if (check != null) {
                    check.name = t?.name
                    itemTypeDao.updateSectionItemType(check)
                    Timber.d("Update Section type ${check.name}")
                } else {
                    val sectionType = SectionItemType()
                    sectionType.typeId = t?.id
                    sectionType.name = t?.name
                    itemTypeDao.insertSectionItemType(sectionType)
                    Timber.d("Insert Section type ${sectionType.name}")
                }
            }
        }
    }

    /**
     * Same upsert by id as storeSectionTypesToDb, applied to item content types and without
     * logging.
     */
    internal suspend fun storeItemContentTypeToDb(types: List<GetItemContentTypesQuery.ContentType?>?) {
        if (!types.isNullOrEmpty()) {
            for (t in types) {
                val check = itemTypeDao.getContentTypeByItemId(id = t?.id)
                if (check != null) {
                    check.name = t?.name
                    itemTypeDao.updateItemContentType(check)
                } else {
                    val contentType = ItemContentType()
                    contentType.typeId = t?.id
                    contentType.name = t?.name
                    itemTypeDao.insertItemContentType(contentType)
                }
            }
        }
    }

    /**
     * Same upsert by id for resource item types. The local variable is named contentType even
     * though it holds a ResourceItemType.
     */
    internal suspend fun storeResourceItemTypeToDb(types: List<GetResourceItemTypesQuery.ItemResourceType?>?) {
        if (!types.isNullOrEmpty()) {
            for (t in types) {
                val check = itemTypeDao.getResourceTypeByItemId(id = t?.id)
                if (check != null) {
                    check.name = t?.name
                    itemTypeDao.updateResourceItemType(check)
                } else {
                    val contentType = ResourceItemType()
                    contentType.typeId = t?.id
                    contentType.name = t?.name
                    itemTypeDao.insertResourceItemType(contentType)
                }
            }
        }
    }

    /**
     * Returns the id stored in preferences, which is the same uid used to own and query lesson
     * rows.
     */
    fun getUid(): Long? {
        return appPreference.id
    }


    /**
     * Reloads the course by its database id, then loads its sections, their items, and each item's
     * content and resources. It deletes resources, then content, then the item, then the section,
     * and the course last, so no child outlives its parent. The callback runs on the main
     * dispatcher. A null argument or a row that is not found reports onFailed instead.
     */
    fun deleteCourseLesson(courseLesson: CourseLesson?, callback: RegularCallback? = null) {
        if (courseLesson != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val temp = courseLessonDao.getCourseLessonByDbId(courseLesson.getId())
                if (temp != null) {
                    // get sections of course
                    var sections: List<CourseSection>? = courseLessonDao.getModulesById(temp.getId())
                    Timber.d("sections from DB: ${sections?.size} from ${temp.getId()}")
                    if (!sections.isNullOrEmpty()) {
                        // fetch section items
                        for (s in sections) {
                            s.items = courseLessonDao.getSectionItemsById(s.id)
                            Timber.d("section items: ${s.items?.size}")
                            if (!s.items.isNullOrEmpty()) {
                                // fetch section item content and resources
                                for (section in s.items!!) {
                                    // Content and resources are loaded only for items with a
                                    // courseSectionId. Other items are still deleted below, but
                                    // without their content or resources having been loaded.
                                    if (section?.courseSectionId != null) {
                                        val content = courseLessonDao.getItemContentBySectionItemId(section?.id)
                                        if (content != null)
                                            section.itemContent = content
                                        val resources = courseLessonDao.getResourceBySectionItemId(section.id)
                                        if (!resources.isNullOrEmpty()) {
                                            section.resources = resources
                                        } else {
                                            Timber.d("Empty Resources!")
                                        }
                                    }
                                }
                            }
                        }
                    }

                    temp.sections = sections

                    // The second pass deletes everything the first pass attached to the objects in
                    // memory, so anything the first pass did not load is not deleted here.
                    if (!sections.isNullOrEmpty()) {
                        // delete resources, content and items of each section, then the section
                        for (s in sections) {
                            if (!s.items.isNullOrEmpty()) {
                                for (section in s.items!!) {
                                    if (section != null) {
                                        val content = section.itemContent
                                        val resources = section.resources
                                        if (!resources.isNullOrEmpty()) {
                                            for (r in resources) {
                                                courseLessonDao.deleteResource(r)
                                            }
                                        }
                                        courseLessonDao.deleteSectionItemContent(content)
                                        courseLessonDao.deleteSectionItem(section)
                                    }
                                }
                            }
                            courseLessonDao.deleteCourseSection(s)
                        }
                    }
                    // The course row is deleted last, after all of its sections have been removed.
                    courseLessonDao.delete(temp)
                    withContext(Dispatchers.Main) {
                        callback?.onSuccess()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback?.onFailed("Course lesson not found")
                    }
                }
            }

        } else {
            // A null argument still reports on the main dispatcher, the same as the not-found
            // case.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("Course lesson is missing")
            }
        }
    }
}
