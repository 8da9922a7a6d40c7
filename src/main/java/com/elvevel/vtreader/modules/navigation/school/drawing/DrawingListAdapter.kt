/*
 * Feeds VTDrawing items into rows, diffing list updates with VTDrawingDiffCallback, and gives each
 * holder the dark-mode flag and the click callback from the fragment.
 */
package com.elvevel.vtreader.modules.navigation.school.drawing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTDrawing

class DrawingListAdapter(private val onItemClicked:((VTDrawing)->Unit), var darkMode:Boolean = false)
    : ListAdapter<VTDrawing, ViewHolder>(VTDrawingDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tab_toc_list_item_school, parent, false)
        // darkMode is copied into each holder when it is created, so changing it later only
        // affects holders created afterwards.
        return ViewHolder(view, darkMode)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position), onItemClicked)
}
