/*
 * Shows a question's answer options in a RecyclerView. Each row renders the option text in a
 * WebView and shows a selected or unselected marker. Submitted lists are diffed by the nested
 * callback, and the listener is handed to each holder when it is created.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.testguru.OptionViewItem
import com.elvevel.vsmartschool.R

class OptionAdapter(var listener: OptionAdapterListener? = null):
    ListAdapter<OptionViewItem, OptionAdapterVH>(QuestionOptionDiffUtilCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionAdapterVH {
        return OptionAdapterVH(LayoutInflater.from(parent.context).inflate(R.layout.item_tg_option, parent, false), listener)
    }

    override fun onBindViewHolder(holder: OptionAdapterVH, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Nested class that finds data changes between two lists
     * */
    class QuestionOptionDiffUtilCallback: DiffUtil.ItemCallback<OptionViewItem>() {
        override fun areItemsTheSame(oldItem: OptionViewItem, newItem: OptionViewItem): Boolean {
            // Selection is part of identity, so toggling an option's selection makes it a
            // different item. Its row is then removed and re-inserted rather than updated in
            // place.
            return oldItem.option.id == newItem.option.id && oldItem.selected == newItem.selected
        }

        override fun areContentsTheSame(oldItem: OptionViewItem, newItem: OptionViewItem): Boolean {
            // Among items already matched, a change in correctness flag, text or selection rebinds
            // the row.
            return oldItem.option.isCorrect == newItem.option.isCorrect &&
                oldItem.option.text == newItem.option.text &&
                oldItem.selected == newItem.selected
        }
    }

}
