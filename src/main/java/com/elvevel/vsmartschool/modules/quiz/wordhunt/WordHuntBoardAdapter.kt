/*
 * Shows word-hunt cells in a RecyclerView, colouring each by whether it is answered and selected,
 * and forwarding taps through cellCLicked. Lists arrive either as new lists through submitItems,
 * diffed by cell index and flags, or through updateItems, which also forces a full rebind;
 * updateCell marks a single cell selected in place and redraws only that position.
 */
package com.elvevel.vsmartschool.modules.quiz.wordhunt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.quiz.WordHuntCell
import com.elvevel.vsmartschool.R

class WordHuntBoardAdapter(
    var activity: Activity, var cellCLicked: (WordHuntCell) -> Unit
) : ListAdapter<WordHuntCell, WordHuntBoardAdapter.GroupViewHolder>(WordHuntBoardCallback()) {

    fun submitItems(items: ArrayList<WordHuntCell>?) {
        // A new list is built from toCopy() results because ListAdapter ignores a submit of the
        // very list it already holds; null input submits an empty list, which clears the board.
        val dataSet = ArrayList<WordHuntCell>()
        if (items != null){
            for (item in items) {
                dataSet.add(item.toCopy())
            }
        }
        submitList(dataSet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_word_hunt_cell, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    fun updateCell(pivotCell: WordHuntCell?) {
        if (pivotCell != null) {
            // Positions at or past itemCount are ignored; the item is changed in place, so the
            // explicit notify is what redraws it.
            if (pivotCell.indexPosition < itemCount) {
                getItem(pivotCell.indexPosition).isSelected = true
                notifyItemChanged(pivotCell.indexPosition)
            }
        }
    }

    fun updateItems(data: ArrayList<WordHuntCell>?) {
        submitList(data)
        // Redraws everything even when data is the list already held or its cells were changed in
        // place, cases where submitList alone shows no change.
        notifyDataSetChanged()
    }

    inner class GroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(wordHuntCell: WordHuntCell, position: Int) {
            val tvLetter = itemView.findViewById<TextView>(R.id.tvLetter)

            tvLetter?.text = wordHuntCell.letter

            // Answered cells get the blue background with white text, and selected cells a
            // highlighted variant of their style.
            if (wordHuntCell.isAnswered && !wordHuntCell.isSelected) {
                itemView.setBackgroundResource(R.drawable.fill_blue09_rounded_wordhunt)
                tvLetter?.setTextColor(activity.getColor(R.color.white))
            } else if (wordHuntCell.isAnswered && wordHuntCell.isSelected) {
                itemView.setBackgroundResource(R.drawable.fill_blue09_rounded_wordhunt_sel)
                tvLetter?.setTextColor(activity.getColor(R.color.white))
            } else if (wordHuntCell.isSelected) {
                itemView.setBackgroundResource(R.drawable.fill_gray_f9_rounded_wordhunt_sel)
                tvLetter?.setTextColor(activity.getColor(R.color.blue_094B))
            } else {
                itemView.setBackgroundResource(R.drawable.fill_grey_f9_rounded_wordhunt)
                tvLetter?.setTextColor(activity.getColor(R.color.blue_094B))
            }

            itemView.setOnClickListener {
                cellCLicked(wordHuntCell)
            }
        }
    }

    class WordHuntBoardCallback : DiffUtil.ItemCallback<WordHuntCell>() {

        override fun areItemsTheSame(oldItem: WordHuntCell, newItem: WordHuntCell): Boolean {
            return oldItem.indexPosition == newItem.indexPosition
        }

        /**
         * Only the two flags are compared, so a changed letter at the same index with equal flags
         * is not rebound by a diff.
         */
        override fun areContentsTheSame(oldItem: WordHuntCell, newItem: WordHuntCell): Boolean {
            return oldItem.isSelected == newItem.isSelected &&
                    oldItem.isAnswered == newItem.isAnswered
        }
    }
}
