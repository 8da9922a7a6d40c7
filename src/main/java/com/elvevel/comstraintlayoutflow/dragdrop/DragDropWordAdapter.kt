/*
 * Lists draggable word chips and starts a platform drag when one is long-pressed. Each bind shows
 * the word and makes the chip visible again. A long press hides the chip, packs its id and word
 * into an Intent wrapped in ClipData, and starts the drag with the chip as both shadow and local
 * state, so a drop target can read the extras or reach the view. Within this adapter, only a
 * rebind makes a hidden chip visible again after a drag.
 */
package com.elvevel.comstraintlayoutflow.dragdrop

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.quiz.DragDropGroupItem
import com.elvevel.vsmartschool.R

class DragDropWordAdapter(
    var activity: Activity
) : ListAdapter<DragDropGroupItem, DragDropWordAdapter.ItemViewHolder>(
    DragDropWordCallback()
) {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(gWord: DragDropGroupItem, position: Int) {
            itemView.apply {
                findViewById<TextView>(R.id.tvDragDropWord).text = gWord.word
                // Reset here because a recycled row may still be INVISIBLE from a drag started on
                // it.
                visibility = View.VISIBLE
                // Set on every bind, replacing the previous listener; it reads the position at
                // press time, not the position argument, which can be stale after list changes.
                setOnLongClickListener {
                    visibility = View.INVISIBLE

                    // Looks up the item by the holder's current adapter position.
                    val currentPosition = adapterPosition
                    // NO_POSITION means the row is being removed or is not yet laid out; the chip
                    // is shown again and false leaves the press unconsumed.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        visibility = View.VISIBLE
                        return@setOnLongClickListener false
                    }
                    val gItem = getItem(currentPosition)
                    // The "id" and "word" extras are the payload a drop target takes from the
                    // ClipData's intent.
                    val intent = Intent()
                    intent.putExtra("id", gItem.id)
                    intent.putExtra("word", gItem.word)
                    var dragData = ClipData.newIntent("ClipIntent", intent)
                    //Instantiates the drag shadow builder.
                    val myShadow = View.DragShadowBuilder(this)

                    // startDragAndDrop exists from API 24; older versions use startDrag with the
                    // same arguments.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        //Starts the drag
                        startDragAndDrop(dragData,  //data to be dragged
                            myShadow,  //drag shadow builder
                            this,  //local data about the drag and drop operation
                            0 //flags, none set
                        )
                    }
                    else {
                        startDrag(
                            dragData,  //data to be dragged
                            myShadow,  //drag shadow builder
                            this,  //local data about the drag and drop operation
                            0 //flags, none set
                        )
                    }
                    invalidate()
                    // Returning true consumes the long press, so no click follows it.
                    return@setOnLongClickListener true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drag_drop_option, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }
}
