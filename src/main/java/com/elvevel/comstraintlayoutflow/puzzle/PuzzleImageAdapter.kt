/*
 * Shows puzzle pieces as square bitmap cells and swaps two pieces when a move is reported. Every
 * cell is cellWidth by cellWidth, so updateItems sets the width before it submits a list.
 * onItemMove is the PuzzleImageAdapterListener method that PuzzleItemTouchHelperCallback calls on
 * drop. It swaps the two entries in a copy of the list, submits the copy, then checks whether the
 * ids run 0, 1, 2 and so on in order, and reports onComplete or onIncomplete to the optional
 * callback.
 */
package com.elvevel.comstraintlayoutflow.puzzle

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.quiz.PuzzleImage
import com.elvevel.vsmartschool.R

class PuzzleImageAdapter(
    var activity: Activity,
    var cellWidth: Int,
    var callback: PuzzleImageAdapterCallback? = null
) : ListAdapter<PuzzleImage, PuzzleImageAdapter.ItemViewHolder>(
    PuzzleImageCallback()
), PuzzleImageAdapterListener {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(pImage: PuzzleImage, position: Int) {
            itemView.apply {
                val ivPuzzleImage = findViewById<ImageView>(R.id.ivPuzzleImage)
                // Width and height both come from the adapter's current cellWidth, in pixels,
                // replacing the params the cell layout was inflated with.
                var layoutParams = ConstraintLayout.LayoutParams(this@PuzzleImageAdapter.cellWidth, this@PuzzleImageAdapter.cellWidth)
                ivPuzzleImage.layoutParams = layoutParams
                ivPuzzleImage.setImageBitmap(pImage.bitmap)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_puzzle_image_cell, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        var pImage = getItem(position)
        holder.bind(pImage, position)
    }

    fun updateItems(list: ArrayList<PuzzleImage>?, cellWidth: Int){
        // Set before submitList so rows bound from the new list use the new size; rows the diff
        // leaves unchanged may keep their old size.
        this.cellWidth = cellWidth
        submitList(list)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // A swap, not a move: for pieces A B C D, moving 0 to 2 gives C B A D.
        var currentList = currentList.toMutableList()
        var moveFromPosition = getItem(fromPosition)
        currentList[fromPosition] = getItem(toPosition)
        currentList[toPosition] = moveFromPosition
        // The check below reads the local copy, which shadows the property, so it sees the swap
        // even before the asynchronous diff updates currentList.
        submitList(currentList)

        // Solved when every piece sits at the index equal to its id
        var isComplete = true
        // id is the expected id at each index; ids 0, 1, 3, 2 stop at index 2 and report
        // incomplete, and an empty list reports complete.
        var id = 0
        for(pImage in currentList) {
            if(pImage.id == id){
                id += 1
            } else {
                isComplete = false
                break
            }
        }
        if(isComplete) {
            callback?.onComplete()
        } else {
            callback?.onIncomplete()
        }
    }
}
