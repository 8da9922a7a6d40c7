/*
 * Forwards screen requests to two injected repositories and keeps no state of its own. Assessment
 * list, detail, subject, quarter and school-year fetches go to repository, which publishes results
 * through the LiveData getters returned here or through optional callbacks. Player actions go to
 * playerRepository: session data, section and question moves, answer storage, skip flags, timer
 * and submission. Observers therefore read whatever the two repositories last published.
 */
package com.elvevel.vschoolcore.module.testguru

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.login.RegularCallback
import javax.inject.Inject

class TestGuruViewModel @Inject constructor(private val repository: TestGuruRepository, private val playerRepository: TestGuruPlayerRepository) : ViewModel() {


    /**
     * Both callbacks default to null and are passed through unchanged, so a caller may supply a
     * RegularCallback, a TestGuruCallback, both or neither.
     */
    fun fetchMyAssessmentList(search: String, type: String, subject: String, quarter: String, isRefresh: Boolean, callback1: RegularCallback? = null, callback2: TestGuruCallback? = null) {
        repository.fetchMyAssessments(search, type, subject, quarter, isRefresh, callback1, callback2)
    }

    fun getMyAssessmentListData(): LiveData<ArrayList<AssessmentItem>> {
        return repository.getListData()
    }

    fun getAssessmentTypesData(): LiveData<ArrayList<AssessmentType>> {
        return repository.getTypesData()
    }

    fun fetchSchoolYearAssessmentTypes(callback: RegularCallback? = null) {
        repository.fetchSchoolYearAndAssessmentTypes(callback)
    }

    fun fetchStudentBatchesAndGradingPeriodsList(callback: RegularCallback? = null) {
        repository.fetchStudentBatchesAndGradingPeriods(callback)
    }

    fun fetchStudentSubjects(callback: RegularCallback? = null) {
        repository.fetchStudentSubjects(callback)
    }

    fun getQuarterData(): LiveData<ArrayList<QuarterItem>> {
        return repository.quarterData
    }

    fun getSubjectData(): LiveData<ArrayList<SubjectItem>> {
        return repository.subjectData
    }

    /**
     * forPlayer is passed through as is, and the result reaches observers through
     * getAssessmentDetailsData rather than a return value.
     */
    fun fetchAssessmentDetails(assessmentUid: String, forPlayer: Boolean, callback: RegularCallback? = null) {
        repository.fetchAssessmentDetails(assessmentUid, forPlayer, callback)
    }

    fun getAssessmentDetailsData(): LiveData<AssessmentItem?> {
        return repository.assessmentDetailsData
    }

    /**
     * Detail data lives in the repository rather than in this view model, so it stays until
     * cleared through this call.
     */
    fun clearAssessmentDetails() {
        repository.clearAssessmentDetails()
    }

    fun takeAssessment(assessmentUid: String, callback: TakeAssessmentCallback) {
        repository.takeAssessment(assessmentUid, callback)
    }

    /**
     * These items go to the player repository, whose section and question LiveData the getters
     * below expose.
     */
    fun setTestGuruSessionData(groupViewItems: ArrayList<QuestionGroupViewItem>) {
        playerRepository.setSessionData(groupViewItems)
    }
    fun dataCurrentQSection(): LiveData<QuestionGroupViewItem?> {
        return playerRepository.currentQSectionData
    }

    fun dataCurrentQuestion(): LiveData<CurrentQuestionItem?> {
        return playerRepository.currentQuestion
    }

    fun dataResults(): LiveData<TestGuruResults?> {
        return playerRepository.resultsData
    }

    fun getTotalQGroups() : Int {
        return playerRepository.totalQSections
    }

    fun getTotalQInCurrentGroup() : Int {
        return playerRepository.totalQuestions
    }

    fun goToNextQuestion() {
        playerRepository.goToNextQuestion()
    }
    fun goToPreviousQuestion() {
        playerRepository.goToPreviousQuestion()
    }

    /**
     * A null uid is stored as an empty string, so the player repository never receives null
     * through this setter.
     */
    fun setTeacherSubjectSchedUid(uid: String?) {
        playerRepository.teacherSubjectSchedUid = uid ?: ""
    }

    fun getTeacherSubjectSchedUid(): String? {
        return playerRepository.teacherSubjectSchedUid
    }

    /**
     * As with the schedule uid, null is turned into an empty string before it is stored.
     */
    fun setAssessmentAttemptUid(uid: String?) {
        playerRepository.assessmentAttemptUid = uid ?: ""
    }

    fun getAssessmentAttemptUid(): String? {
        return playerRepository.assessmentAttemptUid
    }

    fun storeCurrentAnswer(): Boolean? {
        return playerRepository.storeCurrentAnswer()
    }

    fun setCurrentSection(index: Int) {
        return playerRepository.setCurrentQSection(index)
    }

    fun checkIfSkipped(): Boolean? {
        return playerRepository.checkIfAnswerSkipped()
    }

    fun setSkipped(skipped: Boolean) {
        playerRepository.setSkipped(skipped)
    }

    fun submitAssessment(callback: SubmitResultCallback) {
        playerRepository.submitAssessment(callback)
    }

    /**
     * Player state is held by playerRepository, not here, so it is reset only through this call.
     */
    fun clearPlayerRepo() {
        playerRepository.clearData()
    }

    fun getTimerDuration(): LiveData<Long?> {
        return playerRepository.duration
    }

    /**
     * The duration string goes to setupTimer, and its Long result is returned to the caller;
     * getTimerDuration exposes the repository's duration LiveData separately.
     */
    fun startTimer(duration: String): Long {
        return playerRepository.setupTimer(duration)
    }

    fun cancelTimer() {
        playerRepository.stopPlayerTimer()
    }
}
