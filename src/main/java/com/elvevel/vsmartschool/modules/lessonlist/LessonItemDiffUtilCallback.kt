/*
 * Tells DiffUtil how to pair and compare LessonItem rows for a list adapter.
 */
package com.elvevel.vsmartschool.modules.lessonlist

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem

/**
 * Lessons match by uuid; a matching row is rebound when its id, name or thumbnail changed.
 */
class LessonItemDiffUtilCallback : DiffUtil.ItemCallback<LessonItem>() {
    override fun areItemsTheSame(oldItem: LessonItem, newItem: LessonItem): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: LessonItem, newItem: LessonItem): Boolean {
        // lessonId is checked here rather than in the identity test, so an item that keeps its
        // uuid but changes lessonId keeps its row and is rebound.
        return (oldItem.lessonId == newItem.lessonId
                && oldItem.name == newItem.name
                && oldItem.imageThumbnail == newItem.imageThumbnail)
    }
}
