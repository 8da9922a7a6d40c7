/*
 * Keeps one course lesson in step between the GraphQL API, local DAO tables and two LiveData
 * holders. Online calls choose the summer or school Apollo client from a preference flag and send
 * a Bearer token. A course overview is converted into a CourseLesson tree and merged into the
 * lesson, section, item, content and resource rows, which are then reloaded into courseData and
 * courseSections. Offline paths skip the network and reload straight from the database. Download
 * and delete methods change per-row download states and local paths, remove files through
 * FolderManager, and usually finish by reloading the LiveData, with database work on IO coroutines
 * and LiveData writes on Main.
 */
package com.elvevel.vschoolcore.module.lessonpage

import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuery
import com.elvevel.vschoolcore.BrowseItemCompleteQuery
import com.elvevel.vschoolcore.EnrollToCourseMutation
import com.elvevel.vschoolcore.GetCourseModulesQuery
import com.elvevel.vschoolcore.GetCourseOverviewQuery
import com.elvevel.vschoolcore.GetItemContentTypesQuery
import com.elvevel.vschoolcore.GetResourceItemTypesQuery
import com.elvevel.vschoolcore.GetSectionItemTypesQuery
import com.elvevel.vschoolcore.MarkItemCompletedMutation
import com.elvevel.vschoolcore.UploadFinalOutputMutation
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.db.dao.ItemTypeDao
import com.elvevel.vschoolcore.module.lessonpage.model.ItemContentType
import com.elvevel.vschoolcore.module.lessonpage.model.ItemTypeCallback
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity
import com.elvevel.vschoolcore.module.lessonpage.model.ResourceItemType
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType
import com.elvevel.vschoolcore.module.lessonpage.model.SendOutputFile
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemQuestion
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemRubric
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Built by injection with both named Apollo clients. Every network method picks one per call from
 * appPreference.isSummer(), so a change of that flag applies from the next call on.
 */
