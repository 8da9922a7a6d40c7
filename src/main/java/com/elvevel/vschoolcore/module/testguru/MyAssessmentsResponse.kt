package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

/**
 * A function that handles myAssessments Response
 *
 * @param repository The repository instance
 * @param callback An interface to inform viewmodel when limit is reached
 * @param assessmentList The MutableList of [AssessmentItem]'s
 * @param successListener Listener interface to get the response of the graphql query
 */
internal fun myAssessmentsResponse(
    repository: TestGuruRepository,
    callback: TestGuruCallback?,
    isRefresh: Boolean,
    assessmentList: ArrayList<AssessmentItem>,
    successListener: RegularCallback?
) {
    // Indicate whether at the end of the list already or has reached the end
    if (repository.page == repository.totalPages) {
        // True only when page equals totalPages exactly, so a page beyond totalPages reports
        // false.
        callback?.onLimitReached(true)
    } else {
        callback?.onLimitReached(false)
    }

    if (isRefresh) {
        // Set the assessmentListData of the repository to current feed List
        repository.assessmentListData.value = assessmentList
    } else {
        // Add assessment list to current list then set value
        val currentRepoData = arrayListOf<AssessmentItem>()
        // Build a fresh list, with stored items first and then the new page, so the stored list is
        // never mutated. A null stored value counts as empty.
        currentRepoData.addAll(repository.assessmentListData.value ?: arrayListOf())
        currentRepoData.addAll(assessmentList)
        repository.assessmentListData.value = currentRepoData
    }

    successListener?.onSuccess()
}
