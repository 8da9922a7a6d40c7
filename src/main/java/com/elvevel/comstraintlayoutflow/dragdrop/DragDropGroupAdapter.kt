/*
 * Lists drag-and-drop target groups, each row showing a group name and the words placed in it,
 * each word with a close icon. Rows are rebuilt on every bind from groupItems. The close icon
 * reports the row position and item through onWordClosed. A GroupDropListener on the word
 * container reports the dropped id and word, with the row position, through onWordDropped.
 * ListAdapter diffs submitted lists with DragDropGroupCallback.
 */
package com.elvevel.comstraintlayoutflow.dragdrop

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.quiz.DragDropGroup
import com.elvevel.vschoolcore.module.quiz.DragDropGroupItem
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.dragdrop.GroupDropListener

/**
 * The lambdas are called with the adapter position captured when the row was bound.
 */
class DragDropGroupAdapter(
    var activity: Activity,
    var onWordDropped: (position: Int, id: String, word: String) -> Unit,
    var onWordClosed: (position: Int, value: DragDropGroupItem) -> Unit
) :
    ListAdapter<DragDropGroup, DragDropGroupAdapter.GroupViewHolder>(DragDropGroupCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_drag_drop_bottom, parent, false)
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
                    gName.groupItems.let { items ->
                        if (items != null && items.isNotEmpty()) {
                            // Recycled holders keep old word views, so the container is cleared
                            // before the current items are added.
                            removeAllViews()
                            for (i in 0 until items.size) {
                                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                layoutParams.gravity = Gravity.CENTER
                                layoutParams.bottomMargin = 10
                                var view = activity.layoutInflater.inflate(R.layout.item_drag_drop_word, null, false)
                                view.layoutParams = layoutParams
                                view.id = View.generateViewId()
                                view.findViewById<TextView>(R.id.tvDragDropWord).text = items[i].word
                                // Each pass of the loop has its own i, so the listener reports the
                                // item this view shows.
                                view.findViewById<ImageView>(R.id.ivWordClose).setOnClickListener {
                                    onWordClosed.invoke(position, items[i])
                                }
                                addView(view)
                            }
                            invalidate()
                        } else {
                            // Clears stale words but still installs the drop listener below, so an
                            // empty group accepts drops.
                            removeAllViews()
                        }
                    }
                    // Set on each bind, replacing the listener from the holder's previous row so
                    // drops go to the current position.
                    setOnDragListener(GroupDropListener(activity) { id, word ->
                        onWordDropped.invoke(position, id, word)
                    })
                }
            }
        }
    }
}
