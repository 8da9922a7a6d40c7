/*
 * Lists drawings from submitList, with VTDrawingDiffCallback choosing the rows that change; it
 * reuses the bookmark list's row layout.
 */
package com.elvevel.vtreader.modules.navigation.toctab.drawing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTDrawing
import com.elvevel.vtreader.modules.navigation.school.drawing.VTDrawingDiffCallback

/**
 * Drawing rows. A tapped row reports its drawing to onItemClicked.
 */
class DrawingListAdapter(private val onItemClicked: (VTDrawing) -> Unit) :
    ListAdapter<VTDrawing, ViewHolder>(VTDrawingDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching; RecyclerView adds the row view to parent itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.tab_toc_list_item_school, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Item and callback reach the holder on each bind, because a recycled holder shows another
        // drawing.
        holder.bind(getItem(position), onItemClicked)
    }
}
