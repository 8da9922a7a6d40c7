/*
 * Shows ItemResource entries in a RecyclerView, one item_section_resource row each, and passes the
 * optional listener to each ResourceViewHolder it creates.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vsmartschool.R

/**
 * Reassigning list does not notify the adapter; the caller must trigger a refresh.
 */
class ItemResourceAdapter(
        var list: List<ItemResource>,
        var listener: ItemResourceListener? = null
) : RecyclerView.Adapter<ResourceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        return ResourceViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_section_resource, parent, false),
                listener
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        holder.bind(list[position])
    }

}
