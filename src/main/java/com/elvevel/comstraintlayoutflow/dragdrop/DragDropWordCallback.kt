/*
 * DiffUtil rules for a list of DragDropGroupItem words.
 */
package com.elvevel.comstraintlayoutflow.dragdrop

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.quiz.DragDropGroupItem

/**
 * Words match by id, and a matched word is rebound when its text changed.
 */
class DragDropWordCallback : DiffUtil.ItemCallback<DragDropGroupItem>() {
    override fun areItemsTheSame(oldItem: DragDropGroupItem, newItem: DragDropGroupItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DragDropGroupItem, newItem: DragDropGroupItem): Boolean {
        // Only word is compared, so an item whose other fields change keeps its old binding until
        // its text changes too.
        return oldItem.word == newItem.word
    }
}
