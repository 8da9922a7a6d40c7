/*
 * Shows assessment types as selectable rows, highlighting the one at index. A tap stores the
 * tapped position, tells the listener and rebinds all rows, so only the new choice stays
 * highlighted.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.elvevel.vschoolcore.module.testguru.AssessmentType
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.setSafeOnClickListener

class AssessmentTypeAdapter(val listener: TypeListener? = null)
    : ListAdapter<AssessmentType, AssessmentTypeViewHolder>(AssessmentTypeDiffUtilCallback()) {

    /**
     * Position of the highlighted type; it starts at 0, so the first type is highlighted before
     * any tap.
     */
    var index :Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_type_assessment, parent, false)
        return AssessmentTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssessmentTypeViewHolder, position: Int) {
        if(position == 0){
            selected(holder)
        }
        holder.type.text = getItem(position).name
        holder.itemView.setSafeOnClickListener {
            // The position captured at bind time is used for both index and getItem;
            // notifyDataSetChanged then rebinds every row so the old highlight is cleared.
            index = position

            listener?.onTypeClick(getItem(position))
            notifyDataSetChanged()
        }
        // Every row gets one style or the other, since recycled holders keep the colours of their
        // previous row.
        if(index != position){
            holder.type.setTextColor(holder.itemView.context.getColor(R.color.gray_db))
            holder.background.setBackgroundResource(R.drawable.rounded_fill_grey4)
        }else{
            selected(holder)
        }
    }


    /**
     * Highlight style shared by the first-row and selected-row cases.
     */
    fun selected(holder: AssessmentTypeViewHolder){
        holder.type.setTextColor(holder.itemView.context.getColor(R.color.white))
        holder.background.setBackgroundResource(R.drawable.fill_blue_1579_pure)
    }

}
