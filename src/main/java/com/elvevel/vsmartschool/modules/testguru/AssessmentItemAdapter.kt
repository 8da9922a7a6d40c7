/*
 * Feeds AssessmentItem lists to a RecyclerView, picking a list or grid row layout from the current
 * span count of the given GridLayoutManager. Each bound row gets the adapter's context and click
 * listener. Items are diffed with AssessmentDiffUtilCallback, so new data arrives through
 * submitList.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter

import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vsmartschool.R

class AssessmentItemAdapter(
        val context: Context? = null,
        val gridLayoutManager: GridLayoutManager? = null,
        val listener: ItemListener? = null
)
    : ListAdapter<AssessmentItem, AssessmentItemViewHolder>(AssessmentDiffUtilCallback()) {

    /**
     * The ordinals serve as the view type ints passed from getItemViewType to onCreateViewHolder.
     */
    enum class ViewType {
        LIST, GRID
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentItemViewHolder {
        // With no gridLayoutManager, spanCount is null, which is not 1, so the grid layout is
        // used.
        val view = LayoutInflater.from(parent.context).inflate(
                if (viewType == ViewType.LIST.ordinal) R.layout.item_list_assessment else R.layout.item_grid_assessment,
                parent,
                false
        )
        return AssessmentItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssessmentItemViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(context, item, listener)
    }

    // A single-column grid is shown as a list
    override fun getItemViewType(position: Int): Int =
            if (gridLayoutManager?.spanCount == 1) ViewType.LIST.ordinal else ViewType.GRID.ordinal
}
