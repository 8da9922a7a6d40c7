/*
 * Feeds ListAdapter's diff for the drawing list: the id test pairs old and new rows, then the
 * field test decides which paired rows get rebound.
 */
package com.elvevel.vtreader.modules.navigation.school.drawing

import androidx.recyclerview.widget.DiffUtil
import com.elvevel.vtreader.core.model.VTDrawing

/**
 * Drawings are the same item when their ids match; a row is redrawn when what it shows changed.
 */
class VTDrawingDiffCallback : DiffUtil.ItemCallback<VTDrawing>() {
    override fun areItemsTheSame(oldItem: VTDrawing, newItem: VTDrawing): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VTDrawing, newItem: VTDrawing): Boolean {
        // The file name and path count too, so pointing a drawing at another file rebinds its row
        // even when its place in the book stays the same.
        return oldItem.chapterTitle == newItem.chapterTitle &&
            oldItem.href == newItem.href &&
            oldItem.chapterPageIndex == newItem.chapterPageIndex &&
            oldItem.subPageIndex == newItem.subPageIndex &&
            oldItem.fileName == newItem.fileName &&
            oldItem.filePath == newItem.filePath
    }
}
