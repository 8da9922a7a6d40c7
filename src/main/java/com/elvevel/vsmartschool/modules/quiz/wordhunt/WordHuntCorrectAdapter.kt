/*
 * Shows a word hunt letter grid in a RecyclerView, highlighting cells flagged isAnswered. The grid
 * is loaded either through submitItems, which hands ListAdapter the toCopy() result of each cell,
 * or through updateItems, which submits the given list and forces a full rebind. updateCell then
 * sets isSelected on one item of the current list in place and redraws that row. Rows are matched
 * by indexPosition, which updateCell also uses as the adapter position, so each cell's
 * indexPosition is expected to equal its place in the list.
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

class WordHuntCorrectAdapter(activity: Activity) : ListAdapter<WordHuntCell, WordHuntCorrectAdapter.GroupViewHolder>(WordHuntBoardCallback()) {

    /**
     * Held only so that bind can resolve colors through getColor.
     */
    var activity: Activity = activity

    /**
     * A null list submits an empty one and clears the grid. The submitted list holds the objects
     * returned by toCopy, not the caller's instances, and WordHuntBoardCallback diffs it against
     * the previous list.
     */
    fun submitItems(items: ArrayList<WordHuntCell>?) {
        val copyItems: ArrayList<WordHuntCell> = ArrayList()
        items?.forEach {
            val cell = it.toCopy()
            copyItems.add(cell)
        }
        submitList(copyItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_word_hunt_cell, parent, false)
        return GroupViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val comparedAnswer = getItem(position)
        holder.bind(comparedAnswer, position)
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(wordHuntCell: WordHuntCell, position: Int) {
            itemView.findViewById<TextView>(R.id.tvLetter)?.text = wordHuntCell.letter
            // Answered cells get the yellow drawable with white text, and the rest get grey with
            // blue text. Both branches set the background and the color, so a recycled view never
            // keeps the previous cell's styling.
            if (wordHuntCell.isAnswered) {
                itemView.setBackgroundResource(R.drawable.fill_yellow_rounded_wordhunt)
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
            // Only the upper bound is checked. With 25 cells, an indexPosition of 25 is ignored,
            // while 24 marks the last cell.
            if (it.indexPosition < itemCount) {
                //Set selected
                var selectedCell = getItem(it.indexPosition)
                // This changes the item inside the list ListAdapter already holds, so no diff
                // runs; notifyItemChanged is what makes the row rebind.
                selectedCell.isSelected = true

                notifyItemChanged(pivotCell.indexPosition)
            }
        }
    }

    fun updateItems(data: ArrayList<WordHuntCell>?) {
        submitList(data)
        // Forces every visible row to rebind. ListAdapter ignores a resubmitted identical list
        // instance, so without this, in-place edits to that list would not be drawn.
        notifyDataSetChanged()
    }

    class WordHuntBoardCallback : DiffUtil.ItemCallback<WordHuntCell>() {

        override fun areItemsTheSame(oldItem: WordHuntCell, newItem: WordHuntCell): Boolean {
            // Cells at the same grid slot count as the same item, so a slot whose contents change
            // is rebound in place rather than removed and inserted.
            return oldItem.indexPosition == newItem.indexPosition
        }

        override fun areContentsTheSame(oldItem: WordHuntCell, newItem: WordHuntCell): Boolean {
            // Relies on WordHuntCell's equals to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }
}
