/*
 * Tracks a player's position in an assessment, question section by question section, and publishes
 * the current section, the current question, the remaining time and the submission result through
 * LiveData. setSessionData loads the sections and publishes the first question. The navigation
 * methods then move the shared section and question indexes and republish, and most of them first
 * write the visible renderer's answer back to its item. setupTimer parses a duration and starts a
 * countdown that feeds dataDuration. submitAssessment gathers an answer from every question and
 * sends it with the client that appPreference selects. It then reports through resultsData and an
 * optional callback on the main thread.
 */
package com.elvevel.vschoolcore.module.testguru

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.SubmitAssessmentMutation
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.UserAssessmentAnswer
import com.elvevel.vschoolcore.type.UserInput
import com.elvevel.vschoolcore.util.ConnectionUtility
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The two clients are not fixed for the whole session; submitAssessment picks one on each call
 * from appPreference.isSummer.
 */
class TestGuruPlayerRepository(
    private val appPreference: AppPreference,
    @Named("SCHOOL")
    private val apolloClientSchool: ApolloClient,
    @Named("SUMMER")
    private val apolloClientSummer: ApolloClient,
    private val connectionUtility: ConnectionUtility
) {

    /**
     * Backing value for currentQSectionData; it is set by loading and by every navigation step
     * that lands in a valid section.
     */
    private val currentQSection = MutableLiveData<QuestionGroupViewItem?>()
    private val currentQuestionData = MutableLiveData<CurrentQuestionItem?>()
    /**
     * Remaining time in milliseconds. It is null until the first timer tick and after clearData,
     * and it is 0 once the countdown finishes.
     */
    internal val dataDuration = MutableLiveData<Long?>()
    /**
     * Set only by a successful submission, and cleared by clearData.
     */
    internal val resultsData = MutableLiveData<TestGuruResults?>()

    var totalQSections = 0
    /**
     * Counts the questions of the current section only, so every section change recomputes it.
     */
    var totalQuestions = 0
    var currentQSectionIndex = 0
    var currentQuestionIndex = 0
    var questionGroupItems: ArrayList<QuestionGroupViewItem>? = null
    /**
     * Full timer length in milliseconds, taken from setupTimer; submitAssessment uses it to work
     * out the time spent.
     */
    internal var totalDuration = 0L

    var playerTimer: CountDownTimer? = null

    var item: AssessmentItem? = null
    /**
     * Sent as the attempt id on submission; resetData empties it.
     */
    var assessmentAttemptUid: String = ""
    var teacherSubjectSchedUid = ""

    /**
     * Starts the session at section 0, question 0 without saving any earlier answer. A null or
     * empty list only clears the published section, so the published question and the totals keep
     * their old values. Each qItems element must be a QuestionViewItem or null, otherwise the cast
     * throws.
     */
    fun setSessionData(qGroupViewItems: ArrayList<QuestionGroupViewItem>?) {
        this.questionGroupItems = qGroupViewItems

        if (!qGroupViewItems.isNullOrEmpty()) {
            currentQSectionIndex = 0
            currentQSection.value = qGroupViewItems[currentQSectionIndex]
            totalQSections = qGroupViewItems.size

            val currentQSectionItem = qGroupViewItems[currentQSectionIndex]
            currentQSectionItem.qItems.run {
                if (!isNullOrEmpty()) {
                    this@TestGuruPlayerRepository.currentQuestionIndex = 0
                    // totalQuestions here describes section 0 only; navigation recomputes it for
                    // other sections.
                    totalQuestions = currentQSectionItem.qItems.size
                    currentQuestionData.value =
                        CurrentQuestionItem(
                            totalQSections,
                            totalQuestions,
                            currentQSectionIndex,
                            currentQuestionIndex,
                            currentQSectionItem.qItems[currentQuestionIndex] as QuestionViewItem?
                        )
                } else {
                    // A first section without questions publishes no current question.
                    currentQuestionData.value = null
                }
            }
        } else {
            currentQSection.value = null
        }
    }

    val currentQSectionData: LiveData<QuestionGroupViewItem?>
        get() = currentQSection

    val currentQuestion: LiveData<CurrentQuestionItem?>
        get() = currentQuestionData

    val duration: LiveData<Long?>
        get() = dataDuration

    /**
     * Saves the answer at the old position before the indexes change, because saveCurrentAnswer
     * reads them. An index at or past the list size is ignored, but the save still happens.
     */
    fun setCurrentQSection(index: Int) {
        saveCurrentAnswer()

        questionGroupItems?.run {

            if (index<this.size) {
                currentQSectionIndex = index
                val item = this[currentQSectionIndex]
                currentQSection.value = item

                val qSectionViewItem = item
                qSectionViewItem.qItems.run {
                    if (!isNullOrEmpty()) {
                        // A jump to a section always lands on its first question.
                        currentQuestionIndex = 0
                        totalQuestions = qSectionViewItem.qItems.size

                        // publish the current question
                        val qItem: QuestionViewItem? =
                            qSectionViewItem.qItems[currentQuestionIndex] as QuestionViewItem?
                        currentQuestionData.value =
                            CurrentQuestionItem(
                                totalQSections,
                                totalQuestions,
                                currentQSectionIndex,
                                currentQuestionIndex,
                                qItem
                            )

                    } else {
                        currentQuestionData.value = null
                    }
                }
            }
        }
    }

    /**
     * Only the counters and ids are reset; the LiveData values, the loaded sections and the timer
     * are cleared by clearData instead.
     */
    fun resetData() {
        totalQSections = 0
        totalQuestions = 0
        currentQSectionIndex = 0
        currentQuestionIndex = 0
        teacherSubjectSchedUid = ""
        assessmentAttemptUid = ""
    }

    /**
     * Writes the visible renderer's answer into its item. The checks against totalQSections and
     * totalQuestions skip the write when the indexes have run past the end, which goToNextQuestion
     * allows after the last question.
     */
    private fun saveCurrentAnswer() {
        questionGroupItems?.run {
            if (currentQSectionIndex<totalQSections) {
                val item = this[currentQSectionIndex]
                item.qItems.run {
                    if (!isNullOrEmpty() && currentQuestionIndex<totalQuestions) {
                        val assessmentRendererViewItem = item.qItems[currentQuestionIndex] as QuestionViewItem?
                        assessmentRendererViewItem?.renderer?.storeAnswer()
                    }
                }
            }
        }
    }

    /**
     * Returns null when nothing is loaded or the position is out of range. Otherwise it saves the
     * answer and clears the skipped flag once the renderer reports an answer. It returns true only
     * when isAnswered came back null, meaning no item or renderer; both true and false from the
     * renderer give false.
     */
    fun storeCurrentAnswer():Boolean? {
        var retVal:Boolean? = null
        questionGroupItems?.run {
            if (currentQSectionIndex<totalQSections) {
                val item = this[currentQSectionIndex]
                if (item.qItems.isNotEmpty() && currentQuestionIndex < totalQuestions) {
                    val assessmentRendererViewItem =
                        item.qItems[currentQuestionIndex] as QuestionViewItem?
                    assessmentRendererViewItem?.renderer?.storeAnswer()
                    val isAnswered =
                        (item.qItems[currentQuestionIndex] as QuestionViewItem?)?.renderer?.isAnswered()
                    if (isAnswered == true) {
                        (item.qItems[currentQuestionIndex] as QuestionViewItem?)?.renderer?.skipped =
                            false
                    }
                    retVal = isAnswered == null
                }
            }
        }
        return retVal
    }

    /**
     * Defaults to true when nothing is loaded or the position is out of range.
     */
    fun checkIfAnswerSkipped(): Boolean? {
        var retVal:Boolean? = true
        questionGroupItems?.run {
            if (currentQSectionIndex<totalQSections) {
                val item = this[currentQSectionIndex]
                if (item.qItems.isNotEmpty()&& currentQuestionIndex<totalQuestions) {
                    val skipped = (item.qItems[currentQuestionIndex] as QuestionViewItem?)?.renderer?.skipped
                    val isAnswered = (item.qItems[currentQuestionIndex] as QuestionViewItem?)?.renderer?.isAnswered()
                    // An unset skipped flag maps to null if the question is unanswered and to true
                    // if it is answered; otherwise the stored flag is returned as is. For example,
                    // skipped=false with isAnswered=false gives false.
                    retVal = if (skipped == null && isAnswered == false) {
                        null
                    } else if (skipped == null && isAnswered == true) {
                        true
                    } else {
                        skipped
                    }
                }
            }
        }
        return retVal
    }

    /**
     * Sets the flag on the question at the current position; an out-of-range position changes
     * nothing.
     */
    fun setSkipped(skipped: Boolean) {
        questionGroupItems?.run {
            if (currentQSectionIndex<totalQSections) {
                val item = this[currentQSectionIndex]
                item.qItems.run {
                    if (!isNullOrEmpty() && currentQuestionIndex<totalQuestions) {
                        val assessmentRendererViewItem = item.qItems[currentQuestionIndex] as QuestionViewItem?
                        assessmentRendererViewItem?.renderer?.skipped = skipped
                    }
                }
            }
        }

    }

    /**
     * No answer is saved in this method, unlike setCurrentQSection and goToPreviousQuestion.
     */
    fun goToNextQuestion() {

        Timber.d("currentQuestionIndex: $currentQuestionIndex currentQSectionIndex $currentQSectionIndex")

        // increment the current question
        currentQuestionIndex += 1

        // Wraps to the next section. For example, with 3 questions and index 2, the index becomes
        // 3, which is not below 3, so the position becomes question 0 of the next section.
        if (currentQuestionIndex >= totalQuestions) {
            currentQuestionIndex = 0
            currentQSectionIndex += 1
        }

        questionGroupItems?.run {
            // Past the last section nothing is published and the section index stays equal to the
            // list size. Later saves and checks then skip through their totalQSections guard.
            if (currentQSectionIndex<this.size) {
                val item = this[currentQSectionIndex]
                // A section without questions sets this to 0 and publishes nothing. The next call
                // then turns index 1 into a move to the following section.
                totalQuestions = item.qItems.size

                currentQSection.value = item
                item.qItems.run {
                    if (!isNullOrEmpty() && currentQuestionIndex<totalQuestions) {
                        val qItem: QuestionViewItem? =
                            item.qItems[currentQuestionIndex] as QuestionViewItem?

                        currentQuestionData.value =
                            (CurrentQuestionItem(
                                totalQSections,
                                totalQuestions,
                                currentQSectionIndex,
                                currentQuestionIndex,
                                qItem
                            ))
                    }
                }

            }
        }

    }

    /**
     * Saves before moving, since the indexes are about to change.
     */
    fun goToPreviousQuestion() {
        saveCurrentAnswer()

        currentQuestionIndex -= 1

        // At the first question of the first section the position stays put and the same question
        // is republished below.
        if (currentQuestionIndex < 0 && currentQSectionIndex <= 0) {
            currentQuestionIndex = 0
        } else if (currentQuestionIndex < 0) {
            // Steps back to the previous section, which also brings the position back from past
            // the end. With 3 sections and index 3, it moves to section 2.
            currentQSectionIndex -= 1
            questionGroupItems?.run {
                if (currentQSectionIndex<this.size) {
                    val item = this[currentQSectionIndex]
                    totalQuestions = item.qItems.size
                    if (item.qItems.isNotEmpty()) {
                        // The question index is -1 here and the section is non-empty, so this test
                        // always passes and the position lands on the last question. For example,
                        // a section with 4 questions gives index 3.
                        currentQuestionIndex = if (currentQuestionIndex < totalQuestions) {
                            totalQuestions - 1
                        } else {
                            0
                        }
                    } else {
                        currentQuestionIndex = 0
                    }
                }
            }
        }


        questionGroupItems?.run {
            // Both bounds are checked here so the section index is always within the list.
            if (currentQSectionIndex<this.size&&currentQSectionIndex>=0) {
                val item = this[currentQSectionIndex]
                // Recomputed because the section may have changed in the branch above.
                totalQuestions = item.qItems.size

                currentQSection.value = item
                item.qItems.run {
                    if (!isNullOrEmpty() && currentQuestionIndex<totalQuestions) {
                        val qItem: QuestionViewItem? =
                            item.qItems[currentQuestionIndex] as QuestionViewItem?

                        currentQuestionData.value =
                            CurrentQuestionItem(
                                totalQSections,
                                totalQuestions,
                                currentQSectionIndex,
                                currentQuestionIndex,
                                qItem
                            )
                    }
                }

            }
        }
    }

    /**
     * The current answer is saved first so that prepareAnswers sees it. When there is no
     * connection, nothing is sent and only the callback hears of it.
     */
    fun submitAssessment(callback: SubmitResultCallback? = null) {

        saveCurrentAnswer()

        val token = appPreference.token
        val userUuid = appPreference.userUuid
        val roleUid = appPreference.roleUid
        val client =
            if (appPreference.isSummer) {
                apolloClientSummer
            } else {
                apolloClientSchool
            }

        if (connectionUtility.isConnected()) {
            // A missing user id is sent as an empty string.
            val userInput = UserInput(user_uid = userUuid ?: "", role_uid = Input.optional(roleUid))
            // Every question is included, answered or not, in section and question order.
            val submittedAnswers = prepareAnswers()

            Timber.d("assessmentAttemptUid: $assessmentAttemptUid")
            Timber.d("teacherSubjectSchedUid: $teacherSubjectSchedUid")
            Timber.d("userUid: $userUuid")
            Timber.d("roleUid: $roleUid")
            Timber.d("answers: ${submittedAnswers.firstOrNull()?.answers}")

            // The request carries the stored token as a Bearer Authorization header.
            client
                .mutate(
                    SubmitAssessmentMutation(
                        assessmentAttemptUid = assessmentAttemptUid ?: "",
                        answers = submittedAnswers,
                        user = userInput,
                        teacher_subject_schedule_uid = Input.optional(teacherSubjectSchedUid)
                    )
                )
                .toBuilder()
                .requestHeaders(
                    RequestHeaders.builder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
                .build()
                .enqueue(object : ApolloCall.Callback<SubmitAssessmentMutation.Data>() {
                    override fun onResponse(response: Response<SubmitAssessmentMutation.Data>) {

                        // LiveData.value may only be set on the main thread, so the response is
                        // handled in a Main coroutine.
                        CoroutineScope(Dispatchers.Main).launch {
                            response.errors?.run {
                                for (error in this) {
                                    Timber.d("Error on Result ${error.message}")
                                }
                            }

                            if (response.data != null) {
                                Timber.d("Data " + response.data)
                            } else {
                                Timber.d("Empty Data: vas_submitAssessment $response")
                            }

                            // Success depends only on vas_submitAssessment being present; missing
                            // scores fall back to 0.0. GraphQL errors that come with null data
                            // reach the else branch after being logged above.
                            if (response.data?.vas_submitAssessment != null) {
                                val maxScore = response.data?.vas_submitAssessment?.max_score ?: 0.0
                                val actualScore =
                                    response.data?.vas_submitAssessment?.actual_score ?: 0.0
                                Timber.d("Results: $actualScore / $maxScore")
                                val testGuruResults = TestGuruResults()
                                testGuruResults.isSuccess = true
                                testGuruResults.actualScore = actualScore
                                testGuruResults.totalScore = maxScore
                                // Time spent is the total minus the last remaining value. For
                                // example, 600000 total and 150000 remaining give 450000. If the
                                // timer never ticked, the full totalDuration is reported.
                                testGuruResults.duration = totalDuration - (dataDuration.value ?: 0L)
                                testGuruResults.totalDuration = totalDuration
                                resultsData.value = testGuruResults

                                callback?.let {
                                    it.onResults(actualScore, maxScore)
                                }
                            } else {
                                Timber.d("Empty Results: vas_submitAssessment $response")
                                callback?.let {
                                    it.onResultsError(
                                        "Empty Results",
                                        "No Results from the Server! Please try again or contact your teacher or school admin. Exit means conceding the assessment."
                                    )
                                }
                            }
                        }

                    }

                    // Transport or parsing failures leave resultsData untouched and pass the
                    // exception message to the callback.
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()

                        CoroutineScope(Dispatchers.Main).launch {
                            callback?.let {
                                it.onResultsError("Cannot Submit Answers", e.message)
                            }
                        }
                    }

                })
        } else {
            // Posted on Main so that the callback runs on the same thread in every outcome.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.let {
                    it.onResultsError(
                        "Internet Connection Error!",
                        "Please connect to a stable network to prevent zero score. Exit means conceding the assessment."
                    )
                }
            }
        }
    }

    /**
     * Builds one entry for each non-null question across all sections, in order. Unanswered
     * questions are sent with an empty answer, and a missing uid becomes an empty string.
     * getAnswer must return a String or null, otherwise the cast throws.
     */
    private fun prepareAnswers(): ArrayList<UserAssessmentAnswer> {

        val answers: ArrayList<UserAssessmentAnswer> = ArrayList()

        questionGroupItems?.run {
            if (this.isNotEmpty()) {
                for (qSection in this) {
                    qSection?.run {
                        if (this.qItems.isNotEmpty()) {
                            for (qViewItem in this.qItems) {
                                qViewItem?.run {
                                    // Reads what the renderer holds at this moment, which is why
                                    // callers save the visible question's answer first.
                                    val answer: String? = this.renderer?.getAnswer() as String?
                                    Timber.d("answer: $answer ${this.item?.uid} ${this.item?.answers}")

                                    answers.add(
                                        UserAssessmentAnswer(
                                            assessment_question_uid = this.item?.uid ?: "",
                                            answers = answer ?: ""
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        return answers
    }

    /**
     * Clears everything that is published and stops the timer, but the indexes and ids remain;
     * resetData handles those.
     */
    fun clearData() {
        resultsData.value = null
        currentQuestionData.value = null
        currentQSection.value = null
        dataDuration.value = null

        playerTimer?.cancel()
        playerTimer = null
    }

    /**
     * Expects "H:M:S", for example "01:30:00", which gives 3600000 + 1800000 + 0 = 5400000. Any
     * other number of parts, or a non-numeric part, returns 0 and starts no timer; parse errors
     * are caught and printed.
     */
    fun setupTimer(duration: String): Long {
        var durationMillis = 0L
        if (duration.isNotEmpty()) {
            try {
                val durationTimestamp = duration.split(":")
                if (durationTimestamp.size == 3) {
                    val millis = (durationTimestamp[0].toInt() * 3600000 +
                            durationTimestamp[1].toInt() * 60000 +
                            durationTimestamp[2].toInt() * 1000)
                    Timber.d("converted milliseconds:  $duration")
                    durationMillis = millis.toLong()
                    // Stored before the countdown starts so that results can later subtract the
                    // remaining time.
                    totalDuration = durationMillis
                    startCountDownTimer(durationMillis)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return durationMillis
    }

    /**
     * The previous timer is cancelled so that only one countdown feeds dataDuration.
     * CountDownTimer calls back on the thread that created it, so this must run on the main thread
     * for the value assignments to be allowed.
     */
    private fun startCountDownTimer(millisInFuture: Long) {
        playerTimer?.cancel()
        playerTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Timber.d("Test Guru Tick $millisUntilFinished")
                dataDuration.value = millisUntilFinished
            }

            override fun onFinish() {
                Timber.d("Test Guru Timer onFinished")
                // onTick may stop above zero, so the finish sets an explicit 0.
                dataDuration.value = 0L
            }
        }
        playerTimer?.start()
    }

    /**
     * Keeps the timer reference and the last remaining value, so a later submission still computes
     * the time spent from the last tick.
     */
    fun stopPlayerTimer() {
        playerTimer?.cancel()
    }

    val results: LiveData<TestGuruResults?>
        get() = resultsData


}
