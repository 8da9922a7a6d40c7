/*
 * Shows each drag-drop group as a row with its name above a vertical list of its words. Groups
 * arrive through ListAdapter's submitList, each row is inflated from the group layout, and bind
 * rebuilds the inner LinearLayout from scratch. Each group item becomes one word view, inflated
 * through the activity's inflater. Because rows are recycled, the word list is cleared on every
 * bind, even when the group has no items.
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

class DragDropGroupResultAdapter(
    var activity: Activity
) : ListAdapter<DragDropGroup, DragDropGroupResultAdapter.GroupViewHolder>(
    DragDropGroupResultCallback()
) {

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(gName: DragDropGroup, position: Int){
            itemView.apply {
                findViewById<TextView>(R.id.tvGroupName).text = gName.groupName
                val layoutList = findViewById<LinearLayout>(R.id.layoutList)
                val gWords = gName.groupItems
                // A null item list and an empty one both go to the else branch, which only clears
                // the list, so a recycled row shows no words left from an earlier group.
                if(gWords != null && gWords.isNotEmpty()){
                    // Clearing before adding stops words from an earlier bind piling up on this
                    // recycled row.
                    layoutList.removeAllViews()
                    //word
                    for(uIndex in gWords.indices) {
                        // Each word gets fresh params: full width, wrapped height, centred, with a
                        // 10 pixel bottom margin (raw pixels, not dp).
                        val uLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        uLayoutParams.gravity = Gravity.CENTER
                        uLayoutParams.bottomMargin = 10
                        // Inflated with no parent, so the layout root's own params are dropped and
                        // the params set next give its width, height and margin.
                        val wordLayout: View =
                            activity.getLayoutInflater().inflate(R.layout.item_q_ans_dragdrop_uword, null, false);
                        wordLayout.layoutParams = uLayoutParams
                        // generateViewId gives every inflated word view its own id at runtime.
                        wordLayout.id = View.generateViewId()

                        val tvWord = wordLayout.findViewById<TextView>(R.id.tvDragDropWord)
                        tvWord.text = gWords[uIndex].word
                        layoutList.addView(wordLayout)
                    }
                    layoutList.invalidate()
                } else {
                    layoutList.removeAllViews()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        return GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_q_ans_dragdrop_group, parent, false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

}
