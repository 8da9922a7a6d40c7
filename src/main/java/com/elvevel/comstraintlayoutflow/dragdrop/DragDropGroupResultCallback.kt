/*
 * DiffUtil item rules for DragDropGroup rows in a result list.
 */
package com.elvevel.comstraintlayoutflow.dragdrop

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.quiz.DragDropGroup

/**
 * Groups match by id, and a matched group is rebound when its name or words changed.
 */
class DragDropGroupResultCallback : DiffUtil.ItemCallback<DragDropGroup>() {
    override fun areItemsTheSame(oldItem: DragDropGroup, newItem: DragDropGroup): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DragDropGroup, newItem: DragDropGroup): Boolean {
        // Only groupName and groupItems are compared, so a change in any other property of the
        // group leaves the row bound as it was.
        return (oldItem.groupName == newItem.groupName
                && oldItem.groupItems == newItem.groupItems)
    }
}
