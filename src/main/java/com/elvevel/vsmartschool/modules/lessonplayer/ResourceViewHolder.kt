/*
 * Holds one row of a resource list: bind shows the item's name and makes a tap on that name pass
 * the same item, even a null one, to the listener.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vsmartschool.R

class ResourceViewHolder(
    itemView: View,
    val listener: ItemResourceListener?=null
): RecyclerView.ViewHolder(itemView) {
    var name: TextView = itemView.findViewById(R.id.tvResourceName)

    fun bind(item: ItemResource?) {
        name.text = item?.name
        // Each bind replaces the earlier handler, so a recycled row reports only its latest item.
        name.setOnClickListener {
            listener?.onOpen(item)
        }
    }
}
