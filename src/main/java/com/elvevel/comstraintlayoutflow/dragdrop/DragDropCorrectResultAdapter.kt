/*
 * Shows each DragDropGroup as a RecyclerView row with the group name above a vertical list of its
 * words. ListAdapter diffs submitted lists with DragDropCorrectResultCallback. onBindViewHolder
 * hands the item to GroupViewHolder.bind, which rebuilds the word views from groupItems on every
 * bind. Unlike the drop-target adapter, rows here have no click or drag handlers.
 */
package com.elvevel.comstraintlayoutflow.dragdrop

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.quiz.DragDropGroup
import com.elvevel.vsmartschool.R

class DragDropCorrectResultAdapter(var activity: Activity) :
    ListAdapter<DragDropGroup, DragDropCorrectResultAdapter.GroupViewHolder>(DragDropCorrectResultCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_q_ans_dragdrop_group, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position);
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(gName: DragDropGroup, position: Int) {
            itemView.apply {
                findViewById<TextView>(R.id.tvGroup).text = gName.groupName
                val layout = itemView.findViewById<LinearLayout>(R.id.layoutList)
                layout.apply {
                    gName.groupItems.let {
                        if (it != null && it.isNotEmpty()) {
                            // Holders are recycled, so without this the words of a previously
                            // bound group would stay above the new ones.
                            removeAllViews()
                            for (i in 0 until it.size) {
                                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                layoutParams.gravity = Gravity.CENTER
                                layoutParams.bottomMargin = 10
                                // Inflated with no parent, so the layout params are set by hand:
                                // full width, wrapped height, centred, 10 px below each word.
                                var view = activity.layoutInflater.inflate(R.layout.item_q_ans_dragdrop_cword, null, false)
                                view.layoutParams = layoutParams
                                view.id = View.generateViewId()
                                view.findViewById<TextView>(R.id.tvDragDropWord).text = it[i].word
                                addView(view)
                            }
                            invalidate()
                        } else {
                            // A null or empty groupItems list leaves the row with its title and no
                            // words.
                            removeAllViews()
                        }
                    }
                }
            }
        }
    }
}
