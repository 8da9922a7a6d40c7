/*
 * Shows WebinarListItem rows, inflated from item_webinar_list, in a RecyclerView, with lists
 * diffed by WebinarListDiffUtilCallback. Filling each row is left to WebinarListItemHolder, along
 * with the listener, role and forScanOnly.
 */
package com.elvevel.vsmartschool.modules.lessonwebinar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem
import com.elvevel.vsmartschool.R

class WebinarListAdapter(
    var listener: WebinarListAdapterListener?,
    var role: String?,
    var forScanOnly: Boolean = true
) :

    ListAdapter<WebinarListItem, WebinarListItemHolder>(WebinarListDiffUtilCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebinarListItemHolder {

        return WebinarListItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_webinar_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WebinarListItemHolder, position: Int) {
        // These values are read at bind time, so changing them does not touch rows already on
        // screen until they are bound again.
        holder.bind(getItem(position), listener, role, forScanOnly)
    }

}
