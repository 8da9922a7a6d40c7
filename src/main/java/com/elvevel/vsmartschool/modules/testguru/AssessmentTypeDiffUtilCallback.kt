/*
 * Lets a RecyclerView list differ keep the assessment-type chips in place across refreshes,
 * rebinding a chip only when its uid or name changed.
 */
package com.elvevel.vsmartschool.modules.testguru

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.testguru.AssessmentType

/**
 * Types match by id (the leading 'All' type has id "-1" and an empty uid); contents compare the
 * uid and the name shown on the chip.
 */
class AssessmentTypeDiffUtilCallback : DiffUtil.ItemCallback<AssessmentType>() {
    /**
     * Because ids key the rows, two types sharing an id are taken as one row.
     */
    override fun areItemsTheSame(oldItem: AssessmentType, newItem: AssessmentType): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AssessmentType, newItem: AssessmentType): Boolean =
            oldItem.uid == newItem.uid &&
                    oldItem.name == newItem.name
}
