/*
 * Shows a list of Inquiry items as question rows whose answers expand and collapse when tapped.
 * Lists arrive through submitList, and ListAdapter compares them using GuideDiffUtilCallback.
 * onCreateViewHolder inflates item_guide. onBindViewHolder fills the texts through
 * GuideViewHolder.bind, collapses the answer and attaches the toggle listener. The context given
 * to the constructor is used only to load the two arrow drawables.
 */
package com.elvevel.vsmartschool.modules.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.guide.model.Inquiry
import com.elvevel.vsmartschool.R

class GuideAdapter(var context: Context): ListAdapter<Inquiry, GuideAdapter.GuideViewHolder>(GuideDiffUtilCallback()) {

    /**
     * Looks up the three child views once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
    class GuideViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var question: TextView = itemView.findViewById(R.id.tvQuestion)
        var answer: TextView = itemView.findViewById(R.id.tvAnswer)
        var arrow: ImageView = itemView.findViewById(R.id.ivArrow)

        /**
         * Only the two texts are set here. Answer visibility and the arrow icon are reset on each
         * bind and then changed by the click listener below.
         */
        fun bind(inquiry: Inquiry) {
            question.text = inquiry?.question
            answer.text = inquiry?.answer
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {

        return GuideViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_guide, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        val recyclerClick = getItem(position)
        holder.bind(recyclerClick)
        // arrowLeft true means the answer is hidden and the right arrow is shown. The listener
        // captures this local, so the state starts fresh on every bind and a recycled or rebound
        // row always begins collapsed.
        var arrowLeft = true
        holder.answer.visibility = View.GONE
        holder.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right))

        // Each tap toggles the answer between shown and hidden.
        holder.itemView.setOnClickListener {
            if(arrowLeft) {
                holder.answer.visibility = View.VISIBLE
                holder.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_left))
                arrowLeft = false
            } else {
                holder.answer.visibility = View.GONE
                holder.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right))
                arrowLeft = true
            }
         }
    }
}
