/*
 * Stores the given item in the repository's details data, then reports success.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun assessmentDetailsResponse(
    repository: TestGuruRepository,
    item: AssessmentItem,
    callback: RegularCallback?
) {
    repository.assessmentDetailsData.value = item
    // Runs after the store, so the callback sees the new item.
    callback?.onSuccess()
}