class LessonPageRepository @Inject constructor(
  internal val appPreference: AppPreference,
  @Named("SCHOOL") internal val apolloClientSchool: ApolloClient,
  @Named("SUMMER") internal val apolloClientSummer: ApolloClient,
  internal val courseLessonDao: CourseLessonDao,
  private val itemTypeDao: ItemTypeDao,
  private val connectionUtility: ConnectionUtility,
  private val folderManager: FolderManager

) {

  //APP DATA
  var courseData: MutableLiveData<CourseLesson> = MutableLiveData()
  /**
   * Kept apart from courseData so that updateSectionItemDownloadState can publish a refreshed
   * section list without replacing the lesson. Both updateCourseData overloads set it together
   * with courseData, and clearData empties it.
   */
  var courseSections: MutableLiveData<List<CourseSection>> = MutableLiveData()
  // The lesson row's video, description and objectives updates a download's end starts run one at
  // a time, so one can't write back the row it read before another's path was stored.
  private val lessonDispatcher = Dispatchers.IO.limitedParallelism(1)


  /**
   * Entry point by server course id. A null id does nothing and the callback is never called.
   */
  fun setCourseId(
    id: String?,
    callback: LessonPageQueryCallback?
  ) {

    if (id != null) {
      // Online, the course is fetched, merged into the database and reloaded before the callback
      // runs. Offline, only the copy stored for the current user is loaded.
      if (connectionUtility.isConnected()) {
        fetchCourseData(id, callback)
      } else {
        Timber.d("Fetch Course in Offline Mode: [${id}]")
        CoroutineScope(Dispatchers.IO).launch {
          // Looks the lesson up by server id and current user id. If none is stored, courseData
          // becomes null.
          updateCourseData(id)
          withContext(Dispatchers.Main) {
            // Runs on Main after the reload, so the LiveData already holds the stored lesson when
            // onFinish is seen.
            callback?.onFinish()
          }
        }
      }
    }
  }

  /**
   * Takes the local row id instead of the server id, so it always reads from the database, even
   * when online. A null id is ignored with no callback.
   */
  fun setCourseDbId(
    id: Long?,
    callback: LessonPageQueryCallback?
  ) {
    if (id != null) {
      Timber.d("Fetch Course in Offline Mode: [${id}]")
      CoroutineScope(Dispatchers.IO).launch {
        // The Long overload needs an existing row with this id. Its lookup uses !!, so a missing
        // row throws inside the coroutine and onFinish is not reached.
        updateCourseData(id)
        withContext(Dispatchers.Main) {
          callback?.onFinish()
        }
      }
    }

  }

  /**
   * Same as setCourseDbId but with a non-null row id. It reads only the database and has the same
   * rule that the row must exist.
   */
  fun setCourseByLongId(id: Long, callback: LessonPageQueryCallback?) {
    Timber.d("Fetch Course in Offline Mode: [${id}]")
    CoroutineScope(Dispatchers.IO).launch {
      updateCourseData(id)
      withContext(Dispatchers.Main) {
        callback?.onFinish()
      }
    }
  }


  /**
   * Returns the shared courseData holder, the same object that every load, reload and clearData
   * call writes to.
   */
  fun getCourseById(id: String?): MutableLiveData<CourseLesson> {
    return courseData
  }

  /**
   * Loads only the course's id, uuid and name into courseData. There is no connectivity check, and
   * a null id is ignored with no callback.
   */
  fun fetchModulesById(
    id: String?,
    callback: LessonPageQueryCallback?
  ) {
    if (id != null) {
      fetchCourseModules(id, callback)
    }
  }

  /**
   * Fires three independent queries for section item, content and resource types, each stored by
   * its server type id. Nothing happens offline. convertToCourseLesson reads these tables to name
   * items, so a course converted before the stores finish gets unset or "Unknown" type names.
   */
  fun fetchTypes() {
    if (connectionUtility.isConnected()) {
      // The token is read once and used for all three requests.
      val token = appPreference.getToken()
      val apollo = if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool

      apollo.query(GetSectionItemTypesQuery())
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(object : ApolloCall.Callback<GetSectionItemTypesQuery.Data>() {
            // A failure is only logged. The stored type rows stay as they were and nothing is
            // retried.
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              Timber.e("Fetch Section Types Failed Error ${e.message}")

            }

            override fun onResponse(response: Response<GetSectionItemTypesQuery.Data>) {
              // A response without data only logs, and the stored rows are left unchanged.
              val types = response.data?.sectionItemTypes

              types?.let {
                Timber.d("Fetch Section Types Success ${it.size}")
                // Storing moves to an IO coroutine because the store functions suspend and make
                // DAO calls.
                CoroutineScope(Dispatchers.IO).launch {
                  storeSectionTypesToDb(response.data?.sectionItemTypes)
                }

              } ?: kotlin.run {
                Timber.e("Fetch Section Types Failed Error Empty Result")

              }
            }
          })

      apollo.query(GetItemContentTypesQuery())
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(object : ApolloCall.Callback<GetItemContentTypesQuery.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              Timber.e("Fetch Content Types Failed Error ${e.message}")

            }

            override fun onResponse(response: Response<GetItemContentTypesQuery.Data>) {
              // Same pattern as the section types: store on IO when the list is present, log when
              // the data is missing.
              val types = response.data?.contentTypes

              types?.let {
                Timber.d("Fetch Content Types Success ${it.size}")
                CoroutineScope(Dispatchers.IO).launch {
                  storeItemContentTypeToDb(response.data?.contentTypes)
                }

              } ?: kotlin.run {
                Timber.e("Fetch Content Types Failed Error Empty Result")
              }
            }
          })

      apollo.query(GetResourceItemTypesQuery())
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(object : ApolloCall.Callback<GetResourceItemTypesQuery.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              Timber.e("Fetch Resource Types Failed Error ${e.message}")

            }

            override fun onResponse(response: Response<GetResourceItemTypesQuery.Data>) {
              // The resource type list is captured here and passed straight to the store, unlike
              // the other two, which read response.data again.
              val types = response.data?.itemResourceTypes

              types?.let {
                Timber.d("Fetch Resource Types Success ${it.size}")

                CoroutineScope(Dispatchers.IO).launch { storeResourceItemTypeToDb(types) }
              } ?: kotlin.run {
                Timber.e("Fetch Resource Types Failed Error Empty Result")

              }
            }
          })
    }
  }

  /**
   * Online path of setCourseId. The outer coroutine only reads the token and enqueues the request,
   * and the results are handled in the Apollo callbacks.
   */
  private fun fetchCourseData(
    courseId: String,
    callback: LessonPageQueryCallback?
  ) {

    CoroutineScope(Dispatchers.IO).launch {
      val token = appPreference.getToken()
      (if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool)
          .query(GetCourseOverviewQuery(courseId))
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(object : ApolloCall.Callback<GetCourseOverviewQuery.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              // On failure the stored copy is loaded first and onError runs after it. Observers
              // therefore still receive the local lesson, or null if none is stored.
              CoroutineScope(Dispatchers.IO).launch {
                //fall back to the locally stored course
                updateCourseData(courseId)
                withContext(Dispatchers.Main) {
                  // A failure without a message reaches the callback as an empty string.
                  callback?.onError(e.message ?: "")
                }
              }
            }

            override fun onResponse(response: Response<GetCourseOverviewQuery.Data>) {
              CoroutineScope(Dispatchers.IO).launch {
                // If the response has no course, nothing is stored and courseData keeps its
                // previous value, but onFinish still runs. When a lesson is converted,
                // storeLessonToDB merges it and reloads both LiveData holders itself before
                // onFinish.
                convertToCourseLesson(response.data)?.let { lesson ->
                  storeLessonToDB(lesson)
                }
                withContext(Dispatchers.Main) {
                  callback?.onFinish()
                }
              }
            }
          })
    }

  }

  /**
   * Builds an unsaved CourseLesson tree from the overview response: sections, items, questions,
   * rubric, lecture content and resources. It returns null when the data or the course is null. It
   * suspends because it reads the three type tables to turn type ids into names. No local row ids
   * are set here; storeLessonToDB matches rows by server ids and fills those in.
   */
  internal suspend fun convertToCourseLesson(data: GetCourseOverviewQuery.Data?): CourseLesson? {
    var currentLesson: CourseLesson? = null
    // Stamps the lesson with the current user so it can later be found by server course id
    // together with the user id.
    val user_id = appPreference.getId()

    data?.let { response ->
      response.course?.let { course ->

        currentLesson = CourseLesson()
        currentLesson?.let { lesson ->

          lesson.courseId = course.id
          lesson.setUId(user_id)

          lesson.setUuid(course.uuid)
          lesson.name = course.name
          lesson.imageThumbnail = course.image_thumbnail
          lesson.lessonVideo = course.lesson_video
          lesson.isUpcoming = course.is_upcoming
          lesson.isEnrolled = course.is_enrolled
          lesson.completionPercentage = course.completion_percentage
          // filterNotNull drops null entries from each list field, while a null list stays null.
          // For example, [\"7\", null, \"8\"] becomes [\"7\", \"8\"].
          lesson.gradeLevels = course.grade_levels?.filterNotNull()
          lesson.gradingPeriods = course.grading_periods?.filterNotNull()
          lesson.subjects = course.subjects?.filterNotNull()
          lesson.daysOfWeek = course.days_of_week?.filterNotNull()
          lesson.weeks = course.weeks?.filterNotNull()
          lesson.tracks = course.tracks?.filterNotNull()
          lesson.subjectCategories = course.subject_categories?.filterNotNull()
          lesson.lessonVideo = course.lesson_video

          lesson.durationStart = course.duration_start
          lesson.durationEnd = course.duration_end
          lesson.outputDeadline = course.output_deadline

          // Missing counts become 0 rather than null. For example, a null max_participants is
          // stored as 0L.
          lesson.maxParticipants = course.max_participants?.toLong() ?: 0L
          lesson.totalStudents = course.total_students?.toLong() ?: 0L
          lesson.learningPace = course.learning_pace_type

          lesson.deletedAt = course.deleted_at

          // isDownloaded starts as false only when there is a lesson video and as null when there
          // is none. A Lecture item with content sets it to false further down. For a lesson
          // already stored, storeLessonToDB replaces this value with the stored flag.
          if (lesson.lessonVideo != null) {
            lesson.isDownloaded = false
          } else {
            lesson.isDownloaded = null
          }
          // The recent activity is copied field by field only when the response has one. Otherwise
          // recentActivity keeps the value CourseLesson() gives it.
          course.recent_activity?.let { activity_it ->
            var recent_activity = RecentActivity()
            recent_activity.activityId = activity_it.activity_id
            recent_activity.actionType = activity_it.action_type
            recent_activity.courseId = activity_it.course_id
            recent_activity.sectionItemId = activity_it.section_item_id
            recent_activity.userId = activity_it.user_id
            lesson.recentActivity = recent_activity
          }
          course.details?.let { details_it ->
            if (!details_it.isEmpty()) {
              // Every detail entry is checked, and topics are compared ignoring case, so both
              // "DESCRIPTION" and "description" match. When several entries share a topic, the
              // last one wins.
              details_it.forEach { details ->
                if (details?.topic.equals("Description", ignoreCase = true))
                  lesson.description = details?.subtopic
                if (details?.topic.equals("Objectives", ignoreCase = true))
                  lesson.objectives = details?.subtopic
              }
            }

          }
          course.sections?.let { sections_it ->
            if (!sections_it.isEmpty()) {
              // Sections are added in the order the response lists them. orderNumber is copied as
              // given and is not used for sorting here.
              val sections: MutableList<CourseSection> = mutableListOf()
              sections_it.forEach { section_it ->
                val section = CourseSection()

                section.uuid = section_it?.uuid
                section.sectionId = section_it?.id
                section.name = section_it?.name
                section.description = section_it?.description
                section.orderNumber = section_it?.order_number
                section.isFree = section_it?.is_free
                val section_items_it = section_it?.items
                // A section without items keeps items unset but is still added to the list.
                // storeLessonToDB treats such a section as emptied.
                if (section_items_it != null && section_items_it.isNotEmpty()) {
                  val section_items: MutableList<SectionItem> = mutableListOf()
                  section_items_it.forEach { item_it ->
                    section_items.add(SectionItem().apply {
                      // The item's server id is what storeLessonToDB later uses to match this item
                      // to a stored row within its section.
                      Timber.d("ID: ${item_it?.id}")
                      itemId = item_it?.id
                      name = item_it?.name
                      uuid = item_it?.uuid
                      description = item_it?.description
                      content = item_it?.content
                      contentPath = item_it?.content_path
                      sectionItemTypeId = item_it?.section_item_type_id
                      isCompleted = item_it?.is_completed
                      completionPercentage = item_it?.completion_percentage

                      //check for section item type
                      val itemTypes = itemTypeDao.getSectionItemTypes()
                      // The section type name comes from the local table by comparing each stored
                      // typeId, parsed as an Int, with the item's numeric type id. If the table
                      // has rows but none match, the name is "Unknown". If the table is empty or
                      // the item has no type id, the name is left unset. For example, rows ("1",
                      // "Lecture") and ("2", "Quiz") with section_item_type_id 2 give "Quiz".
                      if (itemTypes != null && itemTypes.isNotEmpty() && item_it?.section_item_type_id != null) {

                        var typeName: String? = "Unknown"
                        for (type in itemTypes) {
                          // Every stored section type row must have a numeric typeId. A null row,
                          // a null typeId or text that is not a number throws, and the exception
                          // leaves this function.
                          if (type!!.typeId!!.toInt() == item_it?.section_item_type_id) {
                            typeName = type.name
                            break
                          }
                        }
                        sectionItemTypeName = typeName
                      }

                      // Only these type names get extra data. Items of any other type, including
                      // "Unknown" or an unset name, keep only their common fields and resources.
                      when (sectionItemTypeName) {
                        "Practice Test", "Quiz" -> {

                          // Questions are copied in response order. A null question entry still
                          // adds an ItemQuestion whose fields are null.
                          item_it?.questions?.let { questions_it ->

                            val questions: MutableList<ItemQuestion> = mutableListOf()
                            questions_it.forEach { question_it ->
                              questions.add(ItemQuestion().apply {
                                imageUrl = question_it?.image_url
                                content = question_it?.content
                                label = question_it?.label
                              })
                            }
                            this.questions = questions
                          }
                        }
                        "Project" -> {
                          // The rubric is set only for Project items that have one, and username
                          // comes from the nested user when it is present.
                          item_it?.rubric?.let { rubric_it ->
                            this.rubric = ItemRubric().apply {
                              rubricId = rubric_it.id
                              name = rubric_it.name
                              description = rubric_it.description
                              username = rubric_it.user?.username
                            }
                          }
                        }
                        "Lecture" -> {
                          // A Lecture with content marks the whole lesson and its section as not
                          // downloaded and sets the section to state 0. For rows already stored,
                          // storeLessonToDB copies the stored flags and states back over these.
                          item_it?.item_content?.let { content_it ->

                            lesson.isDownloaded = false
                            section.isDownloaded = false
                            section.downloadState = 0

                            this.itemContent = SectionItemContent().apply {
                              itemContentId = content_it.id
                              contentTypeId = content_it.content_type_id
                              //check for content type
                              val contentTypes = itemTypeDao.getItemContentTypes()
                              // Unlike the section type lookup, the content type name defaults to
                              // "Unknown" even when the content type table is empty.
                              var typeName: String? = "Unknown"
                              if (contentTypes != null && contentTypes.isNotEmpty()) {
                                for (type in contentTypes) {
                                  Timber.d("contentype: ${type?.name}")
                                  // Every stored content type row must have a numeric typeId.
                                  // Otherwise toInt throws, as in the section type lookup.
                                  if (type?.typeId!!.toInt() == this.contentTypeId) {

                                    typeName = type.name
                                    Timber.d("matched contentype: ${typeName}")
                                    break
                                  }
                                }
                              }
                              contentTypeName = typeName

                              content = content_it?.content
                              // Content is always built as not downloaded with no local path. For
                              // content already stored, storeLessonToDB restores the stored flag,
                              // path and status.
                              isDownloaded = false
                              localContentPath = null

                              contentPath = content_it?.content_path
                              description = content_it?.description
                            }
                          }
                        }
                      }

                      // Resources are collected for items of every type, not only for lectures.
                      item_it?.resources?.let { resources_it ->

                        val resources = mutableListOf<ItemResource>()
                        resources_it.forEach { resource_it ->
                          resources.add(ItemResource().apply {
                            resourceId = resource_it?.id
                            itemResourceTypeId = resource_it?.item_resource_type_id

                            val id_it = resource_it?.item_resource_type_id
                            val resourceTypes = itemTypeDao.getResourceItemTypes()

                            // The resource type name stays "Unknown" when the table is empty, when
                            // no row matches, or when the resource has no type id.
                            var typeName: String? = "Unknown"
                            if (resourceTypes != null && resourceTypes.isNotEmpty()) {
                              for (type in resourceTypes) {
                                if (id_it != null) {
                                  // The same numeric typeId rule applies here: a non-numeric
                                  // stored typeId throws.
                                  if (type?.typeId!!.toInt() == id_it) {
                                    typeName = type.name
                                    break
                                  }
                                }
                              }
                            }
                            // storeLessonToDB keeps the stored type id and name for resources it
                            // already has, so this name matters mainly for new resources.
                            itemResourceTypeName = typeName
                            name = resource_it?.name
                            url = resource_it?.url
                            uuid = resource_it?.uuid
                          })
                        }

                        this.resources = resources
                      }
                    })

                  }
                  //store section items
                  section.items = section_items
                } else {
                  // Logs when a section has no items. The second log reads the first section's
                  // items whatever section is being handled.
                  Timber.d("empty results: ${sections_it.size}")
                  Timber.d("empty results: ${sections_it.get(0)?.items?.size}")
                }

                // The section is added whether or not it has items.
                sections.add(section)
              }
              lesson.sections = sections
            } else
              Timber.d("empty results")
          }

        }
      }

    }

    // Stays null unless both data and course were present.
    return currentLesson
  }

  /**
   * Goes straight from the response to courseData without any database write. Callbacks are called
   * directly from the Apollo callback, not switched to Main as the database paths do.
   */
  private fun fetchCourseModules(
    courseId: String,
    callback: LessonPageQueryCallback?
  ) {
    val token = appPreference.getToken()

    val apollo =
      if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool

    apollo.query(GetCourseModulesQuery(courseId)).requestHeaders(
      RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
          .build()
    ).enqueue(object : ApolloCall.Callback<GetCourseModulesQuery.Data>() {
      override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        callback?.onError(e.message ?: "")
      }

      override fun onResponse(response: Response<GetCourseModulesQuery.Data>) {
        // postValue is used because this runs inside the Apollo callback rather than in a Main
        // coroutine.
        courseData.postValue(convertToCourseModules(response.data))
        callback?.onFinish()
      }
    })
  }

  /**
   * Starts from the current courseData value, so with null data or no course it returns the lesson
   * already held. Otherwise it returns a new lesson with only id, uuid and name, and any sections
   * or other fields held before are not carried over.
   */
  internal fun convertToCourseModules(data: GetCourseModulesQuery.Data?): CourseLesson? {
    var currentLesson: CourseLesson? = courseData.value

    data?.let { response ->
      response.course?.let {

        currentLesson = CourseLesson()
        currentLesson?.run {

          courseId = response.course.id
          setUuid(response.course.uuid)
          name = response.course.name
        }
      }
    }

    return currentLesson
  }


  /**
   * Online, the enrollment mutation runs, and on a response the stored lesson is marked enrolled
   * before onEnrollSuccess. Offline, enrollment is only local and fails when no lesson is stored
   * for this server id and user.
   */
  fun enrollCourse(
    courseId: String?,
    callback: EnrollCourseCallback?
  ) {

    if (connectionUtility.isConnected()) {
      val token = appPreference.getToken()

      (if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool)
          .mutate(EnrollToCourseMutation(courseId ?: ""))
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(object : ApolloCall.Callback<EnrollToCourseMutation.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              // Failure is reported on Main. On success, the local row is updated on IO first.
              CoroutineScope(Dispatchers.Main).launch {
                callback?.onEnrollFailed(e.message ?: "")
              }
            }

            override fun onResponse(response: Response<EnrollToCourseMutation.Data>) {
              CoroutineScope(Dispatchers.IO).launch {
                // When no lesson is stored for this user, the local update is skipped and success
                // is still reported.
                courseLessonDao.getCourseById(courseId, appPreference.getId())?.let { lesson ->
                  lesson.isEnrolled = true
                  courseLessonDao.updateCourseLesson(lesson)
                }
                withContext(Dispatchers.Main) {
                  callback?.onEnrollSuccess()
                }
              }
            }
          })
    } else {
      Timber.d("Offline Enroll")
      val user_id = appPreference.getId()
      CoroutineScope(Dispatchers.IO).launch {
        // The offline path needs the lesson already stored for the current user. storeLessonToDB
        // later sends this enrollment to the server once it sees the server reporting the course
        // as not enrolled.
        courseLessonDao.getCourseById(courseId, user_id)?.let { lesson ->
          lesson.isEnrolled = true
          courseLessonDao.updateCourseLesson(lesson)
          withContext(Dispatchers.Main) {
            callback?.onEnrollSuccess()
          }
        } ?: kotlin.run {
          withContext(Dispatchers.Main) {
            callback?.onEnrollFailed("Failed to enroll course in Offline Mode!")
          }
        }
      }
    }
  }

  /**
   * Success needs markItemCompleted.success to be true. Otherwise its message, or an empty string,
   * goes to onFailed. Local rows are not changed, and callbacks run from the Apollo callback
   * without a switch to Main.
   */
  fun markAsComplete(itemId: String, callback: RegularCallback? = null) {

    if (connectionUtility.isConnected()) {
      val token = appPreference.getToken()
      (if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool).mutate(
        MarkItemCompletedMutation(itemId)
      ).requestHeaders(
        RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}"!!)
            .build()
      )
          .enqueue(object : ApolloCall.Callback<MarkItemCompletedMutation.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              callback?.onFailed(e.message ?: "")
            }

            override fun onResponse(response: Response<MarkItemCompletedMutation.Data>) {
              val result = response.data?.markItemCompleted
              // A missing result is treated as failure with an empty message.
              if (result?.success == true) callback?.onSuccess() else callback?.onFailed(result?.message ?: "")
            }
          })
    } else {
      // The offline failure is reported at once on the caller's thread.
      callback?.onFailed("Failed to complete course in Offline Mode!")
    }
  }

  /**
   * Any response counts as success, whatever its data. Offline, the failure is posted through a
   * Main coroutine, unlike markAsComplete, which calls it directly.
   */
  fun browseCourseSectionItem(sectionItemId: String, callback: RegularCallback? = null) {
    if (connectionUtility.isConnected()) {
      val token = appPreference.getToken()
      (if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool).query(
        BrowseCourseSectionItemQuery(sectionItemId)
      ).requestHeaders(
        RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}"!!)
            .build()
      )
          .enqueue(object : ApolloCall.Callback<BrowseCourseSectionItemQuery.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              callback?.onFailed(e.message ?: "")
            }

            override fun onResponse(response: Response<BrowseCourseSectionItemQuery.Data>) {
              callback?.onSuccess()
            }
          })
    } else {
      CoroutineScope(Dispatchers.Main).launch {
        callback?.onFailed("Failed to browse section item in Offline Mode!")
      }
    }
  }

  /**
   * Upserts section types by server id: a stored row gets the new name, and a missing one is
   * inserted. Stored types the server no longer returns are kept. A null or empty list does
   * nothing.
   */
  internal suspend fun storeSectionTypesToDb(types: List<GetSectionItemTypesQuery.SectionItemType?>?) {
    if (types != null) {
      if (types.isNotEmpty()) {

        types?.forEach { type ->

          val dbType = itemTypeDao.getSectionTypeByItemId(type?.id)

          dbType?.let { section_type ->
            section_type.name = type?.name
            itemTypeDao.updateSectionItemType(section_type)
            Timber.d("Update Section type ${section_type.name}")
          } ?: run {
            val section_type = SectionItemType()
            section_type.typeId = type?.id
            section_type.name = type?.name

            itemTypeDao.insertSectionItemType(section_type)
            Timber.d("Insert Section type ${section_type.name}")
          }

        }
      }
    }
  }

  /**
   * Same upsert by server id for content types. Only the name of an existing row changes.
   */
  internal suspend fun storeItemContentTypeToDb(types: List<GetItemContentTypesQuery.ContentType?>?) {
    if (types != null) {
      if (types.isNotEmpty()) {

        types?.forEach { type ->

          val dbType = itemTypeDao.getContentTypeByItemId(type?.id)
          dbType?.let { item_type ->


            item_type.name = type?.name

            itemTypeDao.updateItemContentType(item_type)

          } ?: run {
            val item_type = ItemContentType()
            item_type.typeId = type?.id
            item_type.name = type?.name

            itemTypeDao.insertItemContentType(item_type)
          }

        }
      }
    }
  }

  /**
   * Same upsert by server id for resource types. Only the name of an existing row changes.
   */
  internal suspend fun storeResourceItemTypeToDb(types: List<GetResourceItemTypesQuery.ItemResourceType?>?) {
    if (types != null) {
      if (types.isNotEmpty()) {

        types?.forEach { type ->

          val dbType = itemTypeDao.getResourceTypeByItemId(type?.id)
          dbType?.let { item_type ->

            item_type.name = type?.name

            itemTypeDao.updateResourceItemType(item_type)

          } ?: run {
            val item_type = ResourceItemType()
            item_type.typeId = type?.id
            item_type.name = type?.name

            itemTypeDao.insertResourceItemType(item_type)
          }

        }
      }
    }
  }

  /**
   * Merges a converted lesson into the tables level by level: lesson, sections, items, content and
   * resources. At each level rows are matched by server id within their parent row. Stored local
   * fields such as row ids, states and local paths are copied onto the incoming object before the
   * update, and unmatched incoming rows are inserted. Stored rows the server no longer lists are
   * deleted or, when downloaded, set to state 5 and kept. It ends by reloading the LiveData.
   */
  internal suspend fun storeLessonToDB(currentLesson: CourseLesson) {

    try {

      val userId = appPreference.getId()
      // The lesson is found by server course id and current user, so each user has their own
      // lesson row.
      val foundLesson = courseLessonDao.getCourseById(currentLesson.courseId, userId)

      Timber.d("User: ${userId}, CourseID: ${currentLesson.courseId}")

      // A stored row with id 0 counts as absent, and a new row is inserted. From here on, courseId
      // holds the local lesson row id, not the server id, and it is the parent key for every
      // section.
      val courseId = foundLesson?.takeIf { it.getId() != 0L }?.let { dbLesson ->

        //course already in DB
        val enrolledLessonID = dbLesson.getId()

        //found local lesson id
        Timber.d("Course Id: $enrolledLessonID")

        //local data
        currentLesson.let { lesson ->
          lesson.setId(enrolledLessonID)
          lesson.setUId(userId)

          // The converter never knows download flags or local paths, so they are taken from the
          // stored row before the update overwrites it.
          lesson.isDownloaded = dbLesson.isDownloaded
          lesson.videoLocalPath = dbLesson.videoLocalPath
          lesson.descriptionLocalPath = dbLesson.descriptionLocalPath
          lesson.objectiveLocalPath = dbLesson.objectiveLocalPath

          // If the stored row says enrolled but the server says not enrolled, as after an offline
          // enrollment, the local flag is kept and the enrollment is sent again with no callback.
          if (dbLesson.isEnrolled == true && lesson.isEnrolled == false) {
            lesson.isEnrolled = dbLesson.isEnrolled
            enrollCourse(lesson.courseId, null)
          }
          courseLessonDao.updateCourseLesson(lesson)
          Timber.d("Update Data for Lesson ID: [${enrolledLessonID}]")

        }
        enrolledLessonID
      } ?: run {

        //not yet enrolled to lesson in local DB
        val enrolledLessonID = courseLessonDao.insertCourseLesson(currentLesson)
        // insertCourseLesson returns the new row id, and the sections below are stored under it.
        Timber.d("Insert Data for Lesson ID: [${enrolledLessonID}]")
        enrolledLessonID
      }

      // A null or empty section list goes to the final else branch, which handles the lesson as
      // having no sections at all.
      val sections_it = currentLesson.sections
      if (sections_it != null && sections_it.isNotEmpty()) {
        //find additional sections
        val existing_section_items_it = courseLessonDao.getModulesById(courseId)

        // Stored sections missing from the response are checked first. A downloaded one is set to
        // state 5 and kept; any other is only logged and stays in the table.
        if (existing_section_items_it != null && existing_section_items_it.isNotEmpty()) {
          existing_section_items_it.forEach { current_section_in_db ->
            var isFound = false
            for (section_it in sections_it) {
              // Sections are compared by server section id, not by row id.
              if (current_section_in_db.sectionId == section_it?.sectionId) {
                isFound = true
                break
              }
            }
            if (!isFound) {
              if (current_section_in_db.isDownloaded == true) {
                Timber.d("Set Course Item to DELETED STATE")
                current_section_in_db.downloadState = 5

                courseLessonDao.updateCourseSection(current_section_in_db)
              } else {
                Timber.d("COURSE section IS NOT FOUND")
              }

            } else {
              Timber.d("COURSE section IS FOUND")
            }
          }

        } else Timber.d("Existing section items is null")

        sections_it.forEach { section_it ->

          section_it?.let { current_section ->

            //check each section if already in DB
            var courseSectionId = 0L
            // The section is looked up by server id within this lesson row. On a match, the
            // incoming section takes the stored row id, parent, download flag, state and
            // description path, so the update keeps them. Otherwise it is inserted under the
            // lesson row. Either way, courseSectionId ends up as the row id that keys its items.
            courseLessonDao.getModuleById(current_section.sectionId, courseId).let { db_section ->
              //update if existing
              if (db_section != null) {
                courseSectionId = db_section.id
                current_section.id = db_section.id
                current_section.courseLessonId = db_section.courseLessonId
                current_section.sectionId = db_section.sectionId
                current_section.isDownloaded = db_section.isDownloaded
                current_section.downloadState = db_section.downloadState
                current_section.descriptionLocalPath = db_section.descriptionLocalPath
                courseLessonDao.updateCourseSection(current_section)
                Timber.d("Update lesson[${courseId}] module[${courseSectionId}]")

              } else {
                //insert if does not exist
                current_section.courseLessonId = courseId
                courseSectionId = courseLessonDao.insertModule(current_section)

                Timber.d("Inserted lesson[${courseId}] module[${courseSectionId}]")

              }

              //add each section items to db
              val section_items_it = current_section.items
              // A section with items has them reconciled. One without items goes to the else
              // branch, which sets a downloaded section to state 5.
              if (section_items_it != null && section_items_it.isNotEmpty()) {

                // Stored items that the response no longer lists are handled here. A Lecture at
                // download state 1 is set to 5 and kept; any other item is deleted now.
                courseLessonDao.getSectionItemsById(courseSectionId)?.let { current_section_items_it ->

                  //find additional section items
                  current_section_items_it.forEach { current_section_item_in_db ->

                    var isFound = false

                    val db_item_id = current_section_item_in_db.itemId

                    for (section_item_from_api in section_items_it) {
                      if (db_item_id == section_item_from_api?.itemId) {
                        isFound = true
                        break
                      }
                    }
                    if (!isFound) {

                      //if item is a downloaded lecture
                      if (current_section_item_in_db.sectionItemTypeName == "Lecture" && current_section_item_in_db.downloadState == 1) {
                        //then set to FORCE DELETION STATE
                        Timber.d("Set Section Item to DELETED STATE")
                        current_section_item_in_db.downloadState = 5
                        courseLessonDao.updateSectionItem(current_section_item_in_db)
                      } else {
                        courseLessonDao.deleteSectionItem(current_section_item_in_db)
                      }
                    } else {
                      Timber.d("Section Item Found!")
                    }
                  }
                }

                val remainingItems: MutableList<Long> = mutableListOf()

                //check each item if in DB
                section_items_it.forEach { section_item_it ->

                  section_item_it?.let { current_item_it ->

                    //check section item in DB
                    courseLessonDao.getModuleItemByIds(
                      current_item_it.itemId,
                      courseSectionId
                    ).let { section_item_in_db ->

                      var moduleItemId = 0L
                      // An existing item takes the stored row id, state and progress, and its
                      // parent is set to the section row. A new item is inserted under the section
                      // row. In both cases moduleItemId is the item's row id and keys its content
                      // and resources.
                      if (section_item_in_db != null) {
                        moduleItemId = section_item_in_db.id

                        current_item_it.id = section_item_in_db.id
                        current_item_it.courseSectionId = courseSectionId
                        current_item_it.downloadState = section_item_in_db.downloadState
                        current_item_it.downloadProgress =
                          section_item_in_db.downloadProgress
                        courseLessonDao.updateSectionItem(current_item_it)
                        remainingItems.add(moduleItemId)
                        Timber.d("Update lesson[${courseId}] module[${courseSectionId}] module_item[${moduleItemId}]")

                      } else {
                        //insert if does not exist
                        current_item_it.courseSectionId = courseSectionId
                        moduleItemId = courseLessonDao.insertModuleItem(current_item_it)

                        remainingItems.add(moduleItemId)
                        Timber.d("Inserted lesson[${courseId}] module[${courseSectionId}] module_item[${moduleItemId}]")
                      }

                      //section item as stored in DB
                      val sectionItemInDb = courseLessonDao.getSectionItemByDbId(moduleItemId)

                      //check section item content
                      if (current_item_it.itemContent != null) {
                        // Content is looked up by server content id within this item row.
                        val itemContent = current_item_it.itemContent!!
                        courseLessonDao.getSectionItemContentByIds(
                          itemContent.itemContentId,
                          moduleItemId
                        ).let { section_item_content_in_db ->

                          var moduleItemContentId = 0L
                          if (section_item_content_in_db != null) {
                            moduleItemContentId = section_item_content_in_db.id

                            // The stored row id, parent, download flag, local path and status are
                            // carried over, so an unchanged item keeps its download.
                            itemContent.id = section_item_content_in_db.id
                            itemContent.sectionItemId =
                              section_item_content_in_db.sectionItemId
                            itemContent.isDownloaded = section_item_content_in_db.isDownloaded
                            itemContent.localContentPath =
                              section_item_content_in_db.localContentPath
                            itemContent.downloadStatus =
                              section_item_content_in_db.downloadStatus

                            // Only downloaded content is checked for change. It is set to status 6
                            // when the type name differs, when an Audio or Video path differs, or
                            // when Article text differs. For example, a downloaded Video whose
                            // contentPath changes from a.mp4 to b.mp4 gets 6, while unchanged
                            // content keeps the stored status copied just before.
                            if (section_item_content_in_db.isDownloaded == true) {
                              if (section_item_content_in_db.contentTypeName != itemContent.contentTypeName) {

                                //UPDATE if contentTypeName is different
                                itemContent.downloadStatus = 6
                              } else {
                                when (section_item_content_in_db.contentTypeName) {
                                  "Audio", "Video" -> {
                                    if (itemContent.contentPath != section_item_content_in_db.contentPath) {
                                      //UPDATE if contentPath is different
                                      itemContent.downloadStatus = 6
                                    }
                                  }
                                  "Article" -> {
                                    if (itemContent.content != section_item_content_in_db.content) {
                                      //UPDATE if content is different
                                      itemContent.downloadStatus = 6
                                    }
                                  }
                                }
                              }
                            }


                            Timber.d("Content -> ${itemContent.content}")
                            // The update writes the server's new content fields together with the
                            // local fields carried over.
                            courseLessonDao.updateSectionItemContent(itemContent)

                            Timber.d("Update lesson[${courseId}] module[${courseSectionId}] module_item[${moduleItemId}] content[${moduleItemContentId}]")

                          } else {
                            // No stored content matches this content id under the item. Content
                            // stored for the item row is removed first, then the new content is
                            // inserted with the item row as its parent.
                            itemContent.let { current_item_content_it ->
                              //delete previous content
                              courseLessonDao.deleteSectionItemContentBySecId(moduleItemId)

                              //assign parent id from when the item was inserted
                              current_item_content_it.sectionItemId = moduleItemId
                              //insert newly updated item info
                              moduleItemContentId =
                                courseLessonDao.insertModuleItemContent(current_item_content_it)

                              Timber.d("Inserted lesson[${courseId}] module[${courseSectionId}] module_item[${moduleItemId}] content[${moduleItemContentId}]")

                            }
                          }
                        }
                      } else {
                        // A Lecture that now has no content. If the item is at state 1, its stored
                        // content gets status 5. Otherwise the content rows go and the item is
                        // reset to state 0 with progress 0.
                        if (current_item_it.sectionItemTypeName == "Lecture") {
                          Timber.d("Empty Item Content in DB")

                          // Both are read fresh from the database, because current_item_it carries
                          // no content here.
                          val currentSectionItem =
                            courseLessonDao.getModuleItemByDbId(moduleItemId)

                          val itemContent =
                            courseLessonDao.getSectionItemContentBySecId(moduleItemId)


                          if (currentSectionItem?.downloadState == 1) {
                            itemContent?.let { item ->
                              item.downloadStatus = 5
                            }

                            courseLessonDao.updateSectionItemContent(itemContent)
                          } else {
                            //delete item content if empty
                            courseLessonDao.deleteSectionItemContentBySecId(moduleItemId)

                            currentSectionItem?.let {
                              it.downloadState = 0
                              it.downloadProgress = 0
                            }

                            courseLessonDao.updateSectionItem(currentSectionItem)
                          }
                        }
                      }

                      //check section item resources

                      if (current_item_it.resources != null && !current_item_it.resources.isNullOrEmpty()) {

                        // Collects the row ids of resources present in this response, whether
                        // updated or inserted. Any other resource row of the item is removed or
                        // flagged after the loop.
                        val resourceInserted: MutableList<Long> = mutableListOf()
                        current_item_it.resources?.forEach { item_resource_it ->
                          item_resource_it?.let { resource_it ->
                            courseLessonDao.getResourceByResourceIds(
                              resource_it.resourceId,
                              moduleItemId
                            ).let { foundResource ->

                              var resourceId = 0L
                              // An existing resource keeps its stored type id and name, download
                              // flag, path and status. Only the server fields such as name, url
                              // and uuid come from the response.
                              if (foundResource != null) {
                                resourceId = foundResource.id
                                //update itemResource
                                resource_it.sectionItemId = foundResource.sectionItemId
                                resource_it.itemResourceTypeId =
                                  foundResource.itemResourceTypeId
                                resource_it.itemResourceTypeName =
                                  foundResource.itemResourceTypeName
                                resource_it.id = foundResource.id
                                resource_it.isDownloaded = foundResource.isDownloaded
                                resource_it.localContentPath =
                                  foundResource.localContentPath
                                resource_it.downloadStatus = foundResource.downloadStatus

                                courseLessonDao.updateSectionItemResource(resource_it)

                                resourceInserted.add(resourceId)                                        // updated resourceId

                                Timber.d("Update lesson[${courseId}] module[${courseSectionId}] module_item[${moduleItemId}] resource[${resourceId}]")

                              } else {
                                //insert itemResource
                                resource_it.sectionItemId = moduleItemId
                                //check force download
                                if (sectionItemInDb?.downloadState == 1 && resource_it.downloadStatus == 0 && resource_it.itemResourceTypeName == "Attachment") {
                                  resource_it.downloadStatus = 6 // new attachment of a downloaded item is marked for update
                                }
                                // insertModuleItemResource returns the new row id, which is
                                // collected so the cleanup below does not touch this resource.
                                resourceId =
                                  courseLessonDao.insertModuleItemResource(resource_it)
                                resourceInserted.add(resourceId)        // inserted resourceId

                                Timber.d("Inserted lesson[${courseId}] module[${courseSectionId}] module_item[${moduleItemId}] resource[${resourceId}]")

                              }
                            }
                          }
                        }

                        //find additional item resources
                        courseLessonDao.getAllResourceBySecItemId(moduleItemId)
                            ?.let { existing_item_resources ->

                              if (existing_item_resources.isNotEmpty()) {
                                // Resources of the item that are not in this response: downloaded
                                // ones get status 5 and are kept, and the rest are deleted.
                                existing_item_resources.forEach { existing_item_resource ->

                                  if (!resourceInserted.contains(existing_item_resource?.id)) {
                                    //if downloaded
                                    if (existing_item_resource?.isDownloaded == true) {
                                      //then set to deleted state
                                      existing_item_resource.downloadStatus = 5

                                      courseLessonDao.updateSectionItemResource(
                                        existing_item_resource
                                      )
                                    } else {
                                      courseLessonDao.deleteResource(existing_item_resource)
                                    }
                                  }
                                }
                              }

                            }

                      } else {
                        // The response lists no resources for this item. At item state 0 or 4 all
                        // its resource rows are removed. At state 1, downloaded resources get
                        // status 5 and the others are deleted. At any other state, or when the
                        // item row could not be read, nothing changes.
                        if (sectionItemInDb?.downloadState != 0 && sectionItemInDb?.downloadState != 4) {
                          if (sectionItemInDb?.downloadState == 1) {

                            courseLessonDao.getAllResourceBySecItemId(moduleItemId)
                                ?.let { existing_item_resources ->

                                  if (existing_item_resources.isNotEmpty()) {
                                    existing_item_resources.forEach { existing_item_resource ->

                                      if (existing_item_resource?.isDownloaded == true) {
                                        //then set to deleted state
                                        existing_item_resource.downloadStatus = 5

                                        courseLessonDao.updateSectionItemResource(
                                          existing_item_resource
                                        )
                                      } else {
                                        courseLessonDao.deleteResource(existing_item_resource)
                                      }
                                    }
                                  }

                                }
                          }

                        } else {
                          Timber.d("Empty Resources in DB")
                          courseLessonDao.deleteResourcesBySecId(moduleItemId)
                        }
                      }
                    }
                  }
                }


              } else {
                // A section that now has no items is set to state 5 if it was downloaded. Its
                // stored items are left as they are.
                val deletedItem = courseLessonDao.getCourseSectionByDbId(courseSectionId)
                if (deletedItem?.isDownloaded == true) {
                  deletedItem.downloadState = 5
                  courseLessonDao.updateCourseSection(deletedItem)
                }
              }
            }
          }
        }
        // The lesson's download flag is recomputed: true when any stored section is downloaded,
        // and false when the lesson has no sections. For example, sections with isDownloaded
        // [false, true, null] give true.
        val lessonInDb = courseLessonDao.getCourseLessonByDbId(courseId)

        val existingSections = courseLessonDao.getModulesById(courseId)
        if (existingSections?.isNotEmpty() == true) {

          val isDownloaded = existingSections.find { it?.isDownloaded == true } != null

          // The row is written only when the flag actually changes.
          if (lessonInDb?.isDownloaded != isDownloaded) {
            lessonInDb?.let { lesson ->
              lesson.isDownloaded = isDownloaded
              courseLessonDao.updateCourseLesson(lesson)
            }

          }
        } else {
          Timber.d("Existing sections is null")

          lessonInDb?.let { lesson ->
            lesson.isDownloaded = false
            courseLessonDao.updateCourseLesson(lesson)
          }
        }

      } else {
        // The response has no sections. If the lesson was downloaded, each downloaded section is
        // set to state 5 and kept. Otherwise every stored section row of the lesson is deleted.
        val lessonInDb = courseLessonDao.getCourseLessonByDbId(courseId)
        if (lessonInDb?.isDownloaded == true) {
          appPreference.getId().let { user_id ->

            courseLessonDao.getModulesById(
              lessonInDb.getId()
            )?.let { existing_sections_it ->
              if (existing_sections_it.isNotEmpty()) {

                existing_sections_it.forEach {
                  if (it?.isDownloaded == true) {
                    it.downloadState = 5
                    courseLessonDao.updateCourseSection(it)
                  }
                }
              }
            }
          }
        } else {
          lessonInDb?.let { downloaded_lesson ->
            courseLessonDao.getModulesById(downloaded_lesson.getId())
                ?.let { downloaded_sections ->
                  if (downloaded_sections.isNotEmpty()) {
                    downloaded_sections.forEach { section ->
                      courseLessonDao.deleteCourseSection(section)
                    }
                  }
                }
          }
        }
      }
      //refresh course data
      updateCourseData(courseId)

    } catch (e: Exception) {
      // Any exception stops the merge where it is and is logged. The LiveData reload at the end of
      // the try is then skipped, so observers keep their previous values.
      e.printStackTrace()
      Timber.e("Failed to Store to DB [${e.message}]")
    }
  }

  /**
   * Loads the stored lesson by server id and current user, attaches each section's items and each
   * item's content and resources, then sets both LiveData holders on Main. It reads the database
   * but does not write it. If the lesson is not stored, courseData becomes null and courseSections
   * is cleared.
   */
  internal suspend fun updateCourseData(courseId: String) {
    val users_id = appPreference.getId()
    val foundLesson = courseLessonDao.getCourseById(courseId, users_id)

    foundLesson?.let { dbLesson ->

      val sectionsDb = courseLessonDao.getModulesById(dbLesson.getId())
      Timber.d("sections from DB: ${sectionsDb?.size} from ${dbLesson.getId()}")
      sectionsDb?.let { dbSections ->
        if (dbSections.isNotEmpty()) {
          dbSections.forEach { section ->
            section.items = courseLessonDao.getSectionItemsById(section.id)
            Timber.d("section items: ${section.items?.size}")
            section.items?.forEach { sectionItem ->
              if (sectionItem?.courseSectionId != null) {
                courseLessonDao.getItemContentBySectionItemId(sectionItem.id)?.let { content ->
                  sectionItem.itemContent = content
                }
                val resources = courseLessonDao.getResourceBySectionItemId(sectionItem.id)
                // Resources are set only when the list is non-empty, so an item with none keeps
                // whatever resources value it was loaded with.
                if (resources != null && resources.isNotEmpty()) {

                  sectionItem.resources = resources
                } else Timber.d("Empty Resources!")

              }
            }
          }
        }

      }
      dbLesson.sections = sectionsDb
      // LiveData.setValue has to run on the main thread, hence the switch before both assignments.
      withContext(Dispatchers.Main) {
        courseData.value = dbLesson
        courseSections.value = dbLesson.sections
      }
    } ?: kotlin.run {
      withContext(Dispatchers.Main) {
        courseData.value = foundLesson
        courseSections.value = null
      }
    }
  }

  /**
   * Records a lecture item's download result. It stores progress and state on the item, and on
   * every call marks its content as downloaded at localpath with status 1. It then recomputes
   * every section of the same lesson, and only courseSections is republished; courseData keeps its
   * old object.
   */
  fun updateSectionItemDownloadState(
    id: Long,
    progress: Int,
    downloadState: Int,
    localpath: String?
  ) {

    CoroutineScope(Dispatchers.IO).launch {

      val itemInDB = courseLessonDao.getSectionItemByDbId(id)

      Timber.d("updateSectionItemDownloadState ${downloadState} ${progress}")

      if (itemInDB != null) {
        itemInDB.downloadProgress = progress
        itemInDB.downloadState = downloadState

        courseLessonDao.updateSectionItem(itemInDB)

        //mark the item content as downloaded at the given local path
        val itemContent = courseLessonDao.getItemContentBySectionItemId(itemInDB.id)
        itemContent?.localContentPath = localpath
        itemContent?.isDownloaded = true
        itemContent?.downloadStatus = 1
        itemContent?.let {
          courseLessonDao.updateSectionItemContent(it)
        }

        //find item section
        val courseSectionsDb = itemInDB.courseSectionId?.let { sectionId ->
          courseLessonDao.getCourseSectionByDbId(sectionId)
        }

        courseSectionsDb?.courseLessonId?.let { courseLessonId ->
          //mark each section of the lesson as downloaded if any of its items is downloaded
          val courseSectionsDbs = courseLessonDao.getModulesById(courseLessonId)
          if (courseSectionsDbs != null && courseSectionsDbs.isNotEmpty()) {
            // Each section of the lesson is rebuilt with its items, content and resources, so the
            // published list is complete.
            courseSectionsDbs.forEach { courseSectionDb ->

              courseSectionDb.items = courseLessonDao.getSectionItemsById(courseSectionDb.id)

              //get each section items from db
              var sectionDownloaded = false
              courseSectionDb.items?.forEach { sectionItemDb ->
                sectionItemDb?.let {
                  if (it.courseSectionId != null) {
                    // A single item at state 1 is enough for the whole section to count as
                    // downloaded.
                    if (it.downloadState == 1) {
                      sectionDownloaded = true
                    }
                    courseLessonDao.getItemContentBySectionItemId(it.id)?.let { content ->
                      it.itemContent = content
                    }
                    courseLessonDao.getResourceBySectionItemId(it.id)?.let { resources ->

                      if (resources.isNotEmpty()) {
                        it.resources = resources
                      }
                    }
                  }
                }
              }
              // For example, item states [0, 1, 0] give isDownloaded true and state 1. States [0,
              // 4] give false and leave the section's stored state as it was.
              courseSectionDb.isDownloaded = sectionDownloaded

              if (sectionDownloaded) courseSectionDb.downloadState = 1

              //update each section as downloaded
              courseLessonDao.updateCourseSection(courseSectionDb)
            }
          }
          // Published only when the item's section and its lesson id were found.
          withContext(Dispatchers.Main) {
            courseSections.value = courseSectionsDbs
          }
        }
      }
    }
  }

  /**
   * Writes progress and state to the item row. No LiveData is refreshed, so observers see the
   * change only after a later reload.
   */
  fun updateSectionItemDownloadProgress(
    id: Long,
    progress: Int,
    downloadState: Int
  ) {

    CoroutineScope(Dispatchers.IO).launch {

      val itemInDB = courseLessonDao.getSectionItemByDbId(id)
      if (itemInDB != null) {

        itemInDB.downloadProgress = progress
        itemInDB.downloadState = downloadState

        courseLessonDao.updateSectionItem(itemInDB)

        if (itemInDB.courseSectionId != null) {
          courseLessonDao.getCourseSectionByDbId(itemInDB.courseSectionId!!)
              ?.let { courseSection ->
                courseSection.downloadState = downloadState

              }
        }
      }
    }
  }

  /**
   * Sets the resource's local path and downloaded flag on every call. The status becomes 1 only
   * when the download is complete and otherwise stays as stored. No LiveData is refreshed.
   */
  fun updateResourceDownloadProgress(
    id: Long,
    localpath: String?,
    isDownloadComplete: Boolean
  ) {

    CoroutineScope(Dispatchers.IO).launch {

      val resourceInDb = courseLessonDao.getResourceItemByDbId(id)
      if (resourceInDb != null) {
        resourceInDb.localContentPath = localpath
        resourceInDb.isDownloaded = isDownloadComplete
        if (isDownloadComplete) {
          resourceInDb.downloadStatus = 1
        }
        courseLessonDao.updateSectionItemResource(resourceInDb)

      }
    }
  }

  /**
   * Reloads by local row id. The row must exist, because the !! throws otherwise. Besides
   * attaching items, content and resources, it clears the lesson's downloaded state when no
   * section is downloaded any more.
   */
  internal suspend fun updateCourseData(courseId: Long) {
    val foundLesson = courseLessonDao.getCourseLessonByDbId(courseId)!!
    val sectionsDb = courseLessonDao.getModulesById(foundLesson.getId())

    Timber.d("sections from ${foundLesson.getId()} size ${sectionsDb?.size}")
    sectionsDb?.let { dbSections ->
      if (dbSections.isNotEmpty()) {
        // Becomes true as soon as any one section is downloaded.
        var allSectionsItems = false
        dbSections.forEach { section ->

          if (section.isDownloaded == true) {
            if (!allSectionsItems) allSectionsItems = true
          }
          section.items = courseLessonDao.getSectionItemsById(section.id)
          Timber.d("section items from section ${section.id} items ${section.items?.size}")

          section.items?.forEach { sectionItem ->
            if (sectionItem?.courseSectionId != null) {
              courseLessonDao.getItemContentBySectionItemId(sectionItem.id)?.let { content ->
                sectionItem.itemContent = content
              }
              courseLessonDao.getResourceBySectionItemId(sectionItem.id)?.let { resources ->

                if (resources.isNotEmpty()) sectionItem.resources = resources
              }

            }
          }
        }

        // Runs when no section is downloaded and the lesson's flag is true or null, and only when
        // a description path exists. That directory is deleted and the flag and both paths are
        // cleared, while the video path is left as it is. For example, a lesson flagged true whose
        // sections are all undownloaded ends up as false with null paths.
        if (foundLesson.isDownloaded != allSectionsItems && !allSectionsItems) {
          foundLesson.descriptionLocalPath?.let {
            folderManager.deleteDirectory(it)

            foundLesson.apply {
              isDownloaded = false
              descriptionLocalPath = null
              objectiveLocalPath = null

            }
            courseLessonDao.updateCourseLesson(foundLesson)
          }
        }
      }
    }
    // Sections are attached and published even when the list is null or empty, in which case the
    // cleanup above does not run.
    foundLesson.sections = sectionsDb
    withContext(Dispatchers.Main) {
      courseData.value = foundLesson
      courseSections.value = sectionsDb
    }
  }

  /**
   * Finds the name by comparing each stored typeId with the Int rendered as text. A null typeId is
   * compared as the text "null", and no match gives null. The result goes to
   * notifySectionItemTypeName on Main.
   */
  fun getSectionItemTypeName(
    typeId: Int?,
    callback: ItemTypeCallback?
  ) {
    CoroutineScope(Dispatchers.IO).launch {
      val types = itemTypeDao.getSectionItemTypes()
      var itemTypeName: String? = null
      types?.let { sectionTypes ->

        if (sectionTypes.isNotEmpty()) {
          for (type in sectionTypes) {
            if (type?.typeId == "${typeId}") {
              itemTypeName = type.name
              break
            }
          }
        }
      }
      withContext(Dispatchers.Main) {
        notifySectionItemTypeName(itemTypeName, callback)
      }
    }
  }


  /**
   * Same lookup as getSectionItemTypeName, against the content type table.
   */
  fun getItemContentTypeName(
    typeId: Int?,
    callback: ItemTypeCallback?
  ) {

    CoroutineScope(Dispatchers.IO).launch {
      val types = itemTypeDao.getItemContentTypes()
      var itemTypeName: String? = null
      types?.let { itemTypes ->

        if (itemTypes.isNotEmpty()) {
          for (type in itemTypes) {
            if (type?.typeId == "${typeId}") {
              itemTypeName = type.name
              break
            }
          }
        }
      }
      withContext(Dispatchers.Main) {
        notifyItemContentTypeName(itemTypeName, callback)
      }
    }
  }

  /**
   * Same lookup as getSectionItemTypeName, against the resource type table.
   */
  fun getResourceItemTypeName(
    typeId: Int?,
    callback: ItemTypeCallback?
  ) {

    CoroutineScope(Dispatchers.IO).launch {
      val types = itemTypeDao.getResourceItemTypes()
      var itemTypeName: String? = null
      types?.let { resourceTypes ->

        if (resourceTypes.isNotEmpty()) {
          for (type in resourceTypes) {
            if (type?.typeId == "${typeId}") {
              itemTypeName = type.name
              break
            }
          }
        }
      }
      withContext(Dispatchers.Main) {
        notifyResourceItemTypeName(itemTypeName, callback)
      }
    }
  }

  /**
   * Removes one item's download. First the parent folder of its content file is deleted. An item
   * at state 5 then loses its item, content and resource rows; any other item is reset to state 0.
   * Afterwards the section's download flags are recomputed and the lesson is reloaded by row id.
   */
  fun deleteSectionItem(id: Long, lessonId: Long) {

    CoroutineScope(Dispatchers.IO).launch {
      Timber.d("deleted Item Start [sectionItem?.id]")
      val sectionItem = courseLessonDao.getSectionItemByDbId(id)
      sectionItem?.let {

        //Delete item content directory
        val itemContent = courseLessonDao.getItemContentBySectionItemId(sectionItem.id)

        itemContent?.localContentPath?.let { path ->
          val parentContentPath = File(path).parent
          Timber.d("Delete Main Directory: $parentContentPath")
          folderManager.deleteDirectory(parentContentPath)
        }

        if (it.downloadState == 5) {
          //delete item in DB if force to delete
          courseLessonDao.deleteSectionItem(it)
          courseLessonDao.deleteSectionItemContent(itemContent)
          courseLessonDao.deleteResourcesBySecId(sectionItem.id)

        } else {
          // The content row is kept but no longer points at a local file.
          itemContent?.localContentPath = null
          itemContent?.isDownloaded = false

          //reset item state
          it.downloadProgress = 0
          it.downloadState = 0

          courseLessonDao.updateSectionItem(it)
          courseLessonDao.updateSectionItemContent(itemContent)

          val section_item_id = id
          //delete resource
          val itemResources = courseLessonDao.getResourceBySectionItemId(section_item_id)

          if (itemResources != null && itemResources.isNotEmpty()) {
            // Resources at status 5 lose their file and their row. Every other resource loses its
            // file and local path but keeps its row.
            itemResources.forEach {
              if (it?.downloadStatus == 5) {
                Timber.d("Delete Resource File ${it?.localContentPath}")
                folderManager.deleteFile(it.localContentPath)

                courseLessonDao.deleteResource(it)
              } else {

                Timber.d("Delete Resource File ${it?.localContentPath}")
                folderManager.deleteFile(it?.localContentPath)

                it?.localContentPath = null
                it?.isDownloaded = false
                courseLessonDao.updateSectionItemResource(it)
              }
            }
          }


        }

        // The section is recomputed as downloaded if any of its remaining items is at state 1. If
        // none is, its description folder is deleted, and a section at state 5 is removed while
        // any other is reset to 0 with no description path. With no items left, this block does
        // nothing.
        it.courseSectionId?.let { sectionId ->
          val courseSection = courseLessonDao.getCourseSectionByDbId(sectionId)
          val items = courseLessonDao.getSectionItemsById(sectionId)
          if (items != null && items.isNotEmpty()) {
            val isDownloaded = items.find { it?.downloadState == 1 } != null
            courseSection?.isDownloaded = isDownloaded
            if (isDownloaded) {
              courseSection?.downloadState = 1

            } else {

              Timber.d("Delete Section Item Description Folder: ${courseSection?.descriptionLocalPath}")

              courseSection?.descriptionLocalPath?.let { path ->
                val descriptionFile = File(path)
                folderManager.deleteDirectory(descriptionFile.absolutePath)
              }

              if (courseSection?.downloadState == 5) {
                courseLessonDao.deleteCourseSection(courseSection)
              } else {
                courseSection?.downloadState = 0
                courseSection?.descriptionLocalPath = null
                courseLessonDao.updateCourseSection(courseSection)

              }
            }
            Timber.d("deleted Item Success")
          }
        }
        //update course data locally
        updateCourseData(lessonId)

      }
    }
  }

  /**
   * A section at state 5 is removed with its items, content and resources, their files and rows.
   * Any other section is reset, and its items are handled one by one.
   */
  fun deleteCourseSection(sectionId: Long, lessonId: Long) {
    // Used for both cases of the doc comment above. The lesson is reloaded at the end either way.
    CoroutineScope(Dispatchers.IO).launch {

      val courseSection = courseLessonDao.getCourseSectionByDbId(sectionId)
      courseSection?.let {
        Timber.d("deleted Item Start [${it.id}]")
        // Files go per item: each resource file, then the folder two levels above the content
        // file. Rows go in order item, resources, content, and finally the section itself.
        if (it.downloadState == 5) {
          val sectionItems = courseLessonDao.getSectionItemsById(it.id)

          if (sectionItems != null && sectionItems.isNotEmpty()) {

            sectionItems.forEach { item ->

              courseLessonDao.getResourceBySectionItemId(item.id)?.forEach { resourceItem ->
                Timber.d("Delete Resource File ${resourceItem?.localContentPath}")
                folderManager.deleteFile(resourceItem?.localContentPath)
              }
              courseLessonDao.deleteSectionItem(item)
              courseLessonDao.deleteResourcesBySecId(item.id)

              courseLessonDao.getItemContentBySectionItemId(item.id)?.let { content ->
                content.localContentPath?.let { path ->
                  val mainSectionFolder = File(path).parentFile.parentFile
                  Timber.d("Delete Main Directory: ${mainSectionFolder.absolutePath}")
                  // parentFile.parentFile climbs two levels. For example, /a/b/c/file.mp4 deletes
                  // /a/b.
                  folderManager.deleteDirectory(mainSectionFolder.absolutePath)
                }
                courseLessonDao.deleteSectionItemContent(content)
              }
            }

          }
          courseLessonDao.deleteCourseSection(it)
        } else {
          // The section is reset first and then its items are handled. Items at state 5 lose their
          // files and rows. Other items are reset to 0, their content files and paths are cleared,
          // and their resources are deleted when at status 5 or else only lose their file and
          // path.
          it.isDownloaded = false
          it.downloadState = 0
          it.descriptionLocalPath = null
          courseLessonDao.updateCourseSection(it)

          val sectionItems = courseLessonDao.getSectionItemsById(it.id)
          if (sectionItems != null && sectionItems.isNotEmpty()) {

            sectionItems.forEach { item ->

              item?.let {
                if (it.downloadState == 5) {
                  val itemContent = courseLessonDao.getItemContentBySectionItemId(it.id)

                  if (itemContent?.localContentPath != null) {
                    itemContent?.localContentPath?.let {
                      val mainSectionFolder = File(it).parentFile.parentFile
                      Timber.d("Delete Main Directory: ${mainSectionFolder.absolutePath}")
                      folderManager.deleteDirectory(mainSectionFolder.absolutePath)
                    }
                  }
                  courseLessonDao.deleteSectionItem(item)
                  courseLessonDao.deleteSectionItemContent(itemContent)
                  courseLessonDao.deleteResourcesBySecId(item.id)
                } else {
                  item.downloadState = 0
                  item.downloadProgress = 0
                  courseLessonDao.updateSectionItem(item)

                  val itemContent = courseLessonDao.getItemContentBySectionItemId(item.id)

                  itemContent?.let {
                    if (it.localContentPath != null) {
                      // The same two-level climb as the state 5 branch, so sibling item content
                      // under the shared folder is removed as well.
                      val mainSectionFolder = File(it.localContentPath!!).parentFile.parentFile
                      Timber.d("Delete Main Directory: ${mainSectionFolder.absolutePath}")
                      folderManager.deleteDirectory(mainSectionFolder.absolutePath)
                    }

                    it.isDownloaded = false
                    it.localContentPath = null

                    courseLessonDao.updateSectionItemContent(it)
                  }

                  val resources = courseLessonDao.getResourceBySectionItemId(item.id)

                  if (resources != null && resources.isNotEmpty()) {

                    resources.forEach { resourceItem ->
                      if (resourceItem?.downloadStatus == 5) {
                        Timber.d("Delete Resource File ${resourceItem.localContentPath}")
                        folderManager.deleteFile(resourceItem.localContentPath)
                        courseLessonDao.deleteResource(resourceItem)
                      } else {
                        Timber.d("Delete Resource File ${resourceItem?.localContentPath}")
                        folderManager.deleteFile(resourceItem?.localContentPath)
                        resourceItem?.localContentPath = null
                        resourceItem?.isDownloaded = false

                        courseLessonDao.updateSectionItemResource(resourceItem)
                      }
                    }
                  }
                }
              }


            }

          }
        }
        updateCourseData(lessonId)
      }
    }
  }

  /**
   * Deletes the section with all its items, contents and resources whatever their states, then
   * reloads the lesson by row id. On disk, only each content's two-levels-up folder is deleted.
   */
  fun hardDeleteCourseSection(sectionId: Long, lessonId: Long) {
    CoroutineScope(Dispatchers.IO).launch {

      val courseSection = courseLessonDao.getCourseSectionByDbId(sectionId)
      courseSection?.let {
        Timber.d("hard deleted Item Start [${it.id}]")

        val sectionItems = courseLessonDao.getSectionItemsById(it.id)

        if (sectionItems != null && sectionItems.isNotEmpty()) {

          sectionItems.forEach { item ->

            item?.let {

              val itemContent = courseLessonDao.getItemContentBySectionItemId(it.id)

              itemContent?.let {
                if (it?.localContentPath != null) {
                  val mainSectionFolder = File(it.localContentPath!!).parentFile.parentFile
                  Timber.d("Delete Main Directory: ${mainSectionFolder.absolutePath}")
                  folderManager.deleteDirectory(mainSectionFolder.absolutePath)
                }
                Timber.d("Delete SectionItemContent")
                courseLessonDao.deleteSectionItemContent(it)
              }

              val resources = courseLessonDao.getResourceBySectionItemId(item.id)
              if (resources != null && resources.isNotEmpty()) {

                // Each resource row is deleted without its file being touched.
                resources.forEach { resourceItem ->

                  courseLessonDao.deleteResource(resourceItem)
                  Timber.d("Delete Resource")
                }
              }


              courseLessonDao.deleteSectionItem(item)
              Timber.d("Delete Section Item")
            }
          }


        }
        courseLessonDao.deleteCourseSection(it)
        Timber.d("Delete Course Section")
        updateCourseData(lessonId)
      }
    }
  }

  /**
   * Writes the lesson row's downloaded flag and video path. It runs on lessonDispatcher, like the
   * description and objective updates, so the three writes happen in order.
   */
  fun updateCourseLessonVideo(id: Long, downloaded: Boolean, localPath: String?) {
    CoroutineScope(lessonDispatcher).launch {
      val lessonInDb = courseLessonDao.getCourseLessonByDbId(id)
      lessonInDb?.let {
        it.isDownloaded = downloaded
        it.videoLocalPath = localPath
        courseLessonDao.updateCourseLesson(lessonInDb)
      }
    }
  }

  /**
   * Marks the section downloaded and stores its description path. It writes a section row rather
   * than the lesson row, so it runs on plain IO.
   */
  fun updateCourseSectionDescription(id: Long, downloaded: Boolean, localPath: String?) {
    CoroutineScope(Dispatchers.IO).launch {
      val sectionInDb = courseLessonDao.getCourseSectionByDbId(id)
      sectionInDb?.let {
        it.isDownloaded = true
        it.descriptionLocalPath = localPath
        courseLessonDao.updateCourseSection(sectionInDb)
        Timber.d("update local path")
      }
    }
  }

  /**
   * Marks the lesson downloaded and stores the description path, serialised with the other
   * lesson-row writes on lessonDispatcher.
   */
  fun updateCourseLessonDescription(id: Long, downloaded: Boolean, localPath: String?) {
    CoroutineScope(lessonDispatcher).launch {
      val lessonInDb = courseLessonDao.getCourseLessonByDbId(id)
      lessonInDb?.let {
        it.isDownloaded = true
        it.descriptionLocalPath = localPath
        courseLessonDao.updateCourseLesson(lessonInDb)
        Timber.d("update description local path of course [${id}] [${it.descriptionLocalPath}]")

      }
    }
  }

  /**
   * Marks the lesson downloaded and stores the objective path, serialised on lessonDispatcher.
   */
  fun updateCourseLessonObjective(id: Long, downloaded: Boolean, localPath: String?) {
    CoroutineScope(lessonDispatcher).launch {
      val lessonInDb = courseLessonDao.getCourseLessonByDbId(id)
      lessonInDb?.let {
        it.isDownloaded = true
        it.objectiveLocalPath = localPath
        courseLessonDao.updateCourseLesson(lessonInDb)
        Timber.d("update objective local path of course [${id}] [${it.objectiveLocalPath}]")
      }
    }
  }

  /**
   * Uses setValue, so it has to be called on the main thread.
   */
  fun clearData() {
    courseData.value = null
    courseSections.value = null
  }

  /**
   * Loads the full lesson tree by row id, deletes the downloaded files, then deletes rows from the
   * bottom up: resources, content, item, section and finally the lesson. onSuccess runs on Main. A
   * null argument or a lesson not found by row id reports failure instead.
   */
  fun deleteCourseLesson(
    courseLesson: CourseLesson?,
    callback: RegularCallback? = null
  ) {
    if (courseLesson != null) {
      CoroutineScope(Dispatchers.IO).launch {
        courseLessonDao.getCourseLessonByDbId(courseLesson.getId())?.let { lesson ->

          val sectionsDb = courseLessonDao.getModulesById(lesson.getId())
          Timber.d("sections from DB: ${sectionsDb?.size} from ${lesson.getId()}")
          sectionsDb?.let { dbSections ->
            if (dbSections.isNotEmpty()) {
              dbSections.forEach { section ->
                section.items = courseLessonDao.getSectionItemsById(section.id)
                Timber.d("section items: ${section.items?.size}")
                section.items?.forEach { sectionItem ->
                  if (sectionItem?.courseSectionId != null) {
                    courseLessonDao.getItemContentBySectionItemId(sectionItem.id)?.let { content ->
                      sectionItem.itemContent = content
                    }
                    val resources = courseLessonDao.getResourceBySectionItemId(sectionItem.id)
                    if (resources != null && resources.isNotEmpty()) {
                      sectionItem.resources = resources
                    } else Timber.d("Empty Resources!")
                  }
                }
              }
            }
          }
          lesson.sections = sectionsDb

          lesson?.let { dbLesson ->

            //delete section items in DB
            dbLesson.sections?.let { sections_it ->
              if (!sections_it.isNullOrEmpty()) {
                sections_it.forEach { section_it ->
                  section_it?.let { section ->

                    section.items?.let { section_items_it ->
                      if (!section_items_it.isNullOrEmpty()) {
                        section_items_it.forEach { section_item_it ->

                          section_item_it?.let { sectionItem ->

                            sectionItem.itemContent?.let { item_content_it ->

                              //if not empty content and item content is downloaded
                              if (item_content_it.isDownloaded == true) {
                                // Only content flagged as downloaded with a path has its file
                                // deleted. This is the file itself, not its folder, as the section
                                // deletes do.
                                if (item_content_it.localContentPath != null) {
                                  folderManager.deleteFile(item_content_it.localContentPath)
                                }
                              }
                            }

                            sectionItem?.resources?.let { resources_it ->

                              if (!resources_it.isNullOrEmpty()) {
                                resources_it.forEach { resource_it ->
                                  if (resource_it?.isDownloaded == true) {
                                    if (resource_it.localContentPath != null) {
                                      folderManager.deleteFile(resource_it.localContentPath)
                                    }
                                  }
                                  // Each resource row is deleted whether or not it was downloaded.
                                  courseLessonDao.deleteResource(resource_it)
                                }
                              }
                            }
                            sectionItem.itemContent?.let { itemContent ->

                              courseLessonDao.deleteSectionItemContent(itemContent)

                            } ?: run {
                              Timber.d("Item Content is NULL")

                            }
                            courseLessonDao.deleteSectionItem(sectionItem)
                          }

                        }
                      }
                    }
                  }
                  // The section row is deleted even when it has no items.
                  courseLessonDao.deleteCourseSection(section_it)

                }
              }
            }


            // The lesson row goes last, after all its children.
            courseLessonDao.delete(lesson)

            withContext(Dispatchers.Main) {
              callback?.onSuccess()
            }

          }

        } ?: kotlin.run {
          withContext(Dispatchers.Main) {
            callback?.onFailed("Failed to delete course lesson!")
          }
        }
      }
    } else CoroutineScope(Dispatchers.Main).launch {
      callback?.onFailed("Course lesson not found!")
    }
  }

  /**
   * Uploads the final output files with notes for one section item. Null mime types, course ids
   * and section item ids are sent as empty strings, and notes go as an optional input. Any
   * response counts as success. Offline, it fails at once on the caller's thread.
   */
  fun submitOutputToApi(
    courseId: String?,
    fileArray: ArrayList<SendOutputFile>,
    notes: String?,
    sectionItemId: String?,
    callback: RegularCallback?
  ) {

    if (connectionUtility.isConnected()) {
      val token = appPreference.getToken()
      val apolloClient = (if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool)
      val files = ArrayList<FileUpload>()
      fileArray.forEach {
        // Paths that do not exist on disk are skipped with a log, so the upload may carry fewer
        // files than were given, or none.
        if (File(it.filePath).exists()) {
          files.add(
            FileUpload(
              it.mimePath ?: "",
              it.filePath
            )
          )
          Timber.d("File Path: ${it.filePath}")
        } else Timber.d("File Path: ${it.filePath} not found")
      }

      apolloClient.mutate(
        UploadFinalOutputMutation(
          courseId ?: "",
          files,
          Input.optional(notes),
          sectionItemId ?: ""
        )
      )
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(object : ApolloCall.Callback<UploadFinalOutputMutation.Data>() {
            override fun onFailure(e: ApolloException) {
              e.printStackTrace()
              callback?.onFailed(e.message ?: "")
            }

            override fun onResponse(response: Response<UploadFinalOutputMutation.Data>) {
              callback?.onSuccess()
            }
          })
    } else {
      callback?.onFailed("Failed to submit output in Offline Mode!")
    }
  }

  /**
   * The response is handled by BrowseItemCompleteCallback, which is given the caller's callback.
   * Offline, the failure is reported directly on the caller's thread.
   */
  fun browseItemComplete(sectionItemId: String?, callback: BrowseSectionitemCallback?) {

    if (connectionUtility.isConnected()) {
      val token = appPreference.getToken()
      (if (appPreference.isSummer()) apolloClientSummer else apolloClientSchool)
          .query(BrowseItemCompleteQuery(sectionItemId ?: ""))
          .requestHeaders(
            RequestHeaders.builder().addHeader("Authorization", "Bearer ${token}")
                .build()
          )
          .enqueue(BrowseItemCompleteCallback(callback))
    } else {
      callback?.onFailed("Failed to  check item complete  in Offline Mode!")

    }

  }
}
