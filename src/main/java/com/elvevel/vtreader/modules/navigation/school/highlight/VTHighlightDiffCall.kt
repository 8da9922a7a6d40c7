/*
 * Drives ListAdapter's diff for the highlight list: ids pair the old and new rows, and the
 * four-field test below picks which paired rows to rebind.
 */
package com.elvevel.vtreader.modules.navigation.school.highlight

import androidx.recyclerview.widget.DiffUtil
import com.elvevel.vtreader.core.model.HighlightData

/**
 * Highlights are the same item when their ids match; a row is redrawn when its text, style or note
 * changed.
 */
class VTHighlightDiffCall : DiffUtil.ItemCallback<HighlightData>() {
    override fun areItemsTheSame(oldItem: HighlightData, newItem: HighlightData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: HighlightData, newItem: HighlightData): Boolean {
        // rangy counts as well, so a change in it alone rebinds the row.
        return oldItem.content == newItem.content &&
            oldItem.type == newItem.type &&
            oldItem.note == newItem.note &&
            oldItem.rangy == newItem.rangy
    }
}
