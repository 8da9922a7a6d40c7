/*
 * Compares GradeLevel rows for DiffUtil, which calls areItemsTheSame first and areContentsTheSame
 * only on pairs that pass it.
 */
package com.elvevel.vsmartschool.modules.browse

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.browse.model.GradeLevel

/**
 * Grade levels match by id; a matching row is rebound when its name or thumbnail changed.
 */
class BrowseGradeLevelDiffUtilCallback : DiffUtil.ItemCallback<GradeLevel>() {
    override fun areItemsTheSame(oldItem: GradeLevel, newItem: GradeLevel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GradeLevel, newItem: GradeLevel): Boolean {
        // Kotlin == calls equals and handles nulls, so two null thumbnails count as equal; a
        // change in any other field leaves the row as it was.
        return (oldItem.name == newItem.name
                && oldItem.imageThumbnail == newItem.imageThumbnail)
    }
}
