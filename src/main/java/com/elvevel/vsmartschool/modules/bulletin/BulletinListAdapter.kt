/*
 * Renders AnnouncementItem rows through a ListAdapter, so each submitList is diffed with
 * AnnouncementListDiffCallback before rows update. The listener is passed to each holder's bind,
 * and binding the last row signals the listener, which drives paging.
 */
package com.elvevel.vsmartschool.modules.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.bulletin.AnnouncementItem
import com.elvevel.vsmartschool.R

class BulletinListAdapter(var context: Context?, var listener: BulletinListAdapterListener? = null) : ListAdapter<AnnouncementItem, AnnouncementViewHolder>(
    AnnouncementListDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_announcement_item,parent,false)
        return AnnouncementViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,context, listener)

        // With 20 items, binding position 19 fires onBottomReached; rebinding that row fires it
        // again, so the listener must tolerate repeats.
        if (position == itemCount - 1) {
            listener?.onBottomReached()
        }
    }
}
