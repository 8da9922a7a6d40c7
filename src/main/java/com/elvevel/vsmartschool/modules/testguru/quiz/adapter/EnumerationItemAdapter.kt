/*
 * Lists the answer fields of an enumeration question, one editable row per item. Rows are diffed
 * through the nested callback.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.testguru.EnumerationViewItem
import com.elvevel.vsmartschool.R

class EnumerationItemAdapter: ListAdapter<EnumerationViewItem, EnumerationVH>(
    EnumerationItemDiffUtilCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnumerationVH {
        return EnumerationVH(LayoutInflater.from(parent.context).inflate(R.layout.item_tg_enumeration_item, parent, false))
    }

    override fun onBindViewHolder(holder: EnumerationVH, position: Int) {
        holder.bind(getItem(position), position)
    }

    class EnumerationItemDiffUtilCallback: DiffUtil.ItemCallback<EnumerationViewItem>() {
        override fun areItemsTheSame(oldItem: EnumerationViewItem, newItem: EnumerationViewItem): Boolean {
            // Identity is decided by ==, which is whatever equality EnumerationViewItem defines.
            // areContentsTheSame is consulted only for pairs that pass this check, and then
            // compares index and answer.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EnumerationViewItem, newItem: EnumerationViewItem): Boolean {
            return oldItem.index == newItem.index &&
                oldItem.answer == newItem.answer
        }

    }
}
