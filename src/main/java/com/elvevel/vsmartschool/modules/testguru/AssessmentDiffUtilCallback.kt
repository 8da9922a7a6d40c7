/*
 * Tells a RecyclerView ListAdapter how to diff two lists of AssessmentItem: rows are matched by
 * uid, and a matched row is rebound only when one of the fields compared below differs.
 */
package com.elvevel.vsmartschool.modules.testguru

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.testguru.AssessmentItem

class AssessmentDiffUtilCallback : DiffUtil.ItemCallback<AssessmentItem>() {
    /**
     * Two items with the same uid count as the same row, so a change to any other field becomes an
     * update of that row rather than a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: AssessmentItem, newItem: AssessmentItem): Boolean = oldItem.uid == newItem.uid

    /**
     * A change in a field left out of this chain does not rebind the row, so any new field the
     * view holder displays must also be compared here.
     */
    override fun areContentsTheSame(oldItem: AssessmentItem, newItem: AssessmentItem): Boolean =
            oldItem.subjectAssessmentUid == newItem.subjectAssessmentUid &&
                    oldItem.name == newItem.name &&
                    oldItem.count == newItem.count &&
                    oldItem.assessmentTypeUid == newItem.assessmentTypeUid &&
                    oldItem.subjectUid == newItem.subjectUid &&
                    oldItem.subjectName == newItem.subjectName &&
                    oldItem.gradingType == newItem.gradingType &&
                    oldItem.viewType == newItem.viewType &&
                    oldItem.gradingPeriodsUid == newItem.gradingPeriodsUid &&
                    oldItem.difficulty == newItem.difficulty &&
                    oldItem.day == newItem.day &&
                    oldItem.startTime == newItem.startTime &&
                    oldItem.endTime == newItem.endTime &&
                    oldItem.canTake == newItem.canTake &&
                    oldItem.isShuffeQuestions == newItem.isShuffeQuestions &&
                    oldItem.isShuffleChoices == newItem.isShuffleChoices &&
                    oldItem.maxAttempts == newItem.maxAttempts &&
                    oldItem.duration == newItem.duration &&
                    oldItem.startDate == newItem.startDate &&
                    oldItem.endDate == newItem.endDate &&
                    oldItem.userAttempts == newItem.userAttempts &&
                    oldItem.questionGroups == newItem.questionGroups
}
