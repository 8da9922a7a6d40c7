/*
 * Takes query results and stores a batch uid and a grading-period list on the repository. The
 * batch uid goes into batchUid, and then the callback reports success. Only after that are the
 * grading periods parsed from JSON strings and published to quarterData, behind an "All" entry.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.GetStudentBatchesGradingPeriodsQuery
import com.elvevel.vschoolcore.module.login.RegularCallback
import org.json.JSONObject
import timber.log.Timber

internal fun TestGuruRepository.applyStudentBatchesAndGradingPeriods(
    studentBatchesResult: List<GetStudentBatchesGradingPeriodsQuery.StudentBatch?>?,
    callback: RegularCallback?,
    gradingPeriodResult: List<String?>?
) {
    if (!studentBatchesResult.isNullOrEmpty()) {
        // Each pass overwrites batchUid, so only the last batch counts. For uids ["b1", null] the
        // result is "", not "b1".
        for (studentBatch in requireNotNull(studentBatchesResult)) {
            val batchId = studentBatch?.uid
            batchUid = if(!batchId.isNullOrEmpty()) {
                Timber.d("Batch Uid -> $batchId")
                batchId.orEmpty()
            } else ""
        }
        // Reached only with at least one batch; a null or empty list notifies the callback below.
        callback?.onSuccess()
    } else {
        batchUid = ""
        callback?.onSuccess()
    }

    val listGradingPeriod = arrayListOf<QuarterItem>()
    // This item has an empty uid and the name "All", and it is always added first, so quarterData
    // never receives an empty list.
    val defaultItem = QuarterItem().apply {
        this.uid = ""
        this.name = "All"
    }
    listGradingPeriod.add(defaultItem)
    if (!gradingPeriodResult.isNullOrEmpty()) {
        for (gradingPeriod in requireNotNull(gradingPeriodResult)) {
            val content = QuarterItem()
            if (gradingPeriod != null) {
                // Each string must be a JSON object with string keys uid and name. A malformed
                // string or a missing key is printed and skipped, and the other entries are kept.
                try {
                    val jsonGradingPeriod = JSONObject(gradingPeriod)
                    content.uid = jsonGradingPeriod.getString("uid")
                    content.name = jsonGradingPeriod.getString("name")
                    listGradingPeriod.add(content)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    quarterData.value = listGradingPeriod
}
