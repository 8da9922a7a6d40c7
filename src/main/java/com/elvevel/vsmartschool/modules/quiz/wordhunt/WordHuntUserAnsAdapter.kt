/*
 * Shows the word hunt letter grid as the user picks letters, highlighting cells whose isSelected
 * flag is set. The grid is loaded through submitItems, which submits each cell's toCopy() result,
 * or through updateItems, which submits the given list and forces a full rebind. updateCell marks
 * one cell of the current list selected in place and redraws only that row, using indexPosition as
 * the adapter position. Rows are matched by indexPosition, so cells need indexPosition values that
 * equal their list order for updateCell to hit the right row.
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

class WordHuntUserAnsAdapter(activity: Activity) : ListAdapter<WordHuntCell, WordHuntUserAnsAdapter.GroupViewHolder>(WordHuntBoardCallback()) {

    /**
     * Used only by bind to look up colors.
     */
    var activity: Activity = activity

    /**
     * A null argument yields an empty list and clears the grid. The list kept by ListAdapter holds
     * the toCopy results rather than the caller's instances.
     */
    fun submitItems(items: ArrayList<WordHuntCell>?) {
        val copyItems: ArrayList<WordHuntCell> = ArrayList()
        items?.forEach {
            val cell = it.toCopy()
            copyItems.add(cell)
        }
        submitList(copyItems)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_word_hunt_cell, parent, false)
        return GroupViewHolder(itemView)
    }

    override fun onBindViewHolder( holder: GroupViewHolder, position: Int) {
        val comparedAnswer = getItem(position)
        holder.bind(comparedAnswer, position)
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(wordHuntCell: WordHuntCell, position: Int) {
            itemView.findViewById<TextView>(R.id.tvLetter)?.text = wordHuntCell.letter
            // Selected cells get the blue drawable with white text, and the rest get grey with
            // blue text. Setting both the background and the color in each branch keeps recycled
            // views from showing stale styling.
            if (wordHuntCell.isSelected) {
                itemView.setBackgroundResource(R.drawable.fill_blue09_rounded_wordhunt)
                itemView.findViewById<TextView>(R.id.tvLetter)
                    ?.setTextColor(activity.getColor(R.color.white))
            } else {
                itemView.setBackgroundResource(R.drawable.fill_grey_f9_rounded_wordhunt)
                itemView.findViewById<TextView>(R.id.tvLetter)
                    ?.setTextColor(activity.getColor(R.color.blue_094B))
            }

        }
    }

    public fun updateCell(pivotCell: WordHuntCell?) {
        pivotCell?.let {
            // Only indices below itemCount are accepted. In a 16-cell grid, indexPosition 15
            // updates the last row and 16 does nothing.
            if (it.indexPosition < itemCount) {
                //Set selected
                var selectedCell = getItem(it.indexPosition)
                // The flag is set directly on the item ListAdapter already holds, so no diff
                // happens and notifyItemChanged triggers the redraw.
                selectedCell.isSelected = true

                notifyItemChanged(pivotCell.indexPosition)
            }
        }
    }

    fun updateItems(data: ArrayList<WordHuntCell>?) {
        submitList(data)
        // A full rebind covers the case where the same list instance is resubmitted, which
        // ListAdapter would otherwise skip.
        notifyDataSetChanged()
    }

    class WordHuntBoardCallback : DiffUtil.ItemCallback<WordHuntCell>() {

        override fun areItemsTheSame(oldItem: WordHuntCell, newItem: WordHuntCell): Boolean {
            // Identity is the grid slot, not the letter, so a slot whose letter changes is rebound
            // rather than moved.
            return oldItem.indexPosition == newItem.indexPosition
        }

        override fun areContentsTheSame(oldItem: WordHuntCell, newItem: WordHuntCell): Boolean {
            // Delegates to WordHuntCell's equals, so any field that equals compares, such as a
            // changed isSelected in a new copy, triggers a rebind.
            return oldItem == newItem
        }
    }
}
