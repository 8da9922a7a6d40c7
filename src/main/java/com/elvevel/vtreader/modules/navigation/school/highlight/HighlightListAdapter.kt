/*
 * Shows highlight entries in a list, inflating one of two swipe-menu row layouts depending on
 * darkMode and passing each row's item and the listener to the view holder's bind. ListAdapter
 * uses VTHighlightDiffCall to work out which rows changed.
 */
package com.elvevel.vtreader.modules.navigation.school.highlight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.HighlightData

class HighlightListAdapter(
    private var listener: HighlightAdapterListener,
    var darkMode: Boolean
) : ListAdapter<HighlightData, com.elvevel.vtreader.modules.navigation.school.highlight.ViewHolder>(VTHighlightDiffCall()) {
    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): com.elvevel.vtreader.modules.navigation.school.highlight.ViewHolder {
        val holder: com.elvevel.vtreader.modules.navigation.school.highlight.ViewHolder
        // darkMode is read only when a holder is created, so changing it leaves existing rows in
        // their old layout until new holders are made.
        if (darkMode) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.highlights_list_swipe_school_dark, parent, false)
            holder = com.elvevel.vtreader.modules.navigation.school.highlight.ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.highlights_list_swipe_school, parent, false)
            holder = com.elvevel.vtreader.modules.navigation.school.highlight.ViewHolder(view)
        }

        return holder
    }

    override
    fun onBindViewHolder(holder: com.elvevel.vtreader.modules.navigation.school.highlight.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }
}
