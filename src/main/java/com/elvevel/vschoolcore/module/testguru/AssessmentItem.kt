/*
 * Describes one assessment with its uids, schedule strings, shuffle flags, attempt limit, question
 * groups and the user's earlier attempts. checkTypesSupported walks the questions in every group
 * and reports whether each question type is one that QuestionType.isSupported accepts.
 */
package com.elvevel.vschoolcore.module.testguru

class AssessmentItem {
    var uid: String? = ""
    var name: String? = ""
    var assessmentTypeUid: String? = ""
    var subjectUid: String? = ""
    var subjectName: String? = ""
    var teacherSubjectScheduleUid: String? = ""
    var subjectAssessmentUid: String? = ""
    var gradingType: String? = ""
    var viewType: String? = ""
    var gradingPeriodsUid: String? = ""
    var difficulty: String? = ""
    var day: String? = ""
    var startTime: String? = ""
    var endTime: String? = ""
    var duration: String? = ""
    var startDate: String? = ""
    var endDate: String? = ""
    var isShuffleChoices = false
    var isShuffeQuestions = false
    var maxAttempts: Int? = null
    var count: Int = 0
    var canTake = false
    var questionGroups: ArrayList<QuestionGroup>? = null

    var userAttempts: ArrayList<AssessmentAttempt>? = null

    /**
     * Returns true when the groups or questions are null or empty. It never returns null, even
     * though the return type allows it.
     */
    fun checkTypesSupported(): Boolean? {
        var flag = true
        if (questionGroups != null && !questionGroups!!.isEmpty()) {
            for (qGroup in questionGroups!!) {
                if (qGroup.questions != null && !qGroup.questions!!.isEmpty()) {
                    for (item in qGroup.questions!!) {
                        // Comparing with false means a null type, for which isSupported gives
                        // null, counts as supported.
                        if (QuestionType.isSupported(item.questionTypeUid) == false) {
                            flag = false
                            // The break leaves only the loop over the current group, so later
                            // groups are still scanned, but flag stays false.
                            break
                        }
                    }
                }
            }
        }
        return flag
    }
}
