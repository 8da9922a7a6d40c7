/*
 * Loads a student's test data over GraphQL through Apollo and publishes the results as LiveData
 * for observers. Every request picks the summer or school client from AppPreference.isSummer, adds
 * the stored token as a Bearer Authorization header and checks connectivity first. It then moves
 * to the main thread before touching LiveData or callbacks, since Apollo answers on a background
 * thread. The filter lists (types, quarters, subjects) each start with an "All" entry whose uid is
 * empty. The setup calls form a chain: fetchSchoolYearAndAssessmentTypes stores schoolYearUid and
 * then triggers fetchStudentBatchesAndGradingPeriods, which sends that uid and stores batchUid,
 * which fetchStudentSubjects in turn sends.
 */
package com.elvevel.vschoolcore.module.testguru

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetAssessmentDetailQuery
import com.elvevel.vschoolcore.GetAssessmentTypesQuery
import com.elvevel.vschoolcore.GetMyAssessmentsQuery
import com.elvevel.vschoolcore.GetSchoolYearAssessmentTypesQuery
import com.elvevel.vschoolcore.GetStudentBatchesGradingPeriodsQuery
import com.elvevel.vschoolcore.GetStudentSubjectsQuery
import com.elvevel.vschoolcore.TakeAssessmentMutation
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.UserInput
import com.elvevel.vschoolcore.util.ConnectionUtility

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Keeps paging and uid state between calls, so the chained fetches only see each other's results
 * when they are made on the same instance.
 */
