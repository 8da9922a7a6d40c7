/*
 * Drives long-press dragging of puzzle cells without moving any item during the drag. onMove
 * records the dragged row's position and the current target. It also highlights the target in red
 * and turns the previous target back to white. It returns false, so RecyclerView never rearranges
 * rows mid-drag. When the drag ends, clearView hands the recorded pair to the listener once,
 * clears the highlight and resets both positions to -1.
 */
package com.elvevel.comstraintlayoutflow.puzzle

import android.app.Activity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.R

class PuzzleItemTouchHelperCallback(
    var activity: Activity? = null,
    var listener: PuzzleImageAdapterListener? = null
) : ItemTouchHelper.Callback() {

    /**
     * The last target row that was highlighted; it is set back to white when a new target arrives
     * or when the drag ends.
     */
    var selectedItemView: RecyclerView.ViewHolder? = null
    /**
     * -1 means no move was recorded since the last drop, and clearView then skips the listener.
     */
    var fromPosition: Int = -1
    var targetPosition: Int = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP.or(ItemTouchHelper.DOWN).or(ItemTouchHelper.LEFT).or(ItemTouchHelper.RIGHT)
        // Swipe directions are declared, but isItemViewSwipeEnabled returns false, so no swipe
        // ever starts.
        val swipeFlags = ItemTouchHelper.START.or(ItemTouchHelper.END)
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if(activity != null && selectedItemView?.itemView != null){
            selectedItemView?.itemView?.setBackgroundColor(activity!!.getColor(R.color.white))
        }
        // Rewritten on each onMove; since nothing moves, it stays the dragged row's original
        // position.
        fromPosition = viewHolder.adapterPosition
        targetPosition = target.adapterPosition
        selectedItemView = target
        if(activity != null && selectedItemView?.itemView != null) {
            selectedItemView?.itemView?.setBackgroundColor(activity!!.getColor(com.elvevel.vtreader.R.color.red))
        }

        // Returning false leaves the adapter unchanged while ItemTouchHelper keeps offering new
        // targets; the swap happens only in clearView.
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // A release with no onMove leaves both positions at -1, so no swap is reported; dragging
        // row 0 last over row 3 calls onItemMove(0, 3).
        if(fromPosition != -1 && targetPosition != -1) {
            listener?.onItemMove(fromPosition, targetPosition)
            fromPosition = -1
            targetPosition = -1
            if(activity != null && selectedItemView?.itemView != null) {
                selectedItemView?.itemView!!.setBackgroundColor(activity!!.getColor(R.color.white))
            }
            selectedItemView = null
        }
    }


}