class TestGuruRepository(
    private val appPreference: AppPreference,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    private val connectionUtility: ConnectionUtility
) {
    /**
     * Page size sent as the query limit; a refresh puts it back to 15.
     */
    var LIMIT = 15
    /**
     * 1-based page number; load-more advances it before sending, and after a response it holds the
     * page the server reported.
     */
    var page = 1
    /**
     * Page count reported by the server; it starts at 1, so before any response a load-more stops
     * at once (page becomes 2, which equals 1 + 1).
     */
    var totalPages = 1
    /**
     * Current school year uid, written by convertAssessmentTypes and sent by
     * fetchStudentBatchesAndGradingPeriods; it is "" when the server gave none.
     */
    private var schoolYearUid = ""
    /**
     * Uid of the student's first batch, set by fetchStudentBatchesAndGradingPeriods and sent by
     * fetchStudentSubjects, so subjects should be fetched after batches.
     */
    internal var batchUid = ""
    /**
     * Backing holders are written on the main thread via setValue; each is exposed twice below,
     * read-only through a get function and as the mutable holder itself through an internal
     * property.
     */
    private val _listData = MutableLiveData<ArrayList<AssessmentItem>>()
    private val _typesData = MutableLiveData<ArrayList<AssessmentType>>()
    private val _quarterData = MutableLiveData<ArrayList<QuarterItem>>()
    private val _subjectData = MutableLiveData<ArrayList<SubjectItem>>()
    /**
     * Null when no details are loaded or after clearAssessmentDetails.
     */
    private val _assessmentDetailsData = MutableLiveData<AssessmentItem?>()

    fun getListData(): LiveData<ArrayList<AssessmentItem>> = _listData
    internal val assessmentListData get() = _listData
    fun getTypesData(): LiveData<ArrayList<AssessmentType>> = _typesData
    internal val assessmentTypesData get() = _typesData
    fun getAssessmentDetailsData(): LiveData<AssessmentItem?> = _assessmentDetailsData
    internal val assessmentDetailsData get() = _assessmentDetailsData
    fun getQuarterData(): LiveData<ArrayList<QuarterItem>> = _quarterData
    internal val quarterData get() = _quarterData
    fun getSubjectData(): LiveData<ArrayList<SubjectItem>> = _subjectData
    internal val subjectData get() = _subjectData

    /**
     * Loads one page of the student's assessments with the given filters; isRefresh starts again
     * from page 1, otherwise the next page is requested. Results go through myAssessmentsResponse
     * on the main thread, and failures reach only callback.
     */
    fun fetchMyAssessments(
        search: String,
        type: String,
        subject: String,
        quarter: String,
        isRefresh: Boolean,
        callback: RegularCallback? = null,
        guruCallback: TestGuruCallback? = null
    ) {
        // Saved so that a failed or offline load-more can put the counter back.
        val previousPage = page
        if (isRefresh) {
            page = 1
            LIMIT = 15
        } else {
            // Advances only while in range; once page passes totalPages it stays there until a
            // refresh.
            if (page <= totalPages) {
                page += 1
            }
        }
        // Worked case: totalPages = 3 and page = 3 after the last response; load-more makes page
        // 4, which equals 3 + 1, so no request is sent and page stays at 4, and later load-more
        // calls stop here too.
        if (!isRefresh && page == totalPages + 1) {
            Timber.v("Already reached the end page!!!")
            return
        }
        val token = appPreference.token
        val id = appPreference.id
        val client = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
        if (connectionUtility.isConnected) {
            // Every filter is wrapped as a defined optional input, so empty strings are sent as
            // given rather than left out.
            val pageInput = Input.optional(page)
            val limitInput = Input.optional(LIMIT)
            val typeInput = Input.optional(type)
            val searchInput = Input.optional(search)
            val subjectInput = Input.optional(subject)
            val quarterInput = Input.optional(quarter)
            // The call is rebuilt with an Authorization header carrying the token read above;
            // enqueue returns at once and one of the two callbacks below runs later.
            client.query(
                GetMyAssessmentsQuery(
                    pageInput, limitInput, typeInput, searchInput, subjectInput, quarterInput
                )
            ).toBuilder().requestHeaders(
                RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
            ).build().enqueue(object : ApolloCall.Callback<GetMyAssessmentsQuery.Data>() {
                // Runs on an Apollo thread, so only plain fields are written here; LiveData and
                // callbacks are touched inside the main-thread coroutine.
                override fun onResponse(response: Response<GetMyAssessmentsQuery.Data>) {
                    val data = response.data
                    if (data != null) {
                        // The server's pageCount and page replace the local counters, so the next
                        // load-more counts from the page the server says it returned.
                        data.mySectionAssessments?.pageCount?.let { totalPages = it }
                        data.mySectionAssessments?.page?.let { page = it }
                    }
                    // Null data, for example from a response that carries only errors, converts to
                    // an empty list instead of failing.
                    val list = convertAssessmentItems(data)
                    CoroutineScope(Dispatchers.Main).launch {
                        // A refresh replaces the list; myAssessmentsResponse then sets it again, or
                        // appends a load-more page to it, and tells guruCallback about the limit.
                        if (isRefresh) {
                            // A refresh that returns no rows does not overwrite the current list
                            // at this step.
                            if (list.isNotEmpty()) {
                                _listData.setValue(list)
                            }
                        }
                        myAssessmentsResponse(this@TestGuruRepository, guruCallback, isRefresh, list, callback)
                    }
                }

                // A failed load-more puts the page counter back to its value before the request.
                // guruCallback is not told about the failure.
                override fun onFailure(e: ApolloException) {
                    if (!isRefresh) page = previousPage
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.localizedMessage)
                    }
                }
            })
        } else {
            // An offline load-more also rolls the page back, so the next try asks for the same
            // page again.
            if (!isRefresh) page = previousPage
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No internet connection")
            }
        }
    }

    private fun convertAssessmentTypes(data: GetAssessmentTypesQuery.Data?): ArrayList<AssessmentType> {
        val types = ArrayList<AssessmentType>()
        // First item always 'All' type with empty values
        val all = AssessmentType()
        all.uid = ""
        all.id = "-1"
        all.name = "All"
        types.add(all)
        val tempList = data?.vas_assessmentTypes
        if (tempList?.isNotEmpty() == true) {
            for (temp in tempList) {
                val type = AssessmentType().apply {
                    name = temp?.name ?: ""
                    id = temp?.id ?: ""
                    uid = temp?.uid ?: ""
                }
                types.add(type)
            }
        }
        return types
    }

    /**
     * Maps each row of the paged result to an AssessmentItem in server order; null rows are
     * skipped, canTake defaults to false and count to 0 when absent, and the other fields are
     * copied as they come, nulls included.
     */
    private fun convertAssessmentItems(data: GetMyAssessmentsQuery.Data?): ArrayList<AssessmentItem> {
        val items = ArrayList<AssessmentItem>()
        val tempList = data?.mySectionAssessments?.data
        if (tempList?.isNotEmpty() == true) {
            for (tempItem in tempList) {
                val item = AssessmentItem()
                tempItem?.let { temp ->
                    item.uid = temp.uid
                    item.subjectUid = temp.subject_uid
                    item.subjectName = temp.subject_name
                    item.teacherSubjectScheduleUid = temp.teacher_subject_schedule_uid
                    item.gradingType = temp.grading_type
                    item.subjectAssessmentUid = temp.subject_assessment_uid
                    item.gradingPeriodsUid = temp.grading_periods_uid
                    item.day = temp.day
                    item.canTake = temp.canTake ?: false
                    item.assessmentTypeUid = temp.assessment_type_uid
                    item.startTime = temp.start_time
                    item.endTime = temp.end_time
                    item.difficulty = temp.difficulty
                    item.count = temp.question_count ?: 0
                    item.name = temp.name
                    items.add(item)
                }

            }
        }

        return items
    }

    /**
     * Loads one assessment with its attempts and question groups for the current user; forPlayer
     * is passed through to the query. The parsed item is published to assessmentDetailsData, and
     * callback gets onSuccess even when the response held no assessment and nothing was published.
     */
    fun fetchAssessmentDetails(
        assessmentUid: String?,
        forPlayer: Boolean,
        callback: RegularCallback? = null
    ) {
        val token = appPreference.token
        val client = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
        if (connectionUtility.isConnected) {
            // A null userUuid is sent as an empty user uid; roleUid goes in as an optional input.
            val userInput = UserInput(
                user_uid = appPreference.userUuid ?: "",
                role_uid = Input.optional(appPreference.roleUid)
            )

            client.query(
                GetAssessmentDetailQuery(
                    assessmentUid = assessmentUid ?: "",
                    forPlayer = Input.optional(forPlayer),
                    user = Input.optional(userInput)
                )
            ).toBuilder().requestHeaders(
                RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
            ).build().enqueue(object : ApolloCall.Callback<GetAssessmentDetailQuery.Data>() {
                override fun onResponse(response: Response<GetAssessmentDetailQuery.Data>) {
                    // Parsing runs on the Apollo thread; only the publish and the callback move to
                    // the main thread.
                    val item = parseQuestionDetails(response.data)
                    Timber.d("Item Name: ${item?.name}, questions: ${item?.questionGroups?.size}, attempts: ${item?.userAttempts}")
                    CoroutineScope(Dispatchers.Main).launch {
                        if (item != null)
                            _assessmentDetailsData.setValue(item)
                        callback?.onSuccess()
                    }
                }

                override fun onFailure(e: ApolloException) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.localizedMessage)
                    }
                }
            })
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No internet connection")
            }
        }
    }

    /**
     * Turns the detail response into an AssessmentItem, or returns null when there is no
     * vas_assessment. Attempts and question groups are assigned only when the server sent a
     * non-empty list; otherwise they keep the AssessmentItem defaults.
     */
    private fun parseQuestionDetails(data: GetAssessmentDetailQuery.Data?): AssessmentItem? {
        val temp = data?.vas_assessment ?: return null
        val item = AssessmentItem().apply {
            uid = temp.uid
            duration = temp.duration
            maxAttempts = temp.max_attempts
            difficulty = temp.difficulty
            viewType = temp.view_type
            difficulty = temp.difficulty
            isShuffeQuestions = temp.shuffle_questions ?: false
            isShuffleChoices = temp.shuffle_question_choices ?: false
            startDate = temp.start_date
            endDate = temp.end_date
            gradingType = temp.grading_type
            name = temp.name
            assessmentTypeUid = temp.assessment_type_uid
        }
        val attempts = temp.user_attempts
        if (!attempts.isNullOrEmpty()) {
            val list = ArrayList<AssessmentAttempt>()
            for (at in attempts) {
                // A null attempt still adds an entry, with both scores at 0.0.
                val a = AssessmentAttempt().apply {
                    actualScore = at?.actual_score ?: 0.0
                    maxScore = at?.max_score ?: 0.0
                }
                list.add(a)
            }
            item.userAttempts = list
        }

        val questionGroups = temp.question_groups
        if (!questionGroups.isNullOrEmpty()) {
            val groups = ArrayList<QuestionGroup>()
            // Groups keep server order; a null group still adds a QuestionGroup whose uid,
            // instructions and name are null.
            for (tempList in questionGroups) {
                val group = QuestionGroup().apply {
                    uid = tempList?.uid
                    instructions = tempList?.instructions
                    name = tempList?.name
                }
                val questions = tempList?.questions
                // questions stays unset unless the group has at least one question; null questions
                // inside it are skipped.
                if (!questions.isNullOrEmpty()) {
                    group.questions = ArrayList<QuestionItem>()
                    // Iterate and retrieve questions
                    for (question in questions) {
                        // Inside this block temp is the question and item is the new QuestionItem,
                        // shadowing the outer temp and item; the add further down puts this
                        // QuestionItem into the group.
                        question?.let { temp ->
                            val item = QuestionItem().apply {
                                uid = temp.uid
                                questionText = temp.question_text
                                questionTypeUid = temp.question_type_uid
                                points = temp.points ?: 0.0
                                settings = temp.settings
                                questionUid = temp.question_uid
                                answers = temp.answers
                                // Empty settings, a parse error or a missing key all give a
                                // characterLimit of 150. Example: "{\"characterLimit\":200}" loses
                                // its outer quotes, then its backslashes, and becomes
                                // {"characterLimit":200}, which gives 200. A one-character value
                                // makes substring throw, which also ends in 150.
                                if (!temp.settings.isNullOrEmpty()) {
                                    try {
                                        // Removes the first and last character of the string
                                        val substr = settings?.substring(1, settings?.length!! - 1)
                                        // Removes \ from string
                                        val cleansed = substr?.replace("\\", "")
                                        val settingsObject = JSONObject(cleansed)
                                        if (settingsObject.has("characterLimit")) {
                                            characterLimit = settingsObject.getInt("characterLimit")
                                        } else {
                                            characterLimit = 150
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        // Make default to 150 char
                                        characterLimit = 150
                                    }
                                } else {
                                    characterLimit = 150
                                }

                                // parse MCQ Questions
                                if (questionTypeUid == "MULTIPLE CHOICE") {
                                    val option = ArrayList<QuestionOption>()
                                    try {
                                        // Parse MCQ answers
                                        val choices = JSONArray(answers)
                                        if (choices.length() > 0) {
                                            for (i in 0 until choices.length()) {
                                                val temp = choices.getJSONObject(i)
                                                val id = temp.getString("_id")
                                                val text = temp.getString("text")
                                                val isCorrect = temp.getBoolean("isCorrect")
                                                option.add(QuestionOption(id, text, isCorrect))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // For a multiple-choice question options is always replaced,
                                    // with an empty list if nothing parsed.
                                    options = option
                                } else if (questionTypeUid == "ENUMERATION") {
                                    val enums = ArrayList<EnumerationViewItem>()
                                    try {
                                        // Each enumeration answer becomes one EnumerationViewItem
                                        // holding its index in the array and its _id; nothing else
                                        // is read from the answer.
                                        val enum = JSONArray(answers)
                                        if (enum.length() > 0) {
                                            for (i in 0 until enum.length()) {
                                                val temp = enum.getJSONObject(i)
                                                val id = temp.getString("_id")
                                                enums.add(EnumerationViewItem(null, i, id))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    enumerations = enums
                                }
                                // Parse attachments; only id, name, url and mime type are kept
                                temp.attachments?.let {
                                    try {
                                        // Unescapes \" to " before dropping the first and last
                                        // characters, the reverse of the order used for settings;
                                        // e.g. "[{\"_id\":\"a\"}]" becomes [{"_id":"a"}].
                                        val options = it.replace("\\\"", "\"")
                                        val fixedList = options.substring(1, options.length - 1)
                                        Timber.d(fixedList)
                                        val list = JSONArray(fixedList)
                                        // attachments stays unset when the array is empty or
                                        // parsing fails; only index and JSON errors are caught
                                        // here.
                                        if (list.length() > 0) {
                                            val attachmentList = ArrayList<QuestionAttachment>()
                                            for (i in 0 until list.length()) {
                                                val listItem = list.getJSONObject(i)
                                                val attachment = QuestionAttachment().apply {
                                                    // Missing keys become empty strings, so one
                                                    // incomplete attachment does not drop the list.
                                                    id =
                                                        if (listItem.has("_id")) listItem.getString("_id") else ""
                                                    name =
                                                        if (listItem.has("name")) listItem.getString("name") else ""
                                                    dataUrl =
                                                        if (listItem.has("data_url")) listItem.getString(
                                                            "data_url"
                                                        ) else ""
                                                    mimeType =
                                                        if (listItem.has("mimetype")) listItem.getString(
                                                            "mimetype"
                                                        ) else ""
                                                }
                                                attachmentList.add(attachment)
                                            }
                                            attachments = attachmentList
                                        }
                                    } catch (e: IndexOutOfBoundsException) {
                                        e.printStackTrace()
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            group.questions?.add(item)
                        }
                    }
                }

                groups.add(group)
            }

            item.questionGroups = groups
        }

        return item
    }

    /**
     * Fetches the active school year and the assessment types.
     */
    fun fetchSchoolYearAndAssessmentTypes(callback: RegularCallback? = null) {
        // callback hears only failures of this query; on success the types are published and
        // fetchStudentBatchesAndGradingPeriods runs with no callback, so its outcome does not
        // reach this callback.
        val token = appPreference.token
        val id = appPreference.id
        val dark = appPreference.isSummer
        // A null school uid is sent as an empty string.
        val uid = appPreference.schoolUuid ?: ""
        val client = if (dark) apolloClientSummer else apolloClientSchool
        if (connectionUtility.isConnected) {
            val userInput = UserInput(
                user_uid = appPreference.userUuid ?: "",
                role_uid = Input.optional(appPreference.roleUid)
            )
            client.query(
                GetSchoolYearAssessmentTypesQuery(schoolUid = uid)
            ).toBuilder().requestHeaders(
                RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
            ).build().enqueue(object :
                ApolloCall.Callback<GetSchoolYearAssessmentTypesQuery.Data>() {
                override fun onResponse(response: Response<GetSchoolYearAssessmentTypesQuery.Data>) {
                    val types = response.data?.vas_assessmentTypes
                    val year = response.data?.currentSchoolYear
                    CoroutineScope(Dispatchers.Main).launch {
                        // convertAssessmentTypes must run before the chained fetch, because it
                        // writes the schoolYearUid that the batches query sends.
                        _typesData.setValue(convertAssessmentTypes(types, year))

                        // Retrieve student's batches and grading periods.
                        fetchStudentBatchesAndGradingPeriods()
                    }
                }

                override fun onFailure(e: ApolloException) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.localizedMessage)
                    }
                }
            })
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No internet connection")
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    internal fun convertAssessmentTypes(
        types: List<GetSchoolYearAssessmentTypesQuery.Vas_assessmentType?>?,
        years: GetSchoolYearAssessmentTypesQuery.CurrentSchoolYear?
    ): ArrayList<AssessmentType> {
        val typeItems = ArrayList<AssessmentType>()
        // First item always 'All' type with empty values
        val all = AssessmentType()
        all.uid = ""
        all.id = "-1"
        all.name = "All"
        typeItems.add(all)

        if (types?.isNotEmpty() == true) {
            for (temp in types) {
                val type = AssessmentType().apply {
                    name = temp?.name ?: ""
                    id = temp?.id ?: ""
                    uid = temp?.uid ?: ""
                }
                typeItems.add(type)
            }
        }

        // Assign active school year for the students
        var yearUid = ""
        years?.uid?.let {
            if (it.isNotEmpty()) {
                Timber.d("School Year Uid -> $schoolYearUid")
                yearUid = it
            }
        }
        schoolYearUid = yearUid

        return typeItems
    }

    /**
     * Fetches the student's batches and the grading periods for the current school year.
     */
    fun fetchStudentBatchesAndGradingPeriods(callback: RegularCallback? = null) {
        // schoolYearUid is read when the call is made, so this depends on convertAssessmentTypes
        // having run first; until then an empty year uid is sent.
        val token = appPreference.token
        val userUuid = appPreference.userUuid
        val dark = appPreference.isSummer
        val uid = appPreference.schoolUuid ?: ""
        val client = if (dark) apolloClientSummer else apolloClientSchool

        if (connectionUtility.isConnected) {
            client.query(
                GetStudentBatchesGradingPeriodsQuery(
                    schoolUid = uid,
                    userUid = Input.optional(userUuid),
                    schoolYearUid = Input.optional(schoolYearUid)
                )
            ).toBuilder().requestHeaders(
                RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
            ).build().enqueue(object :
                ApolloCall.Callback<GetStudentBatchesGradingPeriodsQuery.Data>() {
                override fun onResponse(response: Response<GetStudentBatchesGradingPeriodsQuery.Data>) {
                    val batches = response.data?.studentBatches
                    val gradingPeriods = response.data?.getGradingPeriods
                    CoroutineScope(Dispatchers.Main).launch {

                        // Extract the batch UID from the first of the student's batches
                        batches?.let {
                            if (it.isEmpty()) {
                                callback?.onFailed("No Batches Found")
                            }
                        }

                        batchUid = batches?.firstOrNull()?.uid ?: ""
                        // Quarters are published only for a non-empty result; otherwise observers
                        // keep the previous list.
                        if (gradingPeriods?.isNotEmpty() == true) {
                            val periods = ArrayList<QuarterItem>()
                            // First item is always "All"
                            val extra = QuarterItem()
                            extra.name = "All"
                            extra.uid = ""
                            periods.add(extra)
                            // Each grading period arrives as a JSON string; name and uid fall back
                            // to "" when absent, and null entries are skipped.
                            for (i in gradingPeriods.indices) {
                                val period = gradingPeriods[i]
                                period?.let {
                                    val temp = QuarterItem()
                                    temp.name = JSONObject(it).optString("name")
                                    temp.uid = JSONObject(it).optString("uid")
                                    periods.add(temp)
                                }
                            }
                            _quarterData.setValue(periods)
                        }

                        callback?.onSuccess()
                    }
                }

                override fun onFailure(e: ApolloException) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.localizedMessage)
                    }
                }
            })
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No internet connection")
            }
        }
    }

    /**
     * Loads the subjects for the current user and batchUid, so it should run after
     * fetchStudentBatchesAndGradingPeriods has set the batch. Results go to subjectData; callback
     * hears only failures and is never given onSuccess.
     */
    fun fetchStudentSubjects(callback: RegularCallback? = null) {
        val token = appPreference.token
        val userUuid = appPreference.userUuid
        val dark = appPreference.isSummer
        val client = if (dark) apolloClientSummer else apolloClientSchool

        if (connectionUtility.isConnected) {
            client.query(
                GetStudentSubjectsQuery(
                    userUuid ?: "", batchUid
                )
            ).toBuilder().requestHeaders(
                RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
            ).build().enqueue(object : ApolloCall.Callback<GetStudentSubjectsQuery.Data>() {
                override fun onResponse(response: Response<GetStudentSubjectsQuery.Data>) {
                    val subjects = response.data?.studentSubjects
                    CoroutineScope(Dispatchers.Main).launch {
                        _subjectData.setValue(convertSubjectItem(subjects))
                    }
                }

                override fun onFailure(e: ApolloException) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.localizedMessage)
                    }
                }
            })
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No internet connection")
            }
        }
    }

    /**
     * Returns "All" with an empty uid first, then one SubjectItem for each non-null server entry,
     * in order.
     */
    internal fun convertSubjectItem(data: List<GetStudentSubjectsQuery.StudentSubject?>?): ArrayList<SubjectItem> {
        val items = ArrayList<SubjectItem>()
        val all = SubjectItem()
        all.uid = ""
        all.name = "All"
        items.add(all)
        if (data?.isNotEmpty() == true) {
            for (i in data.indices) {
                val temp = data[i]
                val item = SubjectItem()
                temp?.let {
                    Timber.d("Student Subject -> ${it.subject?.uid} | ${it.subject?.subject_name}")
                    item.uid = temp.subject?.subject_name
                    item.name = temp.subject?.subject_name
                    items.add(item)
                }
            }
        }
        return items
    }

    /**
     * Sets the value synchronously, so it must be called on the main thread; observers then see
     * null until the next fetchAssessmentDetails publishes an item.
     */
    fun clearAssessmentDetails() {
        _assessmentDetailsData.value = null
    }


    /**
     * Starts an attempt of the given assessment.
     */
    fun takeAssessment(assessmentUid: String?, callback: TakeAssessmentCallback? = null) {
        // Sends the take mutation for the current user and role; unlike the fetches, nothing is
        // stored here and the result goes only to callback.
        val token = appPreference.token
        val userUuid = appPreference.userUuid
        val roleUid = appPreference.roleUid
        val dark = appPreference.isSummer
        val client = if (dark) apolloClientSummer else apolloClientSchool

        if (connectionUtility.isConnected) {
            client.mutate(
                TakeAssessmentMutation(
                    assessmentUid = assessmentUid ?: "",
                    user = UserInput(
                        user_uid = userUuid ?: "",
                        role_uid = Input.optional(roleUid)
                    )
                )
            ).toBuilder().requestHeaders(
                RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
            ).build().enqueue(object : ApolloCall.Callback<TakeAssessmentMutation.Data>() {
                override fun onResponse(response: Response<TakeAssessmentMutation.Data>) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The payload may be null, for example when the response carries only
                        // errors, and is passed on as it is.
                        callback?.onStartSuccess(response.data?.vas_takeAssessment)
                    }
                }

                override fun onFailure(e: ApolloException) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.localizedMessage)
                    }
                }
            })
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("No Internet Connection")
            }
        }
    }

}
